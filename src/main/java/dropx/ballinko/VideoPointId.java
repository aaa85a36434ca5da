/*
 * Enumerates video points, each with a fixed int tag; the tags skip 4, so ordinal() and tag
 * differ, e.g. FreePlaneGold is ordinal 0 but tag 3.
 */
package dropx.ballinko;

public enum VideoPointId {
    FreePlaneGold(3),
    UnlockNewPlane(5),
    Sign(6),
    FloatCoin(7),
    LuckyStar(8),
    DailyTask(9),
    DrivePlane(10);
    public final int tag;

    VideoPointId(int tag) {
        this.tag = tag;
    }
}
