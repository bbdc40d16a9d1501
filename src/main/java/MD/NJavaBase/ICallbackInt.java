/*
 * A callback that carries one int result code, such as an ad's answer.
 */
package MD.NJavaBase;

public interface ICallbackInt {
    void reCall(int result);
}
