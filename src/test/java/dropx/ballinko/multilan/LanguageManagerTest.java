package dropx.ballinko.multilan;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Configuration;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageManagerTest {
    @Test
    public void chosenLanguageIsStoredAndAppliedAfterAConfigChange() {
        Application app = RuntimeEnvironment.getApplication();
        LanguageManager.getInstance().setLanguage(app, "fr");
        assertEquals("fr", LanguageManager.getLanguage(app));
        assertEquals("fr", app.getResources().getConfiguration().getLocales().get(0).getLanguage());

        Configuration system = new Configuration(app.getResources().getConfiguration());
        system.setLocale(java.util.Locale.ENGLISH);
        app.getResources().updateConfiguration(system, null);
        app.onConfigurationChanged(system);
        assertEquals("fr", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
