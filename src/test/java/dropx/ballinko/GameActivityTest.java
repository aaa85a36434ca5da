/*
 * Launches GameActivity under Robolectric with the launcher intent and checks, with the game
 * running on the main looper, the jobs its GameCore does for the game. These cover views and
 * duplicate launches, the back key, web pages, mail and rating, the cash-out dialogs, language,
 * ads, switches, the share service, analytics and vibration. Remote switches come from a JSON file
 * named by a system property, and tearDown clears it along with the static state these tests
 * change.
 */
package dropx.ballinko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.widget.EditText;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.SerializationException;
import com.draranex.core.AdPointId;
import com.draranex.core.GameContext;
import com.draranex.core.PlayerEventType;
import com.draranex.platform.GameEventBridge;
import com.draranex.prexxp.ShareInvitePresenter;
import com.dradetra.GameRoot;
import com.dradetra.Scene;
import com.dropping.ball.jungle.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import dropx.ballinko.multilan.LanguageManager;
import unnamed.PrefsStoreRegistry;
import unnamed.AdSdkManager;
import unnamed.ConfigRepository;
import unnamed.CurrencyInfo;
import unnamed.WithdrawManager;

/** The shell's work, from GameActivity as the launcher starts it, with the game running. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * The controller is kept so that tearDown and the language test can pause, stop and destroy
     * the activity.
     */
    private ActivityController<GameActivity> controller;
    private GameActivity activity;

    /**
     * Builds the main action and launcher category with the activity named explicitly, matching a
     * start from the launcher.
     */
    static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.dropping.ball.jungle.android", GameActivity.class.getName());
    }

    private void launch() {
        // setup runs create, start and resume, and the extra second lets the game load and run
        // frames.
        controller = Robolectric.buildActivity(GameActivity.class, launcherIntent()).setup();
        activity = controller.get();
        run(1000);
    }

    private static void run(long millis) {
        // Time passes only as the main looper is idled, and the game's frames advance with it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static GameContext game() {
        // The running game is reached through GameRoot's static instance, cast to GameContext.
        return (GameContext) GameRoot.instance;
    }

    /**
     * Writes the JSON to a temp file and points ConfigRepository at it; later requests read
     * whatever file was written last.
     */
    private static void switches(String json) throws Exception {
        File file = File.createTempFile("switches", ".json");
        Files.writeString(file.toPath(), json);
        System.setProperty(ConfigRepository.FILE_SETTING, file.getPath());
    }

    private static boolean sent(String event) {
        // Matches any recorded analytics event whose text begins with the given id and name.
        return AdSdkManager.getInstance().recorded.stream().anyMatch(e -> e.toString().startsWith(event));
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** As in a new process: the share service reads its switch once, when first started. */
    private static void newShareService() throws Exception {
        // Clearing the private static instance makes the next getInstance build a new
        // WithdrawManager, which reads its switch afresh.
        java.lang.reflect.Field instance = WithdrawManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        newShareService();
        AdSdkManager.getInstance().recorded.clear();
        // Removing the stored buy-switch record makes every launch a first launch.
        PrefsStoreRegistry.getInstance(RuntimeEnvironment.getApplication()).remove("get_buy_switch");
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ConfigRepository.FILE_SETTING);
        // A test that already destroyed its activity is skipped here.
        if (controller != null && !activity.isDestroyed()) controller.pause().stop().destroy();
        newShareService();
        // The share test drives this static to 0, so 50 is restored for later tests.
        ShareInvitePresenter.minimumWithdrawBalance = 50d;
    }

    @Test
    public void launchStartsTheGameUnderTheOverlayAndADuplicateLaunchFinishes() {
        launch();
        assertNotNull(activity.findViewById(R.id.ad_container));
        // The game layer must be the second child of the ad container's parent.
        assertEquals(activity.gameLayer, ((android.view.ViewGroup) activity.adContainer.getParent()).getChildAt(1));
        assertTrue(activity.gameCore.gameCallback instanceof GameEventBridge);
        assertNotNull(game().player);
        long frame = Gdx.graphics.getFrameId();
        run(500);
        // The frame id grows across half a second of idling, so the render loop runs on the
        // looper.
        assertTrue(Gdx.graphics.getFrameId() > frame);

        ActivityController<GameActivity> second = Robolectric.buildActivity(GameActivity.class, launcherIntent());
        // A second activity that is not the task root finishes during create.
        shadowOf(second.get()).setIsTaskRoot(false);
        second.create();
        assertTrue(second.get().isFinishing());
    }

    @Test
    public void backKeyReachesTheGame() {
        launch();
        boolean[] got = new boolean[1];
        game().player.addCallback(this, PlayerEventType.OnAPPBackKeyEvent, args -> got[0] = true);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        run(200);
        assertTrue(got[0]);
        // The back key reaches the game as an event, and the activity keeps running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void privacyAndTermsOpenTheConfiguredPages() {
        launch();
        activity.gameCore.openPrivacyPolicy();
        Intent privacy = nextStarted();
        // Both pages open as ACTION_VIEW intents that carry the configured page as their data.
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse("https://example.com/privacy"), privacy.getData());
        activity.gameCore.openTermsOfService();
        assertEquals(Uri.parse("https://example.com/terms"), nextStarted().getData());
    }

    @Test
    public void feedbackMailsGoToTheAddressAndRatingToTheMarket() {
        launch();
        activity.gameCore.sendFeedbackMail();
        Intent chooser = nextStarted();
        // The mail is wrapped in a chooser, and the SEND intent inside carries the address and a
        // subject built from the device model name.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback_Dropping Ball_GP_" + GameCore.deviceModelName() + "_V1.0_1",
                mail.getStringExtra(Intent.EXTRA_SUBJECT));

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        // A resolver for the market intent is registered so that rateApp finds the store and
        // starts that intent.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);
        activity.gameCore.rateApp();
        assertEquals(market.getData(), nextStarted().getData());
    }

    @Test
    public void cashOutDialogChecksTheAccountAndHandsItToTheGame() {
        launch();
        String order = game().player.cashOut.createOrder(1, 2).orderKey;
        activity.gameCore.showCashOutDialog(1, order, "PayPal", null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CashOutPaypalDialog);
        EditText input = dialog.findViewById(R.id.tv_cash_edit);
        input.setText("name");
        // A name is rejected and digits are accepted: the OK button is enabled only for the
        // second.
        assertFalse(dialog.findViewById(R.id.btn_ok).isEnabled());
        input.setText("12345");
        assertTrue(dialog.findViewById(R.id.btn_ok).isEnabled());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Offline, OK opens the exit dialog over the cash-out dialog, which stays open.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        dialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
        assertTrue(dialog.isShowing());

        // With the network back, OK closes the dialog and saves the account text on the game's
        // order.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        dialog.findViewById(R.id.btn_ok).performClick();
        run(200);
        assertFalse(dialog.isShowing());
        assertEquals("12345", game().player.cashOut.getOrder(order).centerText);
    }

    /**
     * The en-rJP qualifiers make the device country JP, while the chosen language is stored apart
     * from the device locale.
     */
    @Test
    @Config(qualifiers = "en-rJP")
    public void chosenLanguageIsStoredAndGivenToTheGame() {
        launch();
        activity.gameCore.setLanguage("ja");
        assertEquals("ja", LanguageManager.getLanguage(activity));
        // The language survives a full destroy and relaunch, and both the device status and the
        // game report it.
        controller.pause().stop().destroy();
        launch();
        assertEquals("ja", activity.gameCore.getDeviceStatus().get("language"));
        assertEquals("ja", game().getLanguageCode());
        // The device's country (JP here) picks the game's currency.
        assertEquals("¥", CurrencyInfo.getSymbol());
    }

    @Test
    public void rewardedVideoRewardReachesThePlayerAndTheOpenAdShowsInTheGameLayer() {
        launch();
        Object[] got = new Object[1];
        game().player.addCallback(this, PlayerEventType.VideoReward, args -> got[0] = args[0]);
        game().ads.showVideo(AdPointId.Video_Lighting);
        // The video reward reaches the VideoReward callback within 1.5 s of looper time.
        run(1500);
        assertEquals(AdPointId.Video_Lighting, got[0]);

        activity.gameCore.showOpenAd(AdPointId.OPEN_AD);
        // The open ad is added to the game layer and is gone again 1.5 s later.
        assertEquals(1, activity.gameLayer.getChildCount());
        run(1500);
        assertEquals(0, activity.gameLayer.getChildCount());
    }

    @Test
    public void switchesReachTheGameAndPickTheAlternateCashOutDialog() throws Exception {
        // lucky_gold_switch, ball_price and tx_type become luckyGoldOn, ballPrice and initialStage
        // in the game's switch config.
        switches("{\"ji_ab\":{\"lucky_gold_switch\":1},\"fun_ball\":{\"ball_price\":0.5},"
                + "\"fun_big_value\":{\"tx_type\":2}}");
        launch();
        com.draranex.platform.GameConfig config = game().player.gameLogic.getSwitchConfig();
        assertTrue(config.luckyGoldOn);
        assertEquals(0.5, config.ballPrice, 0);
        assertEquals(2, config.initialStage);

        activity.gameCore.showCashOutDialog(2, "key", "", null);
        // Cash-out type 2 picks the alternate dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CashOutPaypalAltDialog);
    }

    @Test
    public void shareServiceSwitchAndRecordsReachTheGamesSharePresenter() throws Exception {
        // The share service's bucket and switch names are hidden strings; their decoders hand back "".
        switches("{\"ji_ab\":{\"lucky_gold_switch\":1},\"\":{\"\":1}}");
        launch();
        boolean[] got = new boolean[1];
        // Records the share-invite switch value that the game reports.
        game().player.addCallback(this, PlayerEventType.OnShareInviteSwitch, args -> got[0] = (Boolean) args[0]);
        // Stands in for MainScene's enter hook, which calls onGameEntered; the main scene cannot open
        // here without its UI package.
        game().ads.onGameEntered();
        // After onGameEntered, the switch refresh opens sharing for the game's presenter.
        activity.gameCore.refreshSwitchConfig();
        run(200);
        assertTrue(got[0]);
        assertTrue(game().player.sharePresenter.isShareOpen());

        ShareInvitePresenter share = game().player.sharePresenter;
        share.refreshShareDetail();
        run(200);
        assertEquals(0, ShareInvitePresenter.minimumWithdrawBalance, 0); // the wallet: no income yet
        // The app list sits under the switch's hidden key, so the service reads it with the switch off
        // (a share-reward check starts it); every field of the app reads that key too (id 7, link "7").
        switches("{\"\":{\"\":[{\"\":7}]}}");
        // Requesting the bucket again makes ConfigRepository reread the file just written.
        ConfigRepository.getInstance().request(ConfigRepository.getInstance().getId(""));
        // checkShareReward is what starts the share service reading the app list.
        activity.gameCore.checkShareReward();
        switches("{\"ji_ab\":{\"lucky_gold_switch\":1},\"\":{\"\":1}}");
        ConfigRepository.getInstance().request(ConfigRepository.getInstance().getId(""));
        game().switchScene(Scene::new); // a plain scene in place of the main scene, whose package is not here
        run(500);
        // With the switch back on, the cross promotion is due.
        assertTrue(share.doCheckCrossPromotion());
        // The promoted app reaches the cross-promotion dialog, which cannot be built without its package.
        assertTrue(assertThrows(SerializationException.class, () -> run(200)).getMessage().endsWith("InviteDialog"));
        // Closing app 7 starts nothing, while clicking it starts the app's link, "7".
        share.doCloseCrossPromotion(7);
        run(200);
        assertNull(nextStarted());
        share.doClickCrossPromotion(7);
        run(200);
        assertEquals("7", nextStarted().getDataString());
        share.onCrossPromotionShowed(); // the next dialog's shown report keeps the claim
        run(200);
        // The claim for app 7 is kept in the PropReward preferences as claimed_7.
        assertTrue(activity.getSharedPreferences("PropReward", Context.MODE_PRIVATE).getBoolean("claimed_7", false));
    }

    @Test
    public void analyticsEvents512And513AreSent() throws Exception {
        launch();
        game().ads.onGameEntered(); // as MainScene's enter hook does (see the share test)
        activity.gameCore.showCashOutDialog(1, "key", "", null);
        // The cash-out mail dialog sends event 512 at once.
        assertTrue(sent("512:s_enter_mail"));

        // Event 513 waits for the switches: it is sent only after they are requested and
        // refreshSwitchConfig runs.
        assertFalse(sent("513:starup_in_game"));
        switches("{\"ji_ab\":{\"lucky_gold_switch\":1}}");
        ConfigRepository.getInstance().request(ConfigRepository.getInstance().getId(RemoteConfig.FunSwitches.jiAb));
        activity.gameCore.refreshSwitchConfig();
        assertTrue(sent("513:starup_in_game"));
    }

    @Test
    public void vibrationPlaysThePatternOnce() {
        launch();
        activity.gameCore.vibrate(new long[] {0, 100, 50, 200});
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // A repeat index of -1 plays the pattern once, and all four durations are passed on.
        assertEquals(-1, shadowOf(vibrator).getRepeat());
        assertEquals(4, shadowOf(vibrator).getPattern().length);
    }
}
