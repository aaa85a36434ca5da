/*
 * Holds size, range, selection, colour, text size, border, radius and visibility values for a list
 * of layout items. Only size and range have getters; the other fields are read within the package.
 */
package unnamed;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

public class StyleConfig2 {

    final List<LayoutItem> items = new ArrayList<>();
    LayoutItem layoutInfo;
    int width, height;
    int start = 0, end = 0;
    /**
     * Starts at -1, which is outside any item index.
     */
    int selectedIndex = -1;

    @ColorInt
    int color;
    /**
     * null until set; color holds the single-colour value.
     */
    @ColorInt
    int[] gradientColors = null;
    int textSize;
    int borderWidth;
    int radius;

    boolean visible;


    public int getHeight() {
        return height;
    }

    public int getEnd() {
        return end;
    }

    public int getStart() {
        return start;
    }

    public int getWidth() {
        return width;
    }

}
