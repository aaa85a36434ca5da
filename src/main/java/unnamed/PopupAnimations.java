package unnamed;

import com.dradetra.tween.EaseType;

public final class PopupAnimations {
    public static void playPopupAnimation(com.dradetra.H457A467 target,
                                           final float scaleX, final float targetX, final float targetY) {
        target.T31CSh(com.dradetra.tween.S0.B437x6(0.3f, scaleX));
        target.setUniformScale(scaleX);

        // The start position is read at call time, not when the delayed callback runs.
        final float startX = target.bZq6XZ6O();
        final float startY = target.Xw062Nd8();

        target.T31CSh(com.dradetra.tween.S0.no2(0.32f, () -> {
            // Pulse values scale with scaleX, e.g. scaleX 2 gives 3 and then 1.4.
            target.T31CSh(com.dradetra.tween.S0.no2(new com.dradetra.tween.no2[] {
                com.dradetra.tween.S0.B437x6(0.4f, 1.5f * scaleX, EaseType.QuadIn),
                com.dradetra.tween.S0.B437x6(0.5f, 0.7f * scaleX, EaseType.QuadOut) }));

            var arcTween = com.dradetra.tween.S0.no2(0.6f, startX, startY, targetX, targetY,
                    0.2f, 0.2f, 0.8f, 0.2f, -1);
            target.T31CSh(arcTween);

            var waitTween = com.dradetra.tween.S0.no2(0.55f);
            var fadeTween = com.dradetra.tween.S0.no2(0.2f, 0.0f);
            var growTween = com.dradetra.tween.S0.B437x6(0.15f, 1.3f * scaleX);
            growTween.no2(0.1f);
            var fadeAndGrow = com.dradetra.tween.S0.T31CSh(
                new com.dradetra.tween.no2[] { fadeTween, growTween });
            var landTween = com.dradetra.tween.S0.no2(
                new com.dradetra.tween.no2[] { waitTween, fadeAndGrow, com.dradetra.tween.S0.no2() });

            target.T31CSh(landTween);
        }));
    }
}
