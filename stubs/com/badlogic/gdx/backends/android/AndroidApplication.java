package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessNativesLoader;
import com.badlogic.gdx.backends.headless.HeadlessNet;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.SharedLibraryLoader;

/**
 * Stand-in for libGDX's Android backend: an Activity that is the libGDX Application, for a host
 * without EGL (Robolectric). It loads the desktop natives (gdx, Box2D, FreeType), puts a plain view
 * in place of the GL surface, and runs the listener's create, resize and render as frames posted
 * on the main looper, with pause, resume and dispose following the activity's lifecycle. Graphics,
 * GL, input, files and preferences come from this package; audio and net from the headless
 * backend.
 */
public class AndroidApplication extends Activity implements Application {
    private static final long FRAME_MILLIS = 16;

    protected AndroidGraphics graphics;
    protected AndroidInput input;
    protected Audio audio;
    protected AndroidFiles files;
    protected Net net;
    protected ApplicationListener listener;
    public Handler handler;
    protected final Array<Runnable> runnables = new Array<>();
    protected final Array<LifecycleListener> lifecycleListeners = new Array<>();
    protected int logLevel = LOG_INFO;
    protected ApplicationLogger applicationLogger = new AndroidApplicationLogger();
    private boolean useImmersiveMode;
    private boolean created;
    private boolean running;
    private boolean firstResume = true;
    private boolean framePosted;
    private final Runnable frame = () -> {
        framePosted = false;
        drawFrame();
    };

    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        HeadlessNativesLoader.load();
        SharedLibraryLoader loader = new SharedLibraryLoader();
        loader.load("gdx-box2d");
        loader.load("gdx-freetype");
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper());
        View view = new View(this);
        graphics = new AndroidGraphics(view);
        input = new AndroidInput(this, view);
        audio = new MockAudio();
        files = new AndroidFiles(getAssets());
        net = new HeadlessNet(new HeadlessApplicationConfiguration());
        setGdx();

        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception ex) {
            log("AndroidApplication", "Content already displayed, cannot request FEATURE_NO_TITLE", ex);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        setContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (created && (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop)) {
                this.listener.resize(right - left, bottom - top);
            }
        });
        if (config.useWakelock) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        useImmersiveMode = config.useImmersiveMode;
        useImmersiveMode(useImmersiveMode);
    }

    private void setGdx() {
        Gdx.app = this;
        Gdx.input = input;
        Gdx.audio = audio;
        Gdx.files = files;
        Gdx.graphics = graphics;
        Gdx.net = net;
        Gdx.gl = graphics.getGL20();
        Gdx.gl20 = graphics.getGL20();
    }

    protected void useImmersiveMode(boolean use) {
        if (!use) return;
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** Posts the next frame on the main looper, unless one is posted or the activity is paused. */
    void requestFrame() {
        if (running && !framePosted && handler != null) {
            framePosted = true;
            handler.postDelayed(frame, FRAME_MILLIS);
        }
    }

    /**
     * One frame: the listener is created on the first frame that finds the view laid out, then
     * resized to it; each frame runs the posted runnables, hands on the input events and renders.
     */
    private void drawFrame() {
        View view = graphics.getView();
        if (!created) {
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                requestFrame();
                return;
            }
            created = true;
            listener.create();
            listener.resize(view.getWidth(), view.getHeight());
        }
        graphics.frameStart();
        Array<Runnable> executed = new Array<>(runnables);
        runnables.clear();
        for (Runnable runnable : executed) runnable.run();
        input.processEvents();
        listener.render();
        if (graphics.isContinuousRendering()) requestFrame();
    }

    @Override
    protected void onPause() {
        running = false;
        framePosted = false;
        if (handler != null) handler.removeCallbacks(frame);
        if (created) {
            for (LifecycleListener lifecycleListener : lifecycleListeners) lifecycleListener.pause();
            listener.pause();
            if (isFinishing()) {
                for (LifecycleListener lifecycleListener : lifecycleListeners) lifecycleListener.dispose();
                listener.dispose();
                created = false;
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (graphics == null) return;
        setGdx();
        running = true;
        if (!firstResume && created) {
            for (LifecycleListener lifecycleListener : lifecycleListeners) lifecycleListener.resume();
            listener.resume();
        }
        firstResume = false;
        requestFrame();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) useImmersiveMode(useImmersiveMode);
    }

    @Override
    public ApplicationListener getApplicationListener() {
        return listener;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public Files getFiles() {
        return files;
    }

    @Override
    public Net getNet() {
        return net;
    }

    @Override
    public void log(String tag, String message) {
        if (logLevel >= LOG_INFO) applicationLogger.log(tag, message);
    }

    @Override
    public void log(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_INFO) applicationLogger.log(tag, message, exception);
    }

    @Override
    public void error(String tag, String message) {
        if (logLevel >= LOG_ERROR) applicationLogger.error(tag, message);
    }

    @Override
    public void error(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_ERROR) applicationLogger.error(tag, message, exception);
    }

    @Override
    public void debug(String tag, String message) {
        if (logLevel >= LOG_DEBUG) applicationLogger.debug(tag, message);
    }

    @Override
    public void debug(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_DEBUG) applicationLogger.debug(tag, message, exception);
    }

    @Override
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public int getLogLevel() {
        return logLevel;
    }

    @Override
    public void setApplicationLogger(ApplicationLogger applicationLogger) {
        this.applicationLogger = applicationLogger;
    }

    @Override
    public ApplicationLogger getApplicationLogger() {
        return applicationLogger;
    }

    @Override
    public ApplicationType getType() {
        return ApplicationType.Android;
    }

    @Override
    public int getVersion() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public long getJavaHeap() {
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
    }

    @Override
    public long getNativeHeap() {
        return Debug.getNativeHeapAllocatedSize();
    }

    @Override
    public Preferences getPreferences(String name) {
        return new AndroidPreferences(getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    @Override
    public Clipboard getClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        return new Clipboard() {
            @Override
            public boolean hasContents() {
                return clipboard.hasPrimaryClip();
            }

            @Override
            public String getContents() {
                ClipData clip = clipboard.getPrimaryClip();
                if (clip == null || clip.getItemCount() == 0) return null;
                CharSequence text = clip.getItemAt(0).getText();
                return text == null ? null : text.toString();
            }

            @Override
            public void setContents(String contents) {
                clipboard.setPrimaryClip(ClipData.newPlainText(contents, contents));
            }
        };
    }

    @Override
    public void postRunnable(Runnable runnable) {
        runnables.add(runnable);
        requestFrame();
    }

    @Override
    public void exit() {
        handler.post(this::finish);
    }

    @Override
    public void addLifecycleListener(LifecycleListener listener) {
        lifecycleListeners.add(listener);
    }

    @Override
    public void removeLifecycleListener(LifecycleListener listener) {
        lifecycleListeners.removeValue(listener, true);
    }
}
