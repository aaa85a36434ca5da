/*
 * A plain record of share-invite state: two shown/clicked flags, two daily counters and one stored
 * reward value.
 */
package com.ixsatro;

/**
 * All fields default to false or zero.
 */
public class ShareInviteData {
    public boolean hasShowNotify;//是否已经展示过通知栏功能
    public boolean hasClickIcon;//是否点击过图标
    public int dailyShareSuccessCount;//-----每日分享成功次数-----
    public double localLastCurReward;
    public int dailyEnterGameCount;//-----每日进入游戏次数-----
}
