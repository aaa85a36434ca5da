package com.badlogic.gdx.backends.android;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.utils.IntSet;

import java.util.ArrayList;

/**
 * Stand-in for libGDX's Android input: the headless backend's mock input, with the game view's
 * touches and keys queued and handed to the game's input processor when the next frame starts.
 * Besides the processor, the game's gesture detector asks for the event time and whether a second
 * finger is down. Keys also go on to the activity, where GameActivity hands the back key to the
 * game.
 */
public class AndroidInput extends MockInput {
    private final ArrayList<Runnable> queued = new ArrayList<>();
    /** Android's ids of the fingers down, used as libGDX pointers: both give a new finger the lowest free number. */
    private final IntSet fingersDown = new IntSet();
    private InputProcessor processor;
    private long eventNanos;

    AndroidInput(View view) {
        view.setOnTouchListener((v, event) -> {
            touched(event);
            return true;
        });
        view.setOnKeyListener((v, keyCode, event) -> {
            int action = event.getAction();
            queue(event.getEventTime(), () -> {
                if (processor == null) return;
                // Only keyDown and keyUp reach the processor; libGDX's Android input also sends
                // keyTyped for keys that produce a character.
                if (action == KeyEvent.ACTION_DOWN) processor.keyDown(keyCode);
                if (action == KeyEvent.ACTION_UP) processor.keyUp(keyCode);
            });
            return false;
        });
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    private void touched(MotionEvent event) {
        int action = event.getActionMasked();
        boolean down = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN;
        boolean up = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL;
        if (!down && !up && action != MotionEvent.ACTION_MOVE) return;
        // A finger going down or up is the action's own pointer; a move reports every finger down.
        int from = down || up ? event.getActionIndex() : 0, to = down || up ? from + 1 : event.getPointerCount();
        for (int i = from; i < to; i++) {
            int pointer = event.getPointerId(i), x = (int) event.getX(i), y = (int) event.getY(i);
            queue(event.getEventTime(), () -> {
                if (down) fingersDown.add(pointer);
                if (up) fingersDown.remove(pointer);
                if (processor == null) return;
                if (down) processor.touchDown(x, y, pointer, Buttons.LEFT);
                else if (up) processor.touchUp(x, y, pointer, Buttons.LEFT);
                else processor.touchDragged(x, y, pointer);
            });
        }
    }

    private void queue(long eventMillis, Runnable event) {
        queued.add(() -> {
            eventNanos = eventMillis * 1_000_000L;
            event.run();
        });
    }

    /** Hands the queued touches and keys on; AndroidApplication calls it at the start of each frame. */
    void handOnEvents() {
        while (!queued.isEmpty()) queued.remove(0).run();
    }

    @Override
    public long getCurrentEventTime() {
        return eventNanos;
    }

    @Override
    public boolean isTouched(int pointer) {
        // Only this per-pointer check answers from fingersDown; isTouched(), getX and getY keep
        // the headless mock's false and 0, whereas libGDX's Android input reports the current
        // touch.
        return fingersDown.contains(pointer);
    }

    @Override
    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    @Override
    public InputProcessor getInputProcessor() {
        return processor;
    }
}
