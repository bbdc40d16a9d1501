/*
 * The states an ad loader moves through, from nothing loaded to showing.
 */
package MD.NJavaBase;

public enum AdState {
    None,
    Loading,
    Ready,
    Showing
}
