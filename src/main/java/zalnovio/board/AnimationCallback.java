/*
 * Callback pair that an animation can call when it begins and when it ends.
 */
package zalnovio.board;

public interface AnimationCallback {
    void onEnd();
    void onBegin();
}
