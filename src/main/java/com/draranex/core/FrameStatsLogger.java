/*
 * Measures the time spent between beginFrame and endFrame calls. About every 1.1 seconds it logs
 * fps, two renderer counters, the average frame time and the stage's descendant count. The two
 * calls must be paired around each frame, since endFrame measures from the last beginFrame.
 */
package com.draranex.core;

import com.badlogic.gdx.Gdx;
import com.dradetra.GameRoot;
import com.dradetra.GuiUtils;

public class FrameStatsLogger {

    private final GameRoot stage;
    private FrameStats stats;
    private long lastLogNanos;
    private long frameStartNanos;
    private int framesSinceLog;
    private long nanosSinceLog;

    public FrameStatsLogger(GameRoot stage) {
        this.stats = new FrameStats();
        this.stage = stage;
    }

    public void beginFrame() {
        frameStartNanos = System.nanoTime();
    }

    public void endFrame() {
        long now = System.nanoTime();
        // Sums per-frame nanoseconds and counts frames until the next log line.
        nanosSinceLog += (now - frameStartNanos);
        framesSinceLog++;
        // 1100000000 nanoseconds is 1.1 seconds between log lines.
        if (now - lastLogNanos >= 1100000000) {
            final long elapsedTotal = nanosSinceLog;
            final int frameCount = framesSinceLog;
            lastLogNanos = now;
            nanosSinceLog = framesSinceLog = 0;
            FrameStats s = stats;
            s.fps = Gdx.graphics.getFramesPerSecond();
            s.renderCalls = stage.renderer.flushCount;
            s.vertexCount = stage.renderer.renderCalls;
            // average frame time in milliseconds over the logging interval
            s.frameTime = elapsedTotal / (float) frameCount * 1.0E-6F;
            s.nodeCount = stage.getDescendantCount();
            GuiUtils.log("FrameLog", new Object[] { stats.toString() });
        }
    }

    /**
     * A single reused holder for the last logged values, which toString renders as one log line.
     */
    public static class FrameStats {

        public int renderCalls;
        public int vertexCount;
        public float frameTime;
        public int nodeCount;
        public float fps;

        @Override
        public String toString() {
            String txt = "fps:" + GuiUtils.formatDouble("0.0", fps);
            txt += ", renderCalls:" + renderCalls;
            txt += ", vertexCount:" + vertexCount;
            txt += ", t:" + GuiUtils.formatDouble("0.00", frameTime);
            txt += ", node:" + nodeCount;
            return txt;
        }
    }

}
