/*
 * Runs the game entirely on the main thread, with each frame a Handler post on the main looper,
 * whereas libGDX's Android backend renders on a separate GL thread; here every frame waits until
 * the main looper's queue is run.
 */
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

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
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessNativesLoader;
import com.badlogic.gdx.backends.headless.HeadlessNet;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.SharedLibraryLoader;

/**
 * Stand-in for libGDX's Android backend: GameActivity's base, an Activity that is the game's
 * Application on a host without EGL (Robolectric). initialize loads the desktop natives (gdx,
 * Box2D, FreeType) and puts a plain view where the GL surface would be; the game is created once
 * that view is laid out, then rendered in frames posted on the main looper, and paused, resumed
 * and (when the activity finishes) disposed with the activity. Graphics, input and preferences
 * are this package's; files (internal files are the assets on the class path), audio and net are
 * the headless backend's. Of the members nothing calls, those that would need code of their own
 * throw.
 */
public class AndroidApplication extends Activity implements Application {
    /**
     * Frames come a fixed 16 ms apart, where libGDX's Android backend draws as often as its GL
     * surface allows.
     */
    private static final long FRAME_MILLIS = 16;

    private final Handler mainLooper = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::frame;
    private final Array<Runnable> posted = new Array<>();
    private final Array<LifecycleListener> lifecycleListeners = new Array<>();
    private final Files files = new HeadlessFiles();
    private final Audio audio = new MockAudio();
    private Net net;
    private AndroidGraphics graphics;
    private AndroidInput input;
    private ApplicationListener listener;
    private boolean immersive;
    private boolean created;

    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        HeadlessNativesLoader.load();
        new SharedLibraryLoader().load("gdx-box2d");
        new SharedLibraryLoader().load("gdx-freetype");
        this.listener = listener;
        View view = new View(this);
        graphics = new AndroidGraphics(view);
        input = new AndroidInput(view);
        net = new HeadlessNet(new HeadlessApplicationConfiguration());
        makeCurrent();
        setContentView(view);
        view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            boolean resized = right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop;
            if (created && resized) listener.resize(right - left, bottom - top);
        });
        if (config.useWakelock) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        immersive = config.useImmersiveMode;
        hideSystemBars();
    }

    /** Points Gdx at this activity's parts, again on each resume (a later activity or test may have moved it). */
    private void makeCurrent() {
        Gdx.app = this;
        Gdx.graphics = graphics;
        Gdx.gl = Gdx.gl20 = graphics.gl;
        Gdx.input = input;
        Gdx.files = files;
        Gdx.audio = audio;
        Gdx.net = net;
    }

    private void hideSystemBars() {
        if (!immersive) return;
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * One frame: until the view is laid out there is nothing to draw on; the first frame after it
     * creates the game. A frame runs what was posted, hands on the input and renders, and posts
     * the next frame.
     */
    private void frame() {
        View view = graphics.view;
        if (!created && view.getWidth() > 0 && view.getHeight() > 0) {
            created = true;
            listener.create();
            listener.resize(view.getWidth(), view.getHeight());
        }
        if (created) {
            graphics.frameStarted();
            Runnable[] ready;
            synchronized (posted) {
                ready = posted.toArray(Runnable.class);
                posted.clear();
            }
            for (Runnable runnable : ready) runnable.run();
            input.handOnEvents();
            listener.render();
        }
        mainLooper.postDelayed(frame, FRAME_MILLIS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (graphics == null) return;
        makeCurrent();
        if (created) {
            for (LifecycleListener lifecycleListener : lifecycleListeners) lifecycleListener.resume();
            listener.resume();
        }
        mainLooper.postDelayed(frame, FRAME_MILLIS);
    }

    @Override
    protected void onPause() {
        mainLooper.removeCallbacks(frame);
        if (created) {
            for (LifecycleListener lifecycleListener : lifecycleListeners) lifecycleListener.pause();
            listener.pause();
        }
        if (created && isFinishing()) {
            for (LifecycleListener lifecycleListener : lifecycleListeners) lifecycleListener.dispose();
            listener.dispose();
            created = false;
        }
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) hideSystemBars();
    }

    @Override
    public ApplicationType getType() {
        return ApplicationType.Android;
    }

    @Override
    public Preferences getPreferences(String name) {
        return new AndroidPreferences(getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /** Runs on the next frame; may be called from any thread (libGDX's Timer posts its tasks here). */
    @Override
    public void postRunnable(Runnable runnable) {
        synchronized (posted) {
            posted.add(runnable);
        }
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void addLifecycleListener(LifecycleListener listener) {
        lifecycleListeners.add(listener);
    }

    @Override
    public void removeLifecycleListener(LifecycleListener listener) {
        lifecycleListeners.removeValue(listener, true);
    }

    @Override
    public void log(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void log(String tag, String message, Throwable exception) {
        Log.i(tag, message, exception);
    }

    @Override
    public void error(String tag, String message) {
        Log.e(tag, message);
    }

    @Override
    public void error(String tag, String message, Throwable exception) {
        Log.e(tag, message, exception);
    }

    /** Debug lines stay out: the log level is info and nothing changes it. */
    @Override
    public void debug(String tag, String message) {
    }

    @Override
    public void debug(String tag, String message, Throwable exception) {
    }

    @Override
    public int getLogLevel() {
        return LOG_INFO;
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
    public void setLogLevel(int logLevel) {
        // libGDX's Android backend stores the level and logs debug lines at LOG_DEBUG; here any
        // change throws, so the level stays LOG_INFO and debug output never appears.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setApplicationLogger(ApplicationLogger applicationLogger) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ApplicationLogger getApplicationLogger() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getVersion() {
        // libGDX's Android backend answers the device's API level; this throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public long getJavaHeap() {
        throw new UnsupportedOperationException();
    }

    @Override
    public long getNativeHeap() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Clipboard getClipboard() {
        // libGDX's Android backend returns a clipboard over the system one; this throws.
        throw new UnsupportedOperationException();
    }
}
