/*
 * Checks LanguageManager's stored choice: with none made, getLanguage answers the JVM default
 * locale's language; after setLanguage(app, "fr") it answers "fr", and the application's resource
 * configuration lists French as its first locale.
 */
package dropx.ballinko.multilan;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageManagerTest {
    @Test
    public void chosenLanguageIsStoredAndApplied() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(java.util.Locale.getDefault().getLanguage(), LanguageManager.getLanguage(app));
        LanguageManager.getInstance().setLanguage(app, "fr");
        assertEquals("fr", LanguageManager.getLanguage(app));
        assertEquals("fr", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
