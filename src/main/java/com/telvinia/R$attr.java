/*
 * Integer resource ids for the custom attributes of StrokeTextView. The same five values appear in
 * this order in R$styleable.StrokeTextView.
 */
package com.telvinia;

public final class R$attr {
    public static final int fontAsset = 2130837656;
    public static final int gradientOrientation = 2130837670;
    public static final int strokeColor = 2130837834;
    public static final int strokeDisableColor = 2130837835;
    public static final int strokeWidth = 2130837836;

    private R$attr() {
    }
}
