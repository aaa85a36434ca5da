/*
 * Hands each GameEventListener callback to the game through Gdx.app.postRunnable, so the work runs
 * later on the libGDX render thread. Every callback except onVideoResult first sets the static
 * GameRoot.instance to this bridge's context. It then forwards to a part of the current player:
 * sharePresenter, cashOut, gameLogic, timeManager, or postEvent for the back key. If the context
 * or player is null when the runnable executes, the event is dropped and not retried.
 */
package com.draranex.platform;

import com.badlogic.gdx.Gdx;
import com.draranex.core.GameContext;
import com.draranex.core.Player;
import com.draranex.core.PlayerEventType;
import com.dradetra.GameRoot;

public class GameEventBridge implements GameEventListener {
    /**
     * Set only in the constructor, so the null checks inside the runnables guard only against a
     * bridge built with a null context.
     */
    private GameContext gameContext;

    public GameEventBridge(GameContext context) {
        gameContext = context;
    }

    @Override
    public void onShareReward(final String jsonData) {
        // The player is read when the runnable runs, not when the callback arrives, so a player
        // replaced in between gets the event.
        Gdx.app.postRunnable(() -> {
            if (gameContext != null) {
                // Points the static GameRoot.instance at this context before forwarding, so code
                // the handler reaches through GameRoot sees the same context.
                GameRoot.instance = gameContext;

                Player player = gameContext.player;
                if (player != null) {
                    player.sharePresenter.sdkShowShareReward(jsonData);
                }
            }
        });
    }

    @Override
    public void onShareDetail(final String jsonData) {
        Gdx.app.postRunnable(() -> {
            if (gameContext != null) {
                GameRoot.instance = gameContext;

                Player player = gameContext.player;
                if (player != null) {
                    player.sharePresenter.sdkOnShareDetail(jsonData);
                }
            }
        });
    }

    @Override
    public void onCrossPromotion(final String crossJson) {
        Gdx.app.postRunnable(() -> {
            if (gameContext != null) {
                GameRoot.instance = gameContext;

                Player player = gameContext.player;
                if (player != null) {
                    player.sharePresenter.sdkShowCrossPromotion(crossJson);
                }
            }
        });
    }

    @Override
    public void onCashOutAccount(final String orderKey, final String account) {
        Gdx.app.postRunnable(() -> {
            if (gameContext != null) {
                GameRoot.instance = gameContext;

                Player player = gameContext.player;
                if (player != null) {
                    player.cashOut.completeCashOut(orderKey, account);
                }
            }
        });
    }

    @Override
    public void onBackKeyPressed() {
        Gdx.app.postRunnable(() -> {
            if (gameContext != null) {
                GameRoot.instance = gameContext;

                Player player = gameContext.player;
                if (player != null) {
                    // The back key becomes a player event instead of being handled here, so
                    // whatever handles OnAPPBackKeyEvent decides what it does.
                    player.postEvent(PlayerEventType.OnAPPBackKeyEvent);
                }
            }
        });
    }

    @Override
    public void onShareInviteDetail(final boolean success, final String jsonData) {
        Gdx.app.postRunnable(() -> {
            if (gameContext != null) {
                GameRoot.instance = gameContext;

                Player player = gameContext.player;
                if (player != null) {
                    player.sharePresenter.sdkShowShareInviteDetail(success, jsonData);
                }
            }
        });
    }

    @Override
    public void onShareResult(final boolean success, final int withdrawType, final String msg) {
        Gdx.app.postRunnable(() -> {
            if (gameContext != null) {
                GameRoot.instance = gameContext;

                Player player = gameContext.player;
                if (player != null) {
                    player.sharePresenter.sdkShowShareBackResult(success, withdrawType, msg);
                }
            }
        });
    }

    @Override
    public void onConfirmRewardResult(final boolean success, final int rewardType) {
        Gdx.app.postRunnable(() -> {
            if (gameContext != null) {
                GameRoot.instance = gameContext;

                Player player = gameContext.player;
                if (player != null) {
                    player.sharePresenter.sdkFinishConfirmReward(success, rewardType);
                }
            }
        });
    }

    @Override
    public void onConfigChanged(final GameConfig config) {
        Gdx.app.postRunnable(() -> {
            if (gameContext != null) {
                GameRoot.instance = gameContext;

                Player player = gameContext.player;
                if (player != null) {
                    // The lambda captures the config reference, and its fields are public and
                    // mutable. Any change made to the object before the runnable runs is therefore
                    // what applySwitchConfig sees.
                    player.gameLogic.applySwitchConfig(config);
                }
            }
        });
    }

    @Override
    public void onVideoResult(final int positionId, final String status) {
        // Unlike the other callbacks, this one neither sets GameRoot.instance nor checks for a
        // player. Video results reach gameContext.ads even when no player exists.
        Gdx.app.postRunnable(() -> {
            if (gameContext != null) {
                gameContext.ads.onVideoClosed(positionId, status);
            }
        });
    }

    @Override
    public void onServerTime(final long serverTime) {
        Gdx.app.postRunnable(() -> {
            if (gameContext != null) {
                GameRoot.instance = gameContext;

                Player player = gameContext.player;
                if (player != null) {
                    // serverTime is passed on exactly as received, with no unit conversion or
                    // adjustment here.
                    player.timeManager.onTimeResponse(serverTime);
                }
            }
        });
    }
}
