/*
 * A callback that receives one QWEvent when it is dispatched.
 */
package MD.NJavaBase;

public interface ICallbackQWEvent {
    void reCall(QWEvent evt);
}
