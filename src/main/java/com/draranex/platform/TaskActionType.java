package com.draranex.platform;

public enum TaskActionType {
    WatchVideo,//看广告动作
    FinishStage,//通关
    ClickRedBubble,//点击红球
    StartStage,//开始
    FailedStage,//失败
    RestartStage,//重开
    RemoveFullLineBlocks,//清行
    AddRedBubble,//红球增加时
    EnterMainScene,//进入主页面
    AddTestCoin,//给测试币
}
