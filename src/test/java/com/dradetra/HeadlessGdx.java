/*
 * Starts a single shared headless libGDX application. On every call it reinstalls the Gdx globals,
 * because another test may have replaced them. GL calls go to a dynamic proxy that returns neutral
 * values, so rendering code runs with no GPU.
 */
package com.dradetra;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/** Test helper (also for the game tests): the headless backend with a 1080x1920 screen, 50 ms frames and a no-op GL20. */
public final class HeadlessGdx {
    private static HeadlessApplication app;

    /**
     * synchronized so concurrent callers create only one application. The globals below are reset
     * on every call, not just the first.
     */
    public static synchronized void init() {
        if (app == null) {
            HeadlessApplicationConfiguration cfg = new HeadlessApplicationConfiguration();
            cfg.updatesPerSecond = -1;
            app = new HeadlessApplication(new ApplicationAdapter() {}, cfg);
        }
        // Another test may have started its own application since.
        Gdx.app = app;
        Gdx.files = app.getFiles();
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return 1080; }
            @Override public int getHeight() { return 1920; }
            @Override public float getDeltaTime() { return 0.05f; }
        };
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    // Writes 1 into the status buffer, so shader compile and program link checks
                    // read as successful.
                    if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer)
                        ((IntBuffer) args[2]).put(0, 1);
                    Class<?> type = method.getReturnType();
                    // glGen and glCreate calls return 1, so new handles are non-zero. Every other
                    // int result is 0.
                    if (type == int.class) return name.startsWith("glGen") || name.startsWith("glCreate") ? 1 : 0;
                    if (type == boolean.class) return false;
                    if (type == String.class) return "";
                    // Remaining primitive results get 0, while object and void results get null.
                    return type.isPrimitive() && type != void.class ? 0 : null;
                });
    }

    private HeadlessGdx() {
    }
}
