/*
 * buildContent attaches the click handlers and onShown redraws both switches. Each toggle flips
 * its flag on the shared settings object, saves it and redraws, so the buttons match the stored
 * state.
 */
package unnamed;

import com.dradetra.GameRoot;
import com.dradetra.ClickableComponent;

/**
 * Settings (HeaderView's setting button): the sound and music switches of the common settings,
 * saved at each change. Close and the back key close it.
 */
public class SettingsWindow extends BasePresenter {
    public SettingsWindow() {
        setMode(1);
        addChildFromUrl("main_com/设置界面");
    }

    @Override
    protected void onShown() {
        refreshSwitches();
    }

    @Override
    protected void buildContent() {
        // The settings object is read once here and changed by both handlers, while
        // refreshSwitches reads gameRoot.settings again, so both must stay the same object.
        GameRoot.CommonSettings settings = gameRoot.settings;
        ((ClickableComponent) getChildByPath("m_btnClose")).addClickListener(e -> hide());
        ((ClickableComponent) getChildByPath("m_btnSound")).addClickListener(e -> {
            settings.soundOn = !settings.soundOn;
            settings.save();
            refreshSwitches();
        });
        ((ClickableComponent) getChildByPath("m_btnMusic")).addClickListener(e -> {
            settings.musicOn = !settings.musicOn;
            settings.save();
            // Replaying the current music starts or stops it by the new switch.
            gameRoot.audio.playMusic(gameRoot.audio.getMusicId());
            refreshSwitches();
        });
    }

    private void refreshSwitches() {
        // Each button's "state" controller page is "on" or "off", following its flag.
        getChildByPath("m_btnSound").controllers.setPage("state", gameRoot.settings.soundOn ? "on" : "off");
        getChildByPath("m_btnMusic").controllers.setPage("state", gameRoot.settings.musicOn ? "on" : "off");
    }

    @Override
    public boolean onBackPressed() {
        hide();
        // Returning true marks the back key as handled after closing.
        return true;
    }
}
