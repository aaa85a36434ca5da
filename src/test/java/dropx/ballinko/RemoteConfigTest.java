package dropx.ballinko;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    @Test
    public void legalLinksAndMailComeFromTheBundledConfig() {
        JSONObject client = RemoteConfig.fetchConfig(RuntimeEnvironment.getApplication());
        assertEquals("https://example.com/terms", client.optString(RemoteConfig.LegalLinks.termsUrl));
        assertEquals("https://example.com/privacy", client.optString(RemoteConfig.LegalLinks.privacyUrl));
        assertEquals("support@example.com", client.optString(RemoteConfig.LegalLinks.mail));
    }
}
