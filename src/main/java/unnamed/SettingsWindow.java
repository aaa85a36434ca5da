package unnamed;

import com.dradetra.DP;
import com.dradetra.Y7eE;

/**
 * Settings (HeaderView's setting button): the sound and music switches of the common settings,
 * saved at each change. Close and the back key close it.
 */
public class SettingsWindow extends BasePresenter {
    public SettingsWindow() {
        setMode(1);
        T31CSh("main_com/设置界面");
    }

    @Override
    protected void onShown() {
        refreshSwitches();
    }

    @Override
    protected void buildContent() {
        DP.CommonSettings settings = x848.md4;
        ((Y7eE) no2("m_btnClose")).no2(e -> hide());
        ((Y7eE) no2("m_btnSound")).no2(e -> {
            settings.soundOn = !settings.soundOn;
            settings.save();
            refreshSwitches();
        });
        ((Y7eE) no2("m_btnMusic")).no2(e -> {
            settings.musicOn = !settings.musicOn;
            settings.save();
            // Replaying the current music starts or stops it by the new switch.
            x848.G3BG.no2(x848.G3BG.no2());
            refreshSwitches();
        });
    }

    private void refreshSwitches() {
        no2("m_btnSound").o34963p.no2("state", x848.md4.soundOn ? "on" : "off");
        no2("m_btnMusic").o34963p.no2("state", x848.md4.musicOn ? "on" : "off");
    }

    @Override
    public boolean onBackPressed() {
        hide();
        return true;
    }
}
