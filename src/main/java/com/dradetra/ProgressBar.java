/*
 * Stores the value and resizes the "bar" child in proportion to the width it had when first seen.
 */
package com.dradetra;

/**
 * A progress bar. Its value runs from 0 (empty) to 1 (full); its "bar" child is stretched to
 * that share of its full width, and its title is the text of its "title" child.
 */
public class ProgressBar extends DisplayObject {
    protected float value;
    /**
     * -1 means the bar's full width has not been captured yet; the first setValue that finds a bar
     * records it.
     */
    private float barWidth = -1;

    public void setValue(float value) {
        this.value = value;
        DisplayObject bar = childrenByName != null ? childrenByName.get("bar") : null;
        if (bar == null)
            return;
        if (barWidth < 0)
            barWidth = bar.getWidth();
        // Only the width is clamped, not the stored value: with a full width of 200, a value of
        // 0.25 gives 50 and a value of 1.5 gives 200.
        bar.setWidth(barWidth * Math.max(0, Math.min(1, value)));
    }

    public float getValue() {
        return value;
    }

    /** Rotation tweens (Tweens.rotateTo) turn a progress bar's value. */
    @Override
    public float getRotation() {
        return value;
    }

    @Override
    public void setRotation(float value) {
        setValue(value);
    }
}
