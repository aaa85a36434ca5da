package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.utils.IntSet;

import java.util.ArrayList;

/**
 * Stand-in for libGDX's Android input: touches and keys arrive from the game view and are handed
 * to the input processor at the start of the next frame, as the real backend does; vibration goes
 * to Android's vibrator. There are no sensors.
 */
public class AndroidInput extends MockInput implements View.OnTouchListener, View.OnKeyListener {
    private static final int MAX_POINTERS = 20;
    private static final int KEY_DOWN = 0, KEY_UP = 1, KEY_TYPED = 2, TOUCH_DOWN = 3, TOUCH_UP = 4, TOUCH_DRAGGED = 5;

    private static class Event {
        int type, x, y, pointer, keyCode;
        char keyChar;
        long time;
    }

    private final Vibrator vibrator;
    private final ArrayList<Event> events = new ArrayList<>();
    private final int[] touchX = new int[MAX_POINTERS], touchY = new int[MAX_POINTERS];
    private final int[] deltaX = new int[MAX_POINTERS], deltaY = new int[MAX_POINTERS];
    private final boolean[] touched = new boolean[MAX_POINTERS];
    private final int[] realId = new int[MAX_POINTERS];
    private final IntSet pressedKeys = new IntSet(), justPressedKeys = new IntSet(), caughtKeys = new IntSet();
    private InputProcessor processor;
    private boolean justTouched;
    private long currentEventTime;

    AndroidInput(Context context, View view) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        java.util.Arrays.fill(realId, -1);
        view.setOnTouchListener(this);
        view.setOnKeyListener(this);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    private void post(int type, int x, int y, int pointer, int keyCode, char keyChar, long time) {
        Event event = new Event();
        event.type = type;
        event.x = x;
        event.y = y;
        event.pointer = pointer;
        event.keyCode = keyCode;
        event.keyChar = keyChar;
        event.time = time * 1000000L;
        events.add(event);
    }

