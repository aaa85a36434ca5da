/*
 * draw ignores the batch, the skeleton and premultipliedAlpha.
 */
package com.spinxx.spine;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;

/**
 * Stand-in for the changed Spine runtime's skeleton renderer: a skeleton has no attachments to
 * draw here, so drawing one only counts the call.
 */
public class SkeletonRenderer {
    public int drawCount;
    public boolean premultipliedAlpha;

    public void setPremultipliedAlpha(boolean premultipliedAlpha) {
        this.premultipliedAlpha = premultipliedAlpha;
    }

    public void draw(PolygonSpriteBatch batch, Skeleton skeleton) {
        drawCount++;
    }
}
