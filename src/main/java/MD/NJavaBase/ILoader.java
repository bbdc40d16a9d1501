/*
 * Read access to a loader's priority and its current AdState.
 */
package MD.NJavaBase;

public interface ILoader {
    int getPriority();
    AdState getState();
}
