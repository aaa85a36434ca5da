/*
 * Each constant pairs a platform ad slot with a placement tag. Several constants share one
 * positionId, so a slot number does not identify a constant; only the tag, different for each
 * constant, tells them apart.
 */
package com.draranex.core;

/**
 * The game's ad points. positionId is the ad slot the platform loads and shows (the rewarded
 * videos share slots 1010 and 1011); tag is the placement name reported with the ad.
 */
public enum AdPointId {
    OPEN_AD(1001, "open_ad"),
    FullAd_LuckyWheel(1020, "full_lucky_wheel"),
    FullAd_Mystery(1021, "full_mystery"),
    Video_Clear_Obstructions(1010, "video_clear_obstructions"),
    Video_Lighting(1010, "video_lighting"),
    Video_OfflineRevenue(1010, "video_offline_revenue"),
    Video_Spin_TurnAgain(1010, "video_spin_turn_again"),
    Video_GetBall(1010, "video_get_ball"),
    Video_Real_Bubble(1011, "video_real_bubble"),
    Video_Real_LuckyPackage(1011, "video_real_lucky_package"),
    Video_Real_Spin(1011, "video_real_spin");

    public final int positionId;
    public final String tag;

    AdPointId(int positionId, String tag) {
        this.positionId = positionId;
        this.tag = tag;
    }
}
