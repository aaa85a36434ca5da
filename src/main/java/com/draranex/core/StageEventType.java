/*
 * Names four stage-level events; no behaviour is attached to them here.
 */
package com.draranex.core;

public enum StageEventType {
    InitSdkFinish,
    OnSplashAdShow,
    OnSplashAdClose,
    TestButton
}
