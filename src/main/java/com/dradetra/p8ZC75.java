package com.dradetra;

import com.badlogic.gdx.utils.Array;

/**
 * A scene: the full-screen root below GameRoot, built from a package item. It opens popups by class,
 * tells its popup listeners when one shows or hides, and runs its timers each frame once
 * startTimers() has started them.
 */
public class p8ZC75 extends H457A467 {
    /** Told when a popup of this scene shows (true) or hides (false). */
    public interface no2 {
        void no2(qp source, boolean shown);
    }

    public AYYUMhU1 kZ = new AYYUMhU1();
    private final Array<no2> popupListeners = new Array<>(no2.class);
    private final Array<qp> popups = new Array<>(qp.class);

    /** Called once the scene has replaced the one before. */
    public void l6gzH() {
    }

    /** Starts the per-frame update that runs the timers. */
    public void kZ() {
        whe();
    }

    @Override
    public void x848(float delta) {
        kZ.no2(delta);
    }

    public void no2(no2 listener) {
        popupListeners.add(listener);
    }

    public void T31CSh(no2 listener) {
        popupListeners.removeValue(listener, true);
    }

    /** Whether a popup is showing. */
    public boolean xp1Kqi8() {
        return popups.size > 0;
    }

    /** Opens a popup of the given class with these arguments, and returns it. */
    public qp no2(Class<? extends qp> type, Object... args) {
        qp popup = (qp) qDk40E.no2(type);
        popup.setArguments(args);
        popups.add(popup);
        popup.no2(new qp.no2() {
            @Override
            public void no2(qp window) {
                popups.removeValue(window, true);
                notifyPopup(window, false);
            }
        });
        no2(popup);
        popup.show();
        notifyPopup(popup, true);
        return popup;
    }

    /** Hands the back key to the top popup; true if it used it. */
    public boolean onBackPressed() {
        return popups.size > 0 && popups.peek().onBackPressed();
    }

    /** Hides the open popups of the given class. */
    public void closeWindow(Class<? extends qp> type) {
        for (qp popup : popups.toArray())
            if (popup.getClass() == type) popup.hide();
    }

    private void notifyPopup(qp popup, boolean shown) {
        for (no2 listener : popupListeners.toArray())
            listener.no2(popup, shown);
    }
}
