package com.badlogic.gdx.backends.android;

import android.os.SystemClock;
import android.view.View;

import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.nio.IntBuffer;

/**
 * Stand-in for libGDX's Android graphics: sized to the game view, timed by the main looper's clock,
 * with a GL20 that draws nothing. The GL hands out non-zero names from glGen and glCreate and
 * reports every shader compiled and every program linked, so shaders, batches and textures can be
 * made without a GL context.
 */
public class AndroidGraphics extends MockGraphics {
    private final View view;
    private final GL20 gl;
    private boolean continuous = true;
    private long lastFrameTime = -1;
    private long frameCount;
    private float delta;
    private long fpsStart;
    private int fpsFrames;
    private int fpsValue;

    AndroidGraphics(View view) {
        this.view = view;
        int[] names = {0};
        this.gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.startsWith("glGen") || name.startsWith("glCreate")) {
                for (Object arg : args == null ? new Object[0] : args) {
                    if (arg instanceof IntBuffer) {
                        IntBuffer buffer = (IntBuffer) arg;
                        while (buffer.hasRemaining()) buffer.put(++names[0]);
                        ((Buffer) buffer).flip();
                    }
                }
                if (method.getReturnType() == int.class) return ++names[0];
            }
            if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[1] instanceof Integer) {
                int pname = (Integer) args[1];
                ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                return null;
            }
            Class<?> type = method.getReturnType();
            if (type == String.class) return "";
            if (type == boolean.class) return false;
            if (type == int.class) return 0;
            if (type == long.class) return 0L;
            if (type == float.class) return 0f;
            return null;
        });
    }

    /** Advances the frame clock; called at the start of each frame. */
    void frameStart() {
        long now = SystemClock.uptimeMillis();
        delta = lastFrameTime < 0 ? 0 : (now - lastFrameTime) / 1000f;
        lastFrameTime = now;
        frameCount++;
        fpsFrames++;
        if (now - fpsStart >= 1000) {
            fpsValue = fpsFrames;
            fpsFrames = 0;
            fpsStart = now;
        }
    }

    public View getView() {
        return view;
    }

    @Override
    public GL20 getGL20() {
        return gl;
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

    @Override
    public float getPpiX() {
        return view.getResources().getDisplayMetrics().xdpi;
    }

    @Override
    public float getPpiY() {
        return view.getResources().getDisplayMetrics().ydpi;
    }

    @Override
    public float getPpcX() {
        return getPpiX() / 2.54f;
    }

    @Override
    public float getPpcY() {
        return getPpiY() / 2.54f;
    }

    @Override
    public float getDensity() {
        return view.getResources().getDisplayMetrics().density;
    }

    @Override
    public GraphicsType getType() {
        return GraphicsType.AndroidGL;
    }

    @Override
    public long getFrameId() {
        return frameCount;
    }

    @Override
    public float getDeltaTime() {
        return delta;
    }

    @Override
    public int getFramesPerSecond() {
        return fpsValue;
    }

    @Override
    public void setContinuousRendering(boolean isContinuous) {
        continuous = isContinuous;
        if (isContinuous) requestRendering();
    }

    @Override
    public boolean isContinuousRendering() {
        return continuous;
    }

    @Override
    public void requestRendering() {
        if (view.getContext() instanceof AndroidApplication) ((AndroidApplication) view.getContext()).requestFrame();
    }
}
