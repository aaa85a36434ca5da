/*
 * Hosts the libGDX game and lays Android views for ads and other content over it. onCreate drops
 * duplicate launcher starts, starts the game through a GameCore wrapped in SplinkoApp, adds a
 * full-screen overlay holding ad_container and a game layer, hides the system bars, then starts
 * GameCore services. The initialized flag, set last, gates the locale updates and the IronSource
 * resume call. Back-key and resume events are forwarded to GameCore, which is released in
 * onDestroy.
 */
package dropx.ballinko;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.draranex.core.SplinkoApp;
import com.dropping.ball.jungle.android.R;
import com.gyf.immersionbar.ImmersionBar;
import com.ironsource.mediationsdk.IronSource;

import dropx.ballinko.multilan.LanguageManager;

import unnamed.Logger;

public class GameActivity extends AndroidApplication {
    private FrameLayout mainLayout;

    public FrameLayout adContainer;
    private ImmersionBar immersionBar;
    /**
     * Becomes true only as the final step of onCreate.
     */
    private boolean initialized = false;

    public FrameLayout gameLayer;

    public GameCore gameCore;

    private void setupImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(false);
        immersionBar.fullScreen(true);
        immersionBar.hideBar();
        immersionBar.init();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        if (initialized)LanguageManager.getInstance().updateLocale(this);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        if (initialized)LanguageManager.getInstance().updateLocale(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher MAIN intent on an activity that is not the task root means the task already
        // exists, so this copy finishes instead of starting a second game.
        if(!isTaskRoot()){
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                if (Logger.isEnabled()) Logger.log("GameActivityLog", "finish:"+toString());
                finish();
                return;
            }
        }

        if (Logger.isEnabled()) Logger.log("GameActivityLog", "onCreate:"+toString());

        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useAccelerometer = false;
        cfg.useCompass = false;

        // Immersive mode hides the system bars over the game view.
        cfg.useImmersiveMode = true;
        cfg.useWakelock = true;
        // Requests an 8-bit stencil buffer for the GL surface.
        cfg.stencil = 8;

        // GameCore must exist before initialize(), because SplinkoApp receives it.
        gameCore = new GameCore(this);
        initialize(new SplinkoApp(gameCore), cfg);

        // main_layout holds ad_container.
        mainLayout = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.main_layout, null);

        // Added to the content view, over the game view.
        addContentView(mainLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        adContainer = mainLayout.findViewById(R.id.ad_container);
        adContainer.setVisibility(View.VISIBLE);
        adContainer.setAlpha(1f);

        // Added after ad_container, so it draws above it inside mainLayout.
        gameLayer = new FrameLayout(this);
        gameLayer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mainLayout.addView(gameLayer);



        setupImmersionBar();


        // Runs once the game and both view layers are in place.
        gameCore.startServices();

        initialized = true;
    }

    @Override
    protected void onDestroy() {
        // Clearing the reference makes later key and resume callbacks skip GameCore.
        if(gameCore != null) {
            gameCore.removeListeners();
            gameCore = null;
        }
        if(immersionBar != null){
            immersionBar.destroy();
            immersionBar = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // The game sees the back key first; super still runs, but onBackPressed is empty, so
            // the default finish never happens.
            if(gameCore != null)gameCore.dispatchBackKey();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {}

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped until onCreate has completed.
        if (this.initialized) IronSource.onResume(this);
        if(gameCore != null) {
            // Called on every resume, including the first one after onCreate.
            gameCore.postPayFinished();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }
}
