/*
 * Builds a Tween from a TweenSetup in setEnd and attaches it to the display object once the step
 * completes; the start, end and from-to hooks do nothing.
 */
package com.dradetra;

import com.dradetra.tween.Tween;

/*
 * 补间结束时，把 tween 交给显示对象。
 * */
class TweenAction extends TweenAction2 {
    TweenSetup target;
    Tween tween;

    @Override
    void setValues(Object startValue, Object endValue) {
    }

    @Override
    void setEnd(Object tweenSetup) {
        target = (TweenSetup) tweenSetup;

        // The setup's duration is passed for both duration arguments.
        tween = new Tween(target.easing, target.duration, target.duration);
    }

    @Override
    void applyStart(DisplayObject displayObject) {
    }

    @Override
    void applyTween(DisplayObject displayObject, float tweenDelta) {
        // Only a completed step attaches the tween; a zero-duration tween is added without a
        // dispose listener.
        if (tweenDelta == 1) {
            if (tween.duration != 0)
                displayObject.addDisposeListener(tween);

            displayObject.addTween(tween);
        }
    }

    @Override
    void applyEnd(DisplayObject displayObject) {
    }

    @Override
    void applyFinal(DisplayObject displayObject) {
        // The final step only registers the dispose listener, and only for a tween with nonzero
        // duration.
        if (tween.duration != 0)
            displayObject.addDisposeListener(tween);
    }
}
