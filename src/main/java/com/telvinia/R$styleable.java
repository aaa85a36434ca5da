/*
 * StrokeTextView lists the attribute ids from R$attr in a fixed order. Each StrokeTextView_*
 * constant is that attribute's index in the array; for example, strokeColor sits at index 2.
 */
package com.telvinia;

public final class R$styleable {
    public static final int StrokeTextView_fontAsset = 0;
    public static final int StrokeTextView_gradientOrientation = 1;
    public static final int StrokeTextView_strokeColor = 2;
    public static final int StrokeTextView_strokeDisableColor = 3;
    public static final int StrokeTextView_strokeWidth = 4;
    public static final int[] StrokeTextView = new int[]{2130837656, 2130837670, 2130837834, 2130837835, 2130837836};

    private R$styleable() {
    }
}
