/*
 * Only four styles exist, so isMtg is always false and every getAll network set is empty.
 */
package com.common.enum2;

import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for the ad SDK's ad styles (network and format), with the styles the code names. A
 * style's network is the prefix of its name.
 */
public enum Style {
    unknown, topon_rewards_video, topon_splash, pangle_full_video;

    public String getName() {
        return name();
    }

    public boolean isMtg() {
        return name().startsWith("mtg_");
    }

    public static Style getAdStyle(String name) {
        for (Style style : values()) {
            if (style.name().equalsIgnoreCase(name)) return style;
        }
        return unknown;
    }

    private static Set<Style> ofNetwork(String prefix) {
        Set<Style> styles = EnumSet.noneOf(Style.class);
        for (Style style : values()) {
            if (style.name().startsWith(prefix)) styles.add(style);
        }
        return styles;
    }

    public static Set<Style> getAllMtg() {
        return ofNetwork("mtg_");
    }

    public static Set<Style> getAllFb() {
        return ofNetwork("fb_");
    }

    public static Set<Style> getAllAdmob() {
        return ofNetwork("admob_");
    }

    public static Set<Style> getAllUnity() {
        return ofNetwork("unity_");
    }

    public static Set<Style> getAllApplovin() {
        return ofNetwork("applovin_");
    }
}
