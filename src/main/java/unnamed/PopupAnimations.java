package unnamed;

import com.dradetra.tween.EaseType;

public final class PopupAnimations {
    public static void playPopupAnimation(com.dradetra.H457A467 target,
                                           final float scaleX, final float targetX, final float targetY) {
        target.T31CSh(com.dradetra.tween.S0.B437x6(0.3f, scaleX));
        target.setUniformScale(scaleX);

        // The start position is read at call time, not when the delayed callback runs.
        final float startedX = target.bZq6XZ6O();
        final float startedY = target.Xw062Nd8();

        target.T31CSh(com.dradetra.tween.S0.no2(0.32f, () -> {
            // Pulse values scale with scaleX, e.g. scaleX 2 gives 3 and then 1.4.
            target.T31CSh(com.dradetra.tween.S0.no2(new com.dradetra.tween.no2[] {
                com.dradetra.tween.S0.B437x6(0.4f, 1.5f * scaleX, EaseType.QuadIn),
                com.dradetra.tween.S0.B437x6(0.5f, 0.7f * scaleX, EaseType.QuadOut) }));

            var tween_4 = com.dradetra.tween.S0.no2(0.6f, startedX, startedY, targetX, targetY,
                    0.2f, 0.2f, 0.8f, 0.2f, -1);
            target.T31CSh(tween_4);

            var tween_5_0 = com.dradetra.tween.S0.no2(0.55f);
            var tween_5_1_0 = com.dradetra.tween.S0.no2(0.2f, 0.0f);
            var tween_5_1_1 = com.dradetra.tween.S0.B437x6(0.15f, 1.3f * scaleX);
            tween_5_1_1.no2(0.1f);
            var tween_5_1 = com.dradetra.tween.S0.T31CSh(
                new com.dradetra.tween.no2[] { tween_5_1_0, tween_5_1_1 });
            var tween_5 = com.dradetra.tween.S0.no2(
                new com.dradetra.tween.no2[] { tween_5_0, tween_5_1, com.dradetra.tween.S0.no2() });

            target.T31CSh(tween_5);
        }));
    }
}
