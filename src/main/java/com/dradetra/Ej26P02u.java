package com.dradetra;

/**
 * A progress bar. Its value runs from 0 (empty) to 1 (full); its "bar" child is stretched to
 * that share of its full width, and its title is the text of its "title" child.
 */
public class Ej26P02u extends H457A467 {
    protected float value;
    private float barWidth = -1;

    public void s84(float value) {
        this.value = value;
        H457A467 bar = childrenByName != null ? childrenByName.get("bar") : null;
        if (bar == null)
            return;
        if (barWidth < 0)
            barWidth = bar.E5H0020Y();
        bar.setWidth(barWidth * Math.max(0, Math.min(1, value)));
    }

    public float S6T() {
        return value;
    }

    /** Value tweens (Tweens.rotateTo) turn a progress bar's value. */
    @Override
    public float BLG9() {
        return value;
    }

    @Override
    public void setRotation(float value) {
        s84(value);
    }
}
