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
                (proxy, m, args) -> {
                    String n = m.getName();
                    if ((n.equals("glGetShaderiv") || n.equals("glGetProgramiv")) && args[2] instanceof IntBuffer)
                        ((IntBuffer) args[2]).put(0, 1);
                    Class<?> r = m.getReturnType();
                    if (r == int.class) return n.startsWith("glGen") || n.startsWith("glCreate") ? 1 : 0;
                    if (r == boolean.class) return false;
                    if (r == String.class) return "";
                    return r.isPrimitive() && r != void.class ? 0 : null;
                });
    }

    private HeadlessGdx() {
    }
}
