/*
 * Holds an immutable event type and a details string, which is empty when omitted.
 */
package MD.NJavaBase;

public class QWEvent {
    public QWEvent(String type, String details){
        this.Type = type;
        this.Details = details;
    }
    public QWEvent(String type){
        this.Type = type;
        this.Details = "";
    }

    public final String Type;
    public final String Details;
}
