/*
 * Builds a test window whose list is filled with buttons that change player state directly, open
 * popups, force game results or post test messages to the stage. The constructor loads the layout
 * and assumes the root is a GameContext whose current scene is a MainScene. The buttons are
 * created in onShown, after the list child has been looked up, because addButton appends each one
 * to that list.
 */
package unnamed;

import com.badlogic.gdx.math.MathUtils;
import com.draranex.core.GameContext;
import com.draranex.core.Player;
import com.draranex.core.PlayerEventType;
import com.draranex.core.StageEventType;
import com.dradetra.ClickableComponent;
import com.dradetra.ItemList;
import com.dradetra.AnimatedWindow;

import java.util.Random;

public class TestMenu extends AnimatedWindow {

    private final GameContext game;
    private final MainScene mainScene;
    private final Player player;
    private ItemList list;

    public TestMenu() {
        addChildFromUrl("main_com/测试功能界面");
        game = (GameContext) gameRoot;
        mainScene = (MainScene) gameRoot.getCurrentScene();
        player = game.player;
    }

    @Override
    protected void buildContent() {
    }

    @Override
    protected void onShown() {
        // list must be assigned here before any addButton call, or appending a button fails.
        setDismissTarget(list = (ItemList) getChildByPath("list"));

        long[] goldOptions = {1000, 10000, 100000, 1000000};
        // One button per amount, labelled like "+gold:1000".
        for (final long gold : goldOptions)
            addButton("+gold:" + gold, e -> player.wallet.addGold(gold));

        addButton("ClearGold", e -> {
            // Spending the whole current gold balance brings it to zero.
            player.wallet.trySpendGold(player.gameLogic.getGold());
        });

        // Amounts are converted for display through CurrencyInfo; the label shows the converted
        // float.
        float[] couponOptions = {CurrencyInfo.exchangeFloat(0.05f), CurrencyInfo.exchangeFloat(0.5f), CurrencyInfo.exchangeInt(10), CurrencyInfo.exchangeInt(50), CurrencyInfo.exchangeInt(100), CurrencyInfo.exchangeInt(10000)};
        for (final float cash : couponOptions)
            addButton("+cash:" + cash, e -> {
                // The converted value is turned back through toBaseCurrency and toTenThousandths
                // before it reaches addCash.
                player.wallet.addCash(TimeAndNumberFormat.toTenThousandths(CurrencyInfo.toBaseCurrency(cash)));
            });

        addButton("ClearCash", e -> {
            // Subtracting the current cash coin total empties the balance.
            player.wallet.subtractCash(player.gameLogic.getCashCoin());
        });

        addButton("+AmazonDialog 1", e -> gameRoot.getCurrentScene().openPopup(TipsRewardPage.class, 1));

        addButton("+AmazonGold 99", e -> {
            player.gameLogic.addAmazonGold(99);
        });
        addButton("ClearAmazon", e -> {
            player.gameLogic.spendAmazonGold(player.gameLogic.getAmazonGold());
        });

        addButton("openMysteryReward", e -> {
            int bonusValue = player.mystery.draw();
            // The drawn value goes straight to the openPopup overload that takes an int.
            mainScene.openPopup(bonusValue);
        });
        addButton("openNoReward", e -> {
            mainScene.openPopup(HomePopup.class);
        });

        addButton("OfflineReward", e -> {
            mainScene.openPopup(OfflineRevenuePage.class);
        });

        addButton("Evaluate-1", e -> {
            mainScene.openPopup(RatingGuidePage.class, 1);
        });
        addButton("Evaluate-2", e -> {
            mainScene.openPopup(RatingGuidePage.class, 2);
        });

        addButton("FullLight", e -> {
            // Stage test actions share the TestButton ordinal as message id and differ only by the
            // string payload.
            gameRoot.postMessage(StageEventType.TestButton.ordinal(), "FullLight");
        });
        addButton("AddBall-10", e -> {
            gameRoot.postMessage(StageEventType.TestButton.ordinal(), "AddBall-10");
        });
        addButton("LightOne", e -> {
            gameRoot.postMessage(StageEventType.TestButton.ordinal(), "LightOne");
        });


        addButton("Lucky-NoReward", e -> {
            // Each Lucky button forces the id of the next result; MathUtils.random(int, int)
            // includes both ends, so 4 to 5 picks 4 or 5.
            player.gameLogic.setForcedResultId(12);
        });
        addButton("Lucky-Red777", e -> {
            player.gameLogic.setForcedResultId(2);
        });
        addButton("Lucky-50Green", e -> {
            player.gameLogic.setForcedResultId(3);
        });
        addButton("Lucky-25Green", e -> {
            player.gameLogic.setForcedResultId(MathUtils.random(4, 5));
        });
        addButton("Lucky-100Red", e -> {
            player.gameLogic.setForcedResultId(MathUtils.random(6, 7));
        });
        addButton("Lucky-50Red", e -> {
            player.gameLogic.setForcedResultId(MathUtils.random(8, 9));
        });
        addButton("Lucky-25Red", e -> {
            player.gameLogic.setForcedResultId(10);
        });
        addButton("Lucky-Mystery", e -> {
            player.gameLogic.setForcedResultId(11);
        });

        addButton("Get Ball", e -> {
            mainScene.openPopup(OutletRefillPopup.class);
        });
        addButton("+Ball 50", e -> {
            player.gameLogic.addBalls(50);
        });
        addButton("+Ball 5000", e -> {
            player.gameLogic.addBalls(5000);
        });
        addButton("CLEAR", e -> {
            player.propCooldown.activateProp(1);
        });
        addButton("LIGHTS", e -> {
            player.propCooldown.activateProp(2);
        });

        addButton("+All ABC", e -> {
            // Records codes 1001 to 1026 and skips the excluded one, so an exclude value of 5
            // leaves 25 wins, without 1005.
            for (int letterCode = 1; letterCode <= 26; letterCode++) {
                if (player.mystery.getExcludeVal() != letterCode) {
                    player.mystery.recordWin(letterCode + 1000);
                }
            }
        });
        addButton("OnGoldAni", e -> {
            // The range 100000 to 500000 times 20 gives 2,000,000 to 10,000,000, which fits in an
            // int before widening to long; the animation event is sent before the gold is added.
            long goldAmount = MathUtils.random(100000, 500000) * 20;
            player.dispatchEvent(PlayerEventType.OnGoldChangedAni, goldAmount);
            player.wallet.addGold(goldAmount);
        });
        addButton("OnCashAni", e -> {
            // Gives 200 to 1000 in steps of 20, sent as a long for the event and added as cash.
            int rewardAmount = MathUtils.random(10, 50) * 20;
            player.dispatchEvent(PlayerEventType.OnCashChangedAni, (long) rewardAmount);
            player.wallet.addCash(rewardAmount);
        });
        addButton("OnShareAni", e -> {
            player.dispatchEvent(PlayerEventType.OnShareRewardChangedAni, (long) (MathUtils.random(10, 50) * 20));
        });
        addButton("CashOutOK", e -> {
            // A false nextBoolean gives 2 and true gives 1, so each is equally likely.
            player.postEvent(PlayerEventType.OnCashOutOk, !new Random().nextBoolean() ? 2 : 1);
        });
        addButton("RedeemDialog", e -> {
            mainScene.openPopup(RedeemPage4.class);
        });
        addButton("RedeemDialog2", e -> {
            mainScene.openPopup(SplinkoRedeemScreen.class);
        });
        addButton("-Ball 10", e -> {
            player.gameLogic.consumeBalls(10);
        });
        addButton("LuckyPackage", e -> {
            player.spinActivity.luckyPackage.clearCooldown();
        });
        addButton("AllPrize99%", e -> {
            // Ratios sit just above 99% and 90%, for example 0.9901 rather than 0.99.
            player.spinActivity.setProgressRatio(0.9901f);
        });
        addButton("AllPrize90%", e -> {
            player.spinActivity.setProgressRatio(0.9001f);
        });
        addButton("AllPrize0%", e -> {
            player.spinActivity.setProgressRatio(0);
        });
        addButton("+Prize11", e -> {
            player.spinActivity.addPrizeCount(11);
        });
    }

    private void addButton(String describe, ClickableComponent.ClickListener listener) {
        // Each button is a fresh copy of the shared text-button template, titled with its label.
        ClickableComponent btn = (ClickableComponent) gameRoot.resourceLoader.createObject("main_com/btn/btn_通用_文本");
        btn.addClickListener(listener);
        btn.setTitle(describe);
        list.addItem(btn);
    }
}
