/*
 * Plays a pop-and-fly animation on a display object. It first tweens to scaleX. After 0.32 s a
 * callback starts three tweens: a pulse to 1.5x then 0.7x of scaleX, a curved flight to the target
 * point, and a landing step that waits, fades while growing, then removes the object.
 */
package unnamed;

import com.dradetra.tween.EaseType;

public final class PopupAnimations {
    public static void playPopupAnimation(com.dradetra.DisplayObject target,
                                           final float scaleX, final float targetX, final float targetY) {
        target.addTween(com.dradetra.tween.Tweens.scaleTo(0.3f, scaleX));
        target.setUniformScale(scaleX);

        // The start point is captured now, before the delayed callback, so the curve begins where
        // the object was when the call was made.
        final float startX = target.getX();
        final float startY = target.getY();

        target.addTween(com.dradetra.tween.Tweens.call(0.32f, () -> {
            target.addTween(com.dradetra.tween.Tweens.sequence(new com.dradetra.tween.Tween[] {
                com.dradetra.tween.Tweens.scaleTo(0.4f, 1.5f * scaleX, EaseType.QuadIn),
                com.dradetra.tween.Tweens.scaleTo(0.5f, 0.7f * scaleX, EaseType.QuadOut) }));

            var arcTween = com.dradetra.tween.Tweens.curveTo(0.6f, startX, startY, targetX, targetY,
                    0.2f, 0.2f, 0.8f, 0.2f, -1);
            target.addTween(arcTween);

            // The 0.55 s wait holds the fade back until the 0.6 s flight has nearly ended.
            var waitTween = com.dradetra.tween.Tweens.delay(0.55f);
            var fadeTween = com.dradetra.tween.Tweens.fadeTo(0.2f, 0.0f);
            var growTween = com.dradetra.tween.Tweens.scaleTo(0.15f, 1.3f * scaleX);
            // Growth begins 0.1 s after the fade starts, so the object swells to 1.3x as it
            // vanishes.
            growTween.setDelay(0.1f);
            var fadeAndGrow = com.dradetra.tween.Tweens.parallel(
                new com.dradetra.tween.Tween[] { fadeTween, growTween });
            var landTween = com.dradetra.tween.Tweens.sequence(
                new com.dradetra.tween.Tween[] { waitTween, fadeAndGrow, com.dradetra.tween.Tweens.remove() });

            target.addTween(landTween);
        }));
    }
}
