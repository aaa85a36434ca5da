/*
 * Names the entrance buttons handed to AdManager.onEntranceClick.
 */
package com.draranex.platform;

public enum EntranceButtonType {
    Head,
    GuideMail,
    GuideFB
}
