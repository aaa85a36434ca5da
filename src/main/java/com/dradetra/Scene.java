/*
 * Tracks open popups in opening order, plus listeners that are told of each show and hide.
 * openPopup creates the popup, hooks its hide so it leaves the list, adds it as a child and shows
 * it. The last popup opened is the top one for the back key. Timers advance only after startTimers
 * registers the frame update.
 */
package com.dradetra;

import com.badlogic.gdx.utils.Array;

/**
 * A scene: the full-screen root below GameRoot, built from a package item. It opens popups by class,
 * tells its popup listeners when one shows or hides, and runs its timers each frame once
 * startTimers() has started them.
 */
public class Scene extends DisplayObject {
    /** Told when a popup of this scene shows (true) or hides (false). */
    public interface PopupListener {
        void onPopupChanged(AnimatedWindow source, boolean shown);
    }

    public TimerQueue timers = new TimerQueue();
    private final Array<PopupListener> popupListeners = new Array<>(PopupListener.class);
    private final Array<AnimatedWindow> popups = new Array<>(AnimatedWindow.class);

    /** Called once the scene has replaced the one before. */
    public void onEntered() {
    }

    /** Starts the per-frame update that runs the timers. */
    public void startTimers() {
        registerUpdateNode();
    }

    @Override
    public void onFrame(float delta) {
        timers.advance(delta);
    }

    public void addPopupListener(PopupListener listener) {
        popupListeners.add(listener);
    }

    public void removePopupListener(PopupListener listener) {
        popupListeners.removeValue(listener, true);
    }

    /** Whether a popup is showing. */
    public boolean isPopupShowing() {
        return popups.size > 0;
    }

    /** Opens a popup of the given class with these arguments, and returns it. */
    public AnimatedWindow openPopup(Class<? extends AnimatedWindow> type, Object... args) {
        AnimatedWindow popup = (AnimatedWindow) GuiUtils.newInstance(type);
        popup.setArguments(args);
        // The popup is listed before show, so isPopupShowing is already true while it shows, and
        // listeners hear of it only after show.
        popups.add(popup);
        popup.addHideListener(new AnimatedWindow.HideListener() {
            @Override
            public void onWindowHidden(AnimatedWindow window) {
                popups.removeValue(window, true);
                notifyPopup(window, false);
            }
        });
        addChild(popup);
        popup.show();
        notifyPopup(popup, true);
        return popup;
    }

    /** Hands the back key to the top popup; true if it used it. */
    public boolean onBackPressed() {
        // The popup opened last gets the key; the result is false when none is open.
        return popups.size > 0 && popups.peek().onBackPressed();
    }

    /** Hides the open popups of the given class. */
    public void closeWindow(Class<? extends AnimatedWindow> type) {
        // Copies the list because hide may remove the popup through its hide listener; only the
        // exact class matches, not subclasses.
        for (AnimatedWindow popup : popups.toArray())
            if (popup.getClass() == type) popup.hide();
    }

    private void notifyPopup(AnimatedWindow popup, boolean shown) {
        // The copy lets a listener remove itself while it is being told.
        for (PopupListener listener : popupListeners.toArray())
            listener.onPopupChanged(popup, shown);
    }
}
