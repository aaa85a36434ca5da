/*
 * Lists two dialog kinds; nothing here gives them data or behavior.
 */
package com.draranex.platform;

public enum JiTaskDialogType {
    TaskCollectCoin,
    AchievementCollectCoin
}
