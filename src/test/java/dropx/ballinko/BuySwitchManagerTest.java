/*
 * Runs the buy-switch manager singleton under Robolectric and clears its stored launch record
 * before each test. It checks the status reported: 1 on a first launch offline, 3 when switches
 * arrive within their load time, 2 when none come within five seconds, and 0 on a later launch. It
 * also checks the offline exit dialog.
 */
package dropx.ballinko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.telvinia.R$id;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.PrefsStoreRegistry;
import unnamed.ConfigRepository;

@RunWith(RobolectricTestRunner.class)
public class BuySwitchManagerTest {
    private Application app;
    /**
     * getInstance gives every test the same manager, so each test begins by removing the stored
     * record.
     */
    private final BuySwitchManager manager = BuySwitchManager.getInstance();
    private int abId;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Without the get_buy_switch entry, the next start is taken as a first launch.
        PrefsStoreRegistry.getInstance(app).remove("get_buy_switch");
        abId = ConfigRepository.getInstance().getId(RemoteConfig.FunSwitches.jiAb);
    }

    @After
    public void tearDown() {
        // The switches file is read from this system property, and clearing it keeps one test's
        // file out of the next test.
        System.clearProperty(ConfigRepository.FILE_SETTING);
    }

    private void goOffline() {
        // A null active network is how the shadow reports no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private void idle(int seconds) {
        // Advancing the main looper's clock makes delayed posts fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void firstLaunchOfflineIsStatus1() {
        goOffline();
        // On a first launch while offline, the status is decided at once, with no waiting.
        manager.start(abId, app);
        assertTrue(manager.isReady());
        assertEquals(1, manager.getStatus());
    }

    @Test
    public void switchesInTimeWaitLoadTimeForOrganicInstall() throws Exception {
        File file = File.createTempFile("switches", ".json");
        // With reward_switch 1 and load_time 3, the manager is not ready at 2 s, reports status 3
        // by 4 s, and still reports 3 at 9 s.
        Files.writeString(file.toPath(), "{\"ji_ab\":{\"reward_switch\":1,\"load_time\":3}}");
        System.setProperty(ConfigRepository.FILE_SETTING, file.getPath());
        manager.start(abId, app);
        idle(2);
        assertFalse(manager.isReady());
        idle(2);
        assertEquals(3, manager.getStatus());
        idle(5);
        assertEquals(3, manager.getStatus());
    }

    @Test
    public void noSwitchesTimeOutAfterFiveSeconds() {
        manager.start(abId, app);
        // With no file, nothing is ready at 4 s and status 2 is set by 6 s.
        idle(4);
        assertFalse(manager.isReady());
        idle(2);
        assertEquals(2, manager.getStatus());
    }

    @Test
    public void laterLaunchIsStatus0WithoutBuy() {
        goOffline();
        manager.start(abId, app);
        // The first start records the launch, so the second sees a later launch: status 0 and no
        // buy.
        manager.start(abId, app);
        assertEquals(0, manager.getStatus());
        assertFalse(manager.isBuyAllowed());
    }

    @Test
    public void exitDialogShownOfflineOpensNetworkSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // While online, the exit dialog is not shown and false is returned.
        assertFalse(manager.showExitDialog(activity));
        goOffline();
        assertTrue(manager.showExitDialog(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog && dialog.isShowing());
        // The go-to-settings button starts the wireless settings screen and dismisses the dialog.
        dialog.findViewById(R$id.tv_go_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());
    }
}
