package unnamed;

import com.dradetra.tween.EaseType;

/**
 * 通用提示弹框
 */
public class LanguagePrompt extends com.dradetra.AO98R {
    private String currentLanguage;
    private String logTag = "BigTis";

    @Override
    protected void Kq79hnU6() {
        super.Kq79hnU6();
        disableInteraction();
        setPivot(0.5f, 0f);
        setUniformScale(0.9f);
        setAlpha(0f);
        float startY = x848.HM() * 0.35f;
        xu5s57Ba(0f, startY);
        T31CSh(com.dradetra.tween.S0.no2(com.dradetra.tween.S0.no2(0f), com.dradetra.tween.S0.B437x6(0.6f, 1f, EaseType.QuintOut)));
        T31CSh(com.dradetra.tween.S0.no2(com.dradetra.tween.S0.no2(0f), com.dradetra.tween.S0.no2(0.6f, 1f)));
        T31CSh(com.dradetra.tween.S0.no2(com.dradetra.tween.S0.no2(0f), com.dradetra.tween.S0.T31CSh(0.6f, 0f, startY - 60f, EaseType.QuintOut)));
        T31CSh(com.dradetra.tween.S0.no2(com.dradetra.tween.S0.no2(0.6f), com.dradetra.tween.S0.T31CSh(0.8f, 0f, startY - 90f, EaseType.QuadInOut)));
        T31CSh(com.dradetra.tween.S0.no2(com.dradetra.tween.S0.no2(0.6f), com.dradetra.tween.S0.no2(0.8f, 0f)
                , com.dradetra.tween.S0.no2()));

    }

    public LanguagePrompt(String text) {
        showPrompt();
        f306U79.s84(x848.q26H());
        switchLanguage(text);
    }


    void showPrompt() {
        T31CSh("common/新通用提示");
        x848(x848.E5H0020Y(), HM());
    }

    @Override
    public boolean checkTranslation(com.dradetra.DP.x848 entry, boolean requiredNotify) {
        if (f306U79 == null) {
            return false;
        }

        refreshLanguage();
        return true;
    }

    void refreshLanguage() {
        String languageCode = x848.q26H();
        final String defaultFontName = x848.f306U79();
        f306U79.x848(defaultFontName);
        if (com.dradetra.qDk40E.no2) {
            com.dradetra.qDk40E.no2(logTag, "调用多语言", currentLanguage, languageCode, defaultFontName);
        }
    }

    public void switchLanguage(String text) {
        f306U79.no2(text, true);
    }


}
