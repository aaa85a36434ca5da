/*
 * Activity that shows nothing and finishes itself 100 ms after each resume.
 */
package dropx.ballinko;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;

public class DelegatActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the activity never stays open.
        new Handler().postDelayed(this::finish,100);
    }
}
