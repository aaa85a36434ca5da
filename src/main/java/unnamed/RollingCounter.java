/*
 * The shown value changes only inside update, so animateTo has no visible effect until update is
 * called each frame with the frame time.
 */
package unnamed;

/**
 * A rolling counter: animateTo runs the shown value from where it stands to the new value over the
 * given seconds; setValue shows a value at once.
 */
public class RollingCounter {
    private final float duration;
    private long from;
    private long to;
    private long value;
    private float elapsed;

    public RollingCounter(int seconds) {
        this.duration = seconds;
        // Starting with elapsed equal to duration means a new counter is not animating.
        this.elapsed = seconds;
    }

    public void setValue(long value) {
        this.value = this.from = this.to = value;
        elapsed = duration;
    }

    public void animateTo(long target) {
        from = value;
        to = target;
        elapsed = 0;
    }

    public boolean isAnimating() {
        return elapsed < duration;
    }

    public void update(float delta) {
        elapsed = Math.min(duration, elapsed + delta);
        // From 100 to 200 over 2 s, 0.5 s of updates gives 100 + round(100 × 0.25) = 125; once
        // elapsed reaches duration the value stays at to.
        value = from + Math.round((to - from) * (elapsed / duration));
    }

    public long getValue() {
        return value;
    }
}
