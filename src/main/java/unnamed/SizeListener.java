/*
 * Callback told the new width and height after a size change.
 */
package unnamed;

public interface SizeListener {
    void onSizeChanged(int width, int height);
}
