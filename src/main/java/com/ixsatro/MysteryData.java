/*
 * Win lists and counters; both Integer lists start empty, the ints at zero and isBigAbcInit at
 * false.
 */
package com.ixsatro;

import com.badlogic.gdx.utils.Array;

public class MysteryData {
    public Array<Integer> winAbcList = new Array<>();
    public Array<Integer> dayWinAbcList = new Array<>();
    public int winCount;
    public int dayWinCount;
    public int winGiftCount;
    public int winAmazonCount;

    public int excludeVal;
    public boolean isBigAbcInit;
}
