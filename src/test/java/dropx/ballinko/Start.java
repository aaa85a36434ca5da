/*
 * Boots GameActivity from the launcher intent under Robolectric, lets five seconds of main-looper
 * time pass so the game's posted frames run, then prints the window's view tree, one indented line
 * per view with its class, size and id name.
 */
package dropx.ballinko;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the program (README "Start"): GameActivity through the launcher intent, the game loop
 * run for a few seconds, then the view tree printed; the game's log prints as it runs.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, GameActivityTest.launcherIntent()).setup().get();
        // idleFor advances the looper clock and runs each task that falls due within it, including
        // the frames the game posts with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight()
                + (view.getId() > 0 ? " id=" + name(view) : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }
}