    private int pointerIndex(int pointerId) {
        for (int i = 0; i < MAX_POINTERS; i++) if (realId[i] == pointerId) return i;
        return -1;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        int id = event.getPointerId(index);
        int x = (int) event.getX(index), y = (int) event.getY(index);
        long time = event.getEventTime();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                int pointer = pointerIndex(-1);
                if (pointer < 0) break;
                realId[pointer] = id;
                post(TOUCH_DOWN, x, y, pointer, 0, (char) 0, time);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL: {
                int pointer = pointerIndex(id);
                if (pointer < 0) break;
                realId[pointer] = -1;
                post(TOUCH_UP, x, y, pointer, 0, (char) 0, time);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    int pointer = pointerIndex(event.getPointerId(i));
                    if (pointer >= 0) post(TOUCH_DRAGGED, (int) event.getX(i), (int) event.getY(i), pointer, 0, (char) 0, time);
                }
                break;
        }
        return true;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        long time = event.getEventTime();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            post(KEY_DOWN, 0, 0, 0, keyCode, (char) 0, time);
            int unicode = event.getUnicodeChar();
            if (unicode != 0) post(KEY_TYPED, 0, 0, 0, 0, (char) unicode, time);
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            post(KEY_UP, 0, 0, 0, keyCode, (char) 0, time);
        }
        // A caught key stops here; any other key goes on to the activity.
        return isCatchKey(keyCode);
    }

    /** Hands the queued events to the processor; called at the start of each frame. */
    void processEvents() {
        justTouched = false;
        justPressedKeys.clear();
        ArrayList<Event> queued = new ArrayList<>(events);
        events.clear();
        for (Event e : queued) {
            currentEventTime = e.time;
            int p = e.pointer;
            switch (e.type) {
                case KEY_DOWN:
                    pressedKeys.add(e.keyCode);
                    justPressedKeys.add(e.keyCode);
                    if (processor != null) processor.keyDown(e.keyCode);
                    break;
                case KEY_UP:
                    pressedKeys.remove(e.keyCode);
                    if (processor != null) processor.keyUp(e.keyCode);
                    break;
                case KEY_TYPED:
                    if (processor != null) processor.keyTyped(e.keyChar);
                    break;
                case TOUCH_DOWN:
                    deltaX[p] = 0;
                    deltaY[p] = 0;
                    touchX[p] = e.x;
                    touchY[p] = e.y;
                    touched[p] = true;
                    justTouched = true;
                    if (processor != null) processor.touchDown(e.x, e.y, p, Buttons.LEFT);
                    break;
                case TOUCH_UP:
                    deltaX[p] = e.x - touchX[p];
                    deltaY[p] = e.y - touchY[p];
                    touchX[p] = e.x;
                    touchY[p] = e.y;
                    touched[p] = false;
                    if (processor != null) processor.touchUp(e.x, e.y, p, Buttons.LEFT);
                    break;
                case TOUCH_DRAGGED:
                    deltaX[p] = e.x - touchX[p];
                    deltaY[p] = e.y - touchY[p];
                    touchX[p] = e.x;
                    touchY[p] = e.y;
                    if (processor != null) processor.touchDragged(e.x, e.y, p);
                    break;
            }
        }
    }

    @Override
    public int getMaxPointers() {
        return MAX_POINTERS;
    }

    @Override
    public int getX() {
        return touchX[0];
    }

    @Override
    public int getX(int pointer) {
        return touchX[pointer];
    }

    @Override
    public int getY() {
        return touchY[0];
    }

    @Override
    public int getY(int pointer) {
        return touchY[pointer];
    }

    @Override
    public int getDeltaX() {
        return deltaX[0];
    }

    @Override
    public int getDeltaX(int pointer) {
        return deltaX[pointer];
    }

    @Override
    public int getDeltaY() {
        return deltaY[0];
    }

    @Override
    public int getDeltaY(int pointer) {
        return deltaY[pointer];
    }

    @Override
    public boolean isTouched() {
        for (boolean down : touched) if (down) return true;
        return false;
    }

    @Override
    public boolean isTouched(int pointer) {
        return touched[pointer];
    }

    @Override
    public boolean justTouched() {
        return justTouched;
    }

    @Override
    public float getPressure() {
        return getPressure(0);
    }

    @Override
    public float getPressure(int pointer) {
        return touched[pointer] ? 1 : 0;
    }

    @Override
    public boolean isButtonPressed(int button) {
        return button == Buttons.LEFT && isTouched();
    }

    @Override
    public boolean isKeyPressed(int key) {
        return key == Keys.ANY_KEY ? pressedKeys.size > 0 : pressedKeys.contains(key);
    }

    @Override
    public boolean isKeyJustPressed(int key) {
        return key == Keys.ANY_KEY ? justPressedKeys.size > 0 : justPressedKeys.contains(key);
    }

    @Override
    public long getCurrentEventTime() {
        return currentEventTime;
    }

    @Override
    public void setCatchBackKey(boolean catchBack) {
        setCatchKey(Keys.BACK, catchBack);
    }

    @Override
    public boolean isCatchBackKey() {
        return isCatchKey(Keys.BACK);
    }

    @Override
    public void setCatchMenuKey(boolean catchMenu) {
        setCatchKey(Keys.MENU, catchMenu);
    }

    @Override
    public boolean isCatchMenuKey() {
        return isCatchKey(Keys.MENU);
    }

    @Override
    public void setCatchKey(int keycode, boolean catchKey) {
        if (catchKey) caughtKeys.add(keycode);
        else caughtKeys.remove(keycode);
    }

    @Override
    public boolean isCatchKey(int keycode) {
        return caughtKeys.contains(keycode);
    }

    @Override
    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    @Override
    public InputProcessor getInputProcessor() {
        return processor;
    }

    @Override
    public boolean isPeripheralAvailable(Peripheral peripheral) {
        return peripheral == Peripheral.MultitouchScreen || (peripheral == Peripheral.Vibrator && vibrator != null && vibrator.hasVibrator());
    }

    @Override
    public Orientation getNativeOrientation() {
        return Orientation.Portrait;
    }

    @Override
    public void vibrate(int milliseconds) {
        vibrate(milliseconds, false);
    }

    @Override
    public void vibrate(int milliseconds, boolean fallback) {
        if (vibrator != null) vibrator.vibrate(milliseconds);
    }

    @Override
    public void vibrate(int milliseconds, int amplitude, boolean fallback) {
        if (vibrator != null) vibrator.vibrate(android.os.VibrationEffect.createOneShot(milliseconds, amplitude <= 0 ? android.os.VibrationEffect.DEFAULT_AMPLITUDE : Math.min(amplitude, 255)));
    }

    @Override
    public void vibrate(VibrationType vibrationType) {
        int millis = vibrationType == VibrationType.LIGHT ? 20 : vibrationType == VibrationType.MEDIUM ? 40 : 60;
        vibrate(millis);
    }
}
