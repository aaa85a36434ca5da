package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WithdrawManagerTest {
    private final List<String> seen = new ArrayList<>();

    @After
    public void tearDown() {
        System.clearProperty(ConfigRepository.FILE_SETTING);
    }

    @Test
    public void shareSwitchFromRemoteConfigReachesStatusCallback() throws Exception {
        // The share bucket and its keys are hidden names (decoded to ""): switch and invite mode on.
        File file = File.createTempFile("switches", ".json");
        Files.write(file.toPath(), "{\"\": {\"\": 1}}".getBytes());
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
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("visible false", "visible true"), seen);
        assertTrue(manager.isWithdrawShow());
        assertTrue(manager.isAdEnabled());
    }

    @Test
    public void shareWithoutActivityOrShareTextReportsItsErrorCode() {
        WithdrawManager manager = WithdrawManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        ConfigStore store = new ConfigStore() {
            public void onLoaded() {
                seen.add("loaded");
            }

            public void onError(int code, String message) {
                seen.add("error " + code);
            }
        };
        manager.addConfigStore(store);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        manager.openPage(null, "title");
        manager.openPage(activity, "title");
        manager.removeConfigStore(store);
        manager.openPage(null, "title");

        assertEquals(List.of("error 100", "error 101"), seen);
    }
}
