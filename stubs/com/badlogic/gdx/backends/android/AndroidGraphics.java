package com.badlogic.gdx.backends.android;

import android.os.SystemClock;
import android.view.View;

import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Stand-in for libGDX's Android graphics: the headless backend's mock graphics (it counts the
 * frame id), sized to the game view, with delta time and frames per second on the main looper's
 * clock, and a GL20 for Gdx.gl that draws nothing.
 */
public class AndroidGraphics extends MockGraphics {
    final View view;
    /**
     * Every call is a no-op answering 0, false or "", except that glGen and glCreate hand out new
     * non-zero names and shaders compile and programs link, so textures, meshes, shaders and the
     * game's batches can be made without a GL context.
     */
    final GL20 gl;
    private int lastName;
    private long lastFrameMillis = -1;
    private long secondStartMillis;
    private int framesThisSecond;
    private int framesPerSecond;
    private float deltaTime;

    AndroidGraphics(View view) {
        this.view = view;
        gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (proxy, method, args) -> {
            String name = method.getName();
            Class<?> type = method.getReturnType();
            if (type == int.class && (name.startsWith("glGen") || name.startsWith("glCreate"))) return ++lastName;
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                boolean built = (int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS;
                ((IntBuffer) args[2]).put(0, built ? 1 : 0);
            }
            return type == int.class ? (Object) 0 : type == boolean.class ? (Object) false : type == String.class ? "" : null;
        });
    }

    /** Times a frame; AndroidApplication calls it as each frame starts (the first has no delta). */
    void frameStarted() {
        // Ticks are milliseconds from SystemClock rather than libGDX's System.nanoTime, so frames
        // 16 ms apart give a delta of exactly 0.016.
        long now = SystemClock.uptimeMillis();
        deltaTime = lastFrameMillis < 0 ? 0 : (now - lastFrameMillis) / 1000f;
        lastFrameMillis = now;
        incrementFrameId();
        framesThisSecond++;
        if (now - secondStartMillis >= 1000) {
            framesPerSecond = framesThisSecond;
            framesThisSecond = 0;
            secondStartMillis = now;
        }
    }

    @Override
    public float getDeltaTime() {
        return deltaTime;
    }

    @Override
    public int getFramesPerSecond() {
        return framesPerSecond;
    }

    @Override
    public int getWidth() {
        return view.getWidth();
    }

    @Override
    public int getHeight() {
        return view.getHeight();
    }

    @Override
    public int getBackBufferWidth() {
        return view.getWidth();
    }

    @Override
    public int getBackBufferHeight() {
        return view.getHeight();
    }
}
