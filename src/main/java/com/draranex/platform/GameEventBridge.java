package com.draranex.platform;

import com.badlogic.gdx.Gdx;
import com.draranex.core.GameContext;
import com.draranex.core.Player;
import com.draranex.core.PlayerEventType;
import com.dradetra.DP;

public class GameEventBridge implements GameEventListener {
    private GameContext gameContext;

    public GameEventBridge(GameContext context) {
        gameContext = context;
    }

    @Override
    public void onTextNotified(final String details) {
        Gdx.app.postRunnable(() -> {
            if (gameContext != null) {
                DP.Qih4sXWI = gameContext;

                Player player = gameContext.player;
                if (player != null) {
                    player.sharePresenter.sdkShowShareReward(details);
                }
            }
        });
    }

    @Override
    public void onLayerShown(final String name) {
        Gdx.app.postRunnable(() -> {
            if (gameContext != null) {
                DP.Qih4sXWI = gameContext;

                Player player = gameContext.player;
                if (player != null) {
                    player.sharePresenter.sdkOnShareDetail(name);
                }
            }
        });
    }

    @Override
    public void onMessageReceived(final String message) {
        Gdx.app.postRunnable(() -> {
            if (gameContext != null) {
                DP.Qih4sXWI = gameContext;

                Player player = gameContext.player;
                if (player != null) {
                    player.sharePresenter.sdkShowCrossPromotion(message);
                }
            }
        });
    }

    @Override
    public void onPairReceived(final String key, final String value) {
        Gdx.app.postRunnable(() -> {
            if (gameContext != null) {
                DP.Qih4sXWI = gameContext;

                Player player = gameContext.player;
                if (player != null) {
                    player.network.completeCashOut(key,value);
                }
            }
        });
    }

    @Override
    public void onBackKeyPressed() {
        Gdx.app.postRunnable(() -> {
            if (gameContext != null) {
                DP.Qih4sXWI = gameContext;

                Player player = gameContext.player;
                if (player != null) {
                    player.postEvent(PlayerEventType.OnAPPBackKeyEvent);
                }
            }
        });
    }

    @Override
    public void onToggleNamed(final boolean a, final String b) {
        Gdx.app.postRunnable(() -> {
            if (gameContext != null) {
                DP.Qih4sXWI = gameContext;

                Player player = gameContext.player;
                if (player != null) {
                    player.sharePresenter.sdkShowShareInviteDetail(a,b);
                }
            }
        });
    }

    @Override
    public void onToggleIndexedNamed(final boolean a, final int b, final String c) {
        Gdx.app.postRunnable(() -> {
            if (gameContext != null) {
                DP.Qih4sXWI = gameContext;

                Player player = gameContext.player;
                if (player != null) {
                    player.sharePresenter.sdkShowShareBackResult(a,b,c);
                }
            }
        });
    }

    @Override
    public void onToggleIndexed(final boolean a, final int index) {
        Gdx.app.postRunnable(() -> {
            if (gameContext != null) {
                DP.Qih4sXWI = gameContext;

                Player player = gameContext.player;
                if (player != null) {
                    player.sharePresenter.sdkFinishConfirmReward(a,index);
                }
            }
        });
    }

    @Override
    public void onConfigChanged(final GameConfig config) {
        Gdx.app.postRunnable(() -> {
            if (gameContext != null) {
                DP.Qih4sXWI = gameContext;

                Player player = gameContext.player;
                if (player != null) {
                    player.gameLogic.applySwitchConfig(config);
                }
            }
        });
    }

    @Override
    public void onSlotUpdated(int idx,final  String value) {
        Gdx.app.postRunnable(() -> {
            if (gameContext != null) {
                gameContext.ads.onVideoClosed(idx,value);
            }
        });
    }

    @Override
    public void onCoinsChanged(final long coins) {
        Gdx.app.postRunnable(() -> {
            if (gameContext != null) {
                DP.Qih4sXWI = gameContext;

                Player player = gameContext.player;
                if (player != null) {
                    player.dayCounter.onTimeResponse(coins);
                }
            }
        });
    }
}
