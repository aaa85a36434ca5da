package com.spinxx.spine;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;

/**
 * Stand-in for the changed Spine runtime's skeleton renderer: a skeleton has no attachments to
 * draw here, so drawing one only counts the call.
 */
public class xu5s57Ba {
    public int o34963p;
    public boolean premultipliedAlpha;

    public void no2(boolean premultipliedAlpha) {
        this.premultipliedAlpha = premultipliedAlpha;
    }

    public void no2(PolygonSpriteBatch batch, f26A5 skeleton) {
        o34963p++;
    }
}
