/*
 * A short prompt that loads its layout, shows a message and animates itself. It scales up and
 * fades in while rising 60 units from 35% of the screen height. After 0.6 s it drifts up 30 more
 * units, fades out and removes itself. checkTranslation re-applies the default font to the title.
 */
package unnamed;

import com.dradetra.tween.EaseType;

/**
 * 通用提示弹框
 */
public class LanguagePrompt extends com.dradetra.PromptView {
    private String currentLanguage;
    private String logTag = "BigTis";

    @Override
    protected void onEnterStage() {
        super.onEnterStage();
        disableInteraction();
        setPivot(0.5f, 0f);
        setUniformScale(0.9f);
        setAlpha(0f);
        // With a height of 1280, startY is 448; the prompt rises to 388 and then to 358.
        float startY = gameRoot.getHeight() * 0.35f;
        setPosition(0f, startY);
        addTween(com.dradetra.tween.Tweens.sequence(com.dradetra.tween.Tweens.delay(0f), com.dradetra.tween.Tweens.scaleTo(0.6f, 1f, EaseType.QuintOut)));
        addTween(com.dradetra.tween.Tweens.sequence(com.dradetra.tween.Tweens.delay(0f), com.dradetra.tween.Tweens.fadeTo(0.6f, 1f)));
        addTween(com.dradetra.tween.Tweens.sequence(com.dradetra.tween.Tweens.delay(0f), com.dradetra.tween.Tweens.moveTo(0.6f, 0f, startY - 60f, EaseType.QuintOut)));
        addTween(com.dradetra.tween.Tweens.sequence(com.dradetra.tween.Tweens.delay(0.6f), com.dradetra.tween.Tweens.moveTo(0.8f, 0f, startY - 90f, EaseType.QuadInOut)));
        // The fade-out ends with a remove step, so the prompt takes itself off the stage after 1.4
        // s in total.
        addTween(com.dradetra.tween.Tweens.sequence(com.dradetra.tween.Tweens.delay(0.6f), com.dradetra.tween.Tweens.fadeTo(0.8f, 0f)
                , com.dradetra.tween.Tweens.remove()));

    }

    public LanguagePrompt(String text) {
        // The layout is loaded before titleField is given a language and text.
        showPrompt();
        titleField.setLanguage(gameRoot.getLanguageCode());
        setMessage(text);
    }


    void showPrompt() {
        addChildFromUrl("common/新通用提示");
        // Stretches the width to the full game root and keeps the current height.
        setSize(gameRoot.getWidth(), getHeight());
    }

    @Override
    public boolean checkTranslation(com.dradetra.GameRoot.TextEntry entry, boolean requiredNotify) {
        if (titleField == null) {
            return false;
        }

        refreshFont();
        return true;
    }

    void refreshFont() {
        String languageCode = gameRoot.getLanguageCode();
        final String defaultFontName = gameRoot.getDefaultFontName();
        titleField.setFont(defaultFontName);
        if (com.dradetra.GuiUtils.debugLog) {
            com.dradetra.GuiUtils.log(logTag, "调用多语言", currentLanguage, languageCode, defaultFontName);
        }
    }

    public void setMessage(String text) {
        titleField.setLabelText(text, true);
    }


}
