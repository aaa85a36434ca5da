/*
 * Drives the WithdrawManager singleton under Robolectric: switches read from a JSON file named by
 * a system property, the share page's error codes and its delayed retry, and
 * IoUtils.setPermissions through a shadow of android.os.FileUtils. ConfigStore and StatusCallback
 * events all append to the one list seen, so each test asserts their exact order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WithdrawManagerTest {
    /**
     * A new list per test, since JUnit makes a new instance for each test method.
     */
    private final List<String> seen = new ArrayList<>();
    private final ConfigStore store = new ConfigStore() {
        public void onLoaded() {
            seen.add("loaded");
        }

        public void onError(int code, String message) {
            seen.add("error " + code);
        }
    };

    /**
     * Clears the file property so no later test reads this test's temporary switches.
     */
    @After
    public void tearDown() {
        System.clearProperty(ConfigRepository.FILE_SETTING);
    }

    @Test
    public void shareSwitchFromRemoteConfigReachesStatusCallback() throws Exception {
        // The share bucket and its keys are hidden names (decoded to ""): switch and invite mode on.
        File file = File.createTempFile("switches", ".json");
        Files.write(file.toPath(), "{\"\": {\"\": 1}}".getBytes());
        // ConfigRepository reads its switches from the file this property names, and the property
        // is set here before init.
        System.setProperty(ConfigRepository.FILE_SETTING, file.getPath());
        WithdrawManager manager = WithdrawManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        manager.addStatusCallback(new StatusCallback() {
            public void setTitle(String title) {
            }

            public void setMessage(String message) {
            }

            public void setVisible(boolean visible) {
                seen.add("visible " + visible);
            }

            public void setState(boolean isPlaying, int state, String message) {
            }
        });
        // Idling the main looper lets the status updates through: false first, then true once the
        // file's switch applies.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("visible false", "visible true"), seen);
        assertTrue(manager.isWithdrawShow());
        assertTrue(manager.isAdEnabled());
    }

    @Test
    public void shareWithoutActivityOrShareTextReportsItsErrorCode() {
        WithdrawManager manager = WithdrawManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        manager.addConfigStore(store);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // No activity gives error 100; an activity with no share text (the default rewardTasks)
        // gives 101; once the store is removed, the third call reports to no one.
        manager.openPage(null, "title");
        manager.openPage(activity, "title");
        manager.removeConfigStore(store);
        manager.openPage(null, "title");

        assertEquals(List.of("error 100", "error 101"), seen);
    }

    @Test
    public void sharedTextRetriesAfterTheGivenDelayAndSkipsAClearedListener() {
        WithdrawManager manager = WithdrawManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        // rewardTasks is swapped for one with fixed share text and restored at the end, since the
        // singleton outlives this test.
        RewardTaskManager kept = manager.rewardTasks;
        manager.rewardTasks = new RewardTaskManager(RuntimeEnvironment.getApplication()) {
            public String getAdText() {
                return "join me";
            }
        };
        PackageInfo app = new PackageInfo();
        app.packageName = ""; // the share apps' names are hidden strings, decoded to ""
        // An installed package gives the share dialog an item 0 to click.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        manager.addConfigStore(store);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        manager.openPage(activity, "title");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // sent: a successful share
        // The share retry is posted with a delay, and 200 ms of looper time lets it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of("loaded"), seen);

        manager.openPage(activity, "title");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // With the store removed first, the retry finds no listener, so seen still holds only the
        // first "loaded".
        manager.removeConfigStore(store); // the screen goes before the retry runs
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of("loaded"), seen);
        manager.rewardTasks = kept;
    }

    /** The host's chmod leaves files as they are, so this records the modes asked of it. */
    @Implements(className = "android.os.FileUtils", isInAndroidSdk = false)
    public static class FileModes {
        static final List<String> set = new ArrayList<>();

        @Implementation
        protected static int setPermissions(String path, int mode, int uid, int gid) {
            // Octal keeps 0644 readable as 644; 0 is the success result that
            // FileUtils.setPermissions gives.
            set.add(path + " " + Integer.toOctalString(mode) + " " + uid + " " + gid);
            return 0;
        }
    }

    @Test
    @Config(shadows = FileModes.class)
    public void setPermissionsSetsTheModeOfThePath() {
        IoUtils.setPermissions("/data/file.txt", 0644);
        // A uid and gid of -1 leave the owner and group as they are.
        assertEquals(List.of("/data/file.txt 644 -1 -1"), FileModes.set);
    }
}
