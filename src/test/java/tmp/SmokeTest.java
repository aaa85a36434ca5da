package tmp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.*;
@RunWith(RobolectricTestRunner.class) @org.robolectric.annotation.Config(application = android.app.Application.class)
public class SmokeTest {
  @Test public void starts() {
    dropx.ballinko.DelegatActivity a = Robolectric.buildActivity(dropx.ballinko.DelegatActivity.class).setup().get();
    assertEquals("Dropping Ball", a.getApplicationInfo().loadLabel(a.getPackageManager()).toString());
    assertEquals("Dropping Ball", a.getString(com.dropping.ball.jungle.android.R.string.app_name));
  }
}
