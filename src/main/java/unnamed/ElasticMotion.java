/*
 * Tracks a point dragged away from an anchor. reset places the point and the anchor together; each
 * update adds a delta, shrinks the scale on each axis as that axis moves away from the anchor, and
 * pulls the point back once it strays too far. Callers read outX, outY, scaleX and scaleY after
 * each call.
 */
package unnamed;

public class ElasticMotion {
    public float outX, outY;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    private float posX, posY;
    private float anchorX, anchorY;
    private float maxDistance;
    private float timeStep = 1.0f;
    public void reset(float x, float y, float maxDist) {
        anchorX = x;
        anchorY = y;
        maxDistance = maxDist;
        posX = x;
        posY = y;
        outX = x;
        outY = y;
    }
    public void update(float dx, float dy) {
        posX += dx * timeStep;
        posY += dy * timeStep;
        float offsetX = posX - anchorX;
        float offsetY = posY - anchorY;
        // 根据相对锚点的偏移量更新缩放
        float ratioX = Math.min(Math.abs(offsetX / maxDistance), 1.0f);
        float ratioY = Math.min(Math.abs(offsetY / maxDistance), 1.0f);
        scaleX = 1.0f - ratioX * 0.5f;
        scaleY = 1.0f - ratioY * 0.5f;
        // 偏移超过最大距离的 1.2 倍时重新限制位置
        float distSq = (offsetX * offsetX) + (offsetY * offsetY);
        // Squared distances are compared, so sqrt runs only when the point is snapped back. It is
        // snapped to 1.0 times maxDistance, not 1.2 times. With maxDistance 100, an offset of
        // (130, 0) goes past 120 and lands at anchorX + 100.
        if (distSq > maxDistance * 1.2f * maxDistance * 1.2f) {
            float dist = (float) Math.sqrt(distSq);
            posX = anchorX + (offsetX / dist) * maxDistance * 1.0f;
            posY = anchorY + (offsetY / dist) * maxDistance * 1.0f;
        }
        outX = posX;
        outY = posY;
    }
}
