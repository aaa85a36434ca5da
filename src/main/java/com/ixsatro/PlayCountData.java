/*
 * String-keyed total and daily counts plus three int totals; ObjectMap.get on an unseen key
 * returns null rather than zero.
 */
package com.ixsatro;

import com.badlogic.gdx.utils.ObjectMap;

public class PlayCountData {
    public ObjectMap<String, Integer> playCount = new ObjectMap<>();
    public ObjectMap<String, Integer> dailyPlayCount = new ObjectMap<>();
    public int dailyVideoFinishCount;//每日看完视频次数
    public int totalVideoFinishCount;//看完视频总次数
    public int dailySendBallFallCount;//每日发球落下的数量
}
