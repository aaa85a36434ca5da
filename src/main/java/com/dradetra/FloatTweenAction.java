/*
 * Moves a display object's x and y with tween values in one of two modes. After setValues it
 * interpolates each axis that has an end value from its start value. After setEnd it only snaps to
 * the end values when the tween completes. applyStart runs first and fills in any missing start
 * value from the target's current position.
 */
package com.dradetra;

class FloatTweenAction extends TweenAction2 {
    float startX, startY, endX, endY;
    boolean usesStartValues;
    boolean hasStartX, hasStartY, hasEndX, hasEndY;

    @Override
    void applyStart(DisplayObject target) {
        // End-only mode: a zero-length tween jumps to the end at once, and any other duration
        // leaves the target unchanged here.
        if (!usesStartValues) {
            if (duration == 0) {
                if (hasEndX)
                    target.setX(endX);
                else
                    startX = target.getX();

                if (hasEndY)
                    target.setY(endY);
                else
                    startY = target.getY();
            }
        } else {
            // An axis without a given start value records the target's current coordinate, which
            // applyTween then uses as its start.
            if (hasStartX)
                target.setX(startX);
            else
                startX = target.getX();

            if (hasStartY)
                target.setY(startY);
            else
                startY = target.getY();
        }
    }

    @Override
    void setValues(Object startValue, Object endValue) {
        // Marks from-to mode, which applyStart, applyTween and applyEnd all branch on.
        usesStartValues = true;
        final TweenValues fromValue = (TweenValues) startValue;
        final TweenValues toValue = (TweenValues) endValue;
        startX = fromValue.x;
        startY = fromValue.y;
        hasStartX = fromValue.hasX;
        hasStartY = fromValue.hasY;
        endX = toValue.x;
        endY = toValue.y;
        hasEndX = toValue.hasX;
        hasEndY = toValue.hasY;
    }

    @Override
    void setEnd(Object endValue) {
        final TweenValues value = (TweenValues) endValue;
        usesStartValues = false;
        endX = value.x;
        endY = value.y;
        hasEndX = value.hasX;
        hasEndY = value.hasY;
    }

    @Override
    void applyEnd(DisplayObject target) {
        // Ending puts each axis that has an end value at that end value.
        if (usesStartValues) {
            if (hasEndX)
                target.setX(endX);

            if (hasEndY)
                target.setY(endY);
        } else {
            if (hasEndX)
                target.setX(endX);

            if (hasEndY)
                target.setY(endY);
        }
    }

    @Override
    void applyTween(DisplayObject target, float tweenDelta) {
        if (usesStartValues) {
            if (hasEndX)
                target.setX(startX + (endX - startX) * tweenDelta);

            if (hasEndY)
                target.setY(startY + (endY - startY) * tweenDelta);
        } else {
            // In end-only mode, intermediate deltas leave the target alone and only delta 1 sets
            // the end values.
            if (tweenDelta == 1) {
                if (hasEndX)
                    target.setX(endX);

                if (hasEndY)
                    target.setY(endY);
            }
        }
    }
}
