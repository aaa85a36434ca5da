/*
 * Shows the startup loading screen. A progress bar animates over a chosen duration while the
 * MainScene bundle loads. The scene switches to MainScene only when both have finished and the
 * privacy agreement is accepted. enterMainScene is called from the bundle-load callback, from the
 * end of the progress tween and from the agreement paths. Each call returns early until every gate
 * holds, and sceneSwitched makes the switch happen once. The agreement and a launch counter are
 * kept in the "start_page" preferences, and onFrame advances timers, counts elapsed time and
 * updates the percentage label.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.draranex.core.AdPointId;
import com.draranex.core.GameContext;
import com.draranex.core.Player;
import com.dradetra.ParticleEffectView;
import com.dradetra.GameRoot;
import com.dradetra.ProgressBar;
import com.dradetra.ClickableComponent;
import com.dradetra.TextLabel;
import com.dradetra.Scene;
import com.dradetra.GuiUtils;
import com.dradetra.tween.EaseType;
import com.dradetra.tween.Tweens;

public class LoadingScene extends Scene {
    private String logTag = "LoadingScene";

    // 加载持续时间
    private float loadDuration;

    public LoadingScene() {
        // Only a starting value; onEnterStage replaces it with 15, 3 or 1 second.
        loadDuration = 1f;
        enterCount = 0;
        //初始化界面
        addChildFromUrl("loading/加载界面");
    }

    // 当前启动次数
    private int enterCount;
    // 是否同意
    private boolean policyChecked = true;


    private float totalRunTime;
    /**
     * onFrame clamps this to loadDuration, and reaching loadDuration is one of the gates in
     * enterMainScene.
     */
    private float elapsedTime;

    private boolean resourcesLoaded;
    private boolean sceneSwitched;
    private Preferences preferences;
    private Player player;
    private ParticleEffectView introView;

    @Override
    protected void onEnterStage() {
        // game must be set before recordEnterCount runs, since that method calls game.adManager.
        game = (GameContext) gameRoot;
        this.player = game.player;
        player.reporter.reportLoad();


        // 进度条
        loadingBar = (ProgressBar) getChildByPath("m_bar");
        // The bar starts empty. Each tween fills it to 1, and onFrame shows that value as a
        // percentage.
        loadingBar.setValue(0);
        titleText = (TextLabel) loadingBar.getChildByPath("title");
        // Runs before firstEnter is decided because it updates enterCount, which settles the
        // first-open case on iOS and desktop.
        recordEnterCount();
        boolean firstEnter = player.gameLogic.getOpenCount() == 1;
        // BOSS设置- 测试  - 新手用户 加载15s
        firstEnter = GuiUtils.isIOS() ||  GuiUtils.isDesktop() ? enterCount == 1 : firstEnter;
        controllers.setPage("isFirstOpen", firstEnter ? "yes":"no");

        // A first open waits 15 s and later opens wait 3 s. The isDesktop() check below then forces 1 s
        // in every case.
        if (firstEnter) {
            // BOSS设置- 新手用户 加载15s
            loadDuration = 15f;
            GuiUtils.log(logTag, "首次登录", controllers.getPage("isFirstOpen"));
        }else{
            loadDuration = 3;
        }

        if(GuiUtils.isDesktop()){
            loadDuration = 1f;
        }

        GuiUtils.log(logTag, "m_loadTime = "+ loadDuration);

        loadMainScene();
        // 播放进度条动画
        startProgressTween(loadDuration);

        registerUpdateNode();
        // 是否同意协议
        preferences = Gdx.app.getPreferences("start_page");
        boolean consent = preferences.getBoolean("has_allowed", false);
        controllers.setPage("hasAgree", consent ? "yes":"no");

        getChildByPath("m_textBtn").controllers.setPage("hasAgree", consent ? "yes":"no");
        //----------------------隐私协议点击
        if(consent){

            // With consent already stored, the agree button is hidden and agreeButton stays null,
            // so toggleAgreement returns at once.
            hideStartButton();
        }else{
            agreeButton = (ClickableComponent) getChildByPath("m_btn");
            agreeButton.addClickListener(event-> toggleAgreement());
        }

        ClickableComponent privacyPolicyButton = (ClickableComponent) getChildByPath("m_textBtn", "policyBtn");
        privacyPolicyButton.addClickListener(event-> {
                    game.adManager.openPrivacyPolicy();
                }
        );

        ClickableComponent termsButton = (ClickableComponent) getChildByPath("m_textBtn", "termsBtn");
        termsButton.addClickListener(e-> {
                    game.adManager.openTermsOfService();
                }
        );

        // 返回键或 F1 时退出
        backKeyListener = keyCode-> {
            if (keyCode == Input.Keys.BACK || keyCode == Input.Keys.F1) {
                Gdx.app.exit();
                return true;
            }
            return false;
        };
        gameRoot.addKeyDownListener(backKeyListener);
        game.adManager.onLoadingShown();

        //-----------------------播放启动音效
        gameRoot.audio.playSound( "loading/sound/sound_logo出现");
        // Used by the ConsentDialog that enterMainScene opens when policyChecked is false. That
        // can only happen after toggleAgreement unticked the box, so agreeButton is set when
        // onConfirm uses it.
        agreementCallback = new ConsentDialog.ConsentListener() {
            @Override
            public void onConfirm() {
                player.reporter.reportTermsRejected(1);
                policyChecked = true;
                agreeButton.controllers.setPage("state", "ok");
                saveAgreement();
                hideStartButton();
                enterMainScene();
            }

            @Override
            public void onCancel() {
                player.reporter.reportTermsRejected(2);
                //取消退出
                Gdx.app.exit();

            }
        };

        // 每秒检查一次，剩余加载时间超过3秒时缩短为3秒
        timers.schedule(1f, ()->{
            // Example: with a 15 s load and 4 s elapsed, 11 s remain, so loadDuration becomes 7
            // and the bar tween restarts over 3 s. Once 3 s or less remain, nothing changes.
            boolean skipLoading = player.gameLogic.getSwitchConfig().skipLoadingEnabled;
            if(skipLoading && loadDuration - elapsedTime > 3f){
                loadDuration = elapsedTime + 3;
                GuiUtils.log(logTag, "CheckSkipLoading m_loadTime = "+ loadDuration);
                startProgressTween(3f);
            }
        }, "CheckSkipLoading", -1);


    }

    private void startProgressTween(float duration) {
        // Killing the old tweens drops their pending completion call, so only the newest sequence
        // reaches enterMainScene.
        loadingBar.killAllTweens();
        progressTween = Tweens.rotateTo(duration, 1f, EaseType.QuadOut);
        loadingBar.addTween(Tweens.sequence(new com.dradetra.tween.Tween[]{
                progressTween,
                Tweens.call(()-> {
                    // The bar is full, so the countdown is over, though onFrame adds this frame's
                    // time only after the tweens have run.
                    elapsedTime = loadDuration;
                    enterMainScene();

                })
        }));
    }

    private void hideStartButton() {
        getChildByPath("m_btn").setInternalVisible(false);
    }

    private void loadMainScene() {

        // The bundle load starts 0.5 s after entering, and callbacks with complete false are
        // ignored.
        addTween(Tweens.call(0.5f, ()-> {
            gameRoot.loadBundle("MainScene", (progress, complete)-> {
                if (complete) {
                    GuiUtils.log(logTag, "加载资源完成 mRunTime = "+totalRunTime);
                    resourcesLoaded = true;
                    enterMainScene();
                }
            });

        }));
    }

    private void enterMainScene() {
        if (!resourcesLoaded) {
            GuiUtils.log(logTag, "没加载完资源");
            return;
        }
        if (sceneSwitched) {
            GuiUtils.log(logTag, "已切换场景");

            return;
        }
        // The full bar and onFrame's clamp both set elapsedTime to loadDuration, so this check
        // passes once the countdown is over.
        if (elapsedTime < loadDuration) {
            GuiUtils.log(logTag, "倒计时没走完", elapsedTime, loadDuration);
            return;
        }
        // Each call that gets here with the box unticked opens a ConsentDialog wired to
        // agreementCallback.
        if (!policyChecked) {
            GuiUtils.log(logTag, "没点勾");
            // 这种情况是 加载完成了  但是没勾选
            ((ConsentDialog)openPopup(ConsentDialog.class, this)).setListener(agreementCallback);
            return;
        }
        // Set before switching so any later call, from whichever path, returns at the check above.
        sceneSwitched = true;


        // Reaching here means policyChecked is true, so consent is saved if it has not been stored
        // yet.
        if (!preferences.getBoolean("has_allowed", false)) {
            saveAgreement();
        }

        if(introView != null){
            introView.dispose();
            introView = null;
        }
        // 多次进入才检测 首个开屏广告
        if(enterCount > 1){
            //显示开屏广告
            game.adManager.showOpenAd(AdPointId.OPEN_AD);
        }


        GuiUtils.log(logTag, "进入游戏", totalRunTime);
        // The listener unloads the LoadingScene bundle through the old scene's gameRoot once the
        // switch to a new MainScene happens.
        game.switchScene(MainScene::new, 0.4F, (GameRoot.SceneListener) oldScene-> {
            oldScene.gameRoot.unloadBundle("LoadingScene");//卸载掉该包
        });
        GuiUtils.log(logTag, "切换主场景");

    }

    /**
     * flush writes the flag to storage at once, so it survives the app exiting.
     */
    public void saveAgreement() {
        preferences.putBoolean("has_allowed", true);
        preferences.flush();
    }

    /**
     * Reads, increments and saves the launch count, so the first launch goes from 0 to 1. From the
     * second launch on it preloads the open ad that enterMainScene shows under the same enterCount
     * > 1 condition.
     */
    private void recordEnterCount() {

        preferences = Gdx.app.getPreferences("start_page");
        enterCount = preferences.getInteger("enterGameCount", 0);
        enterCount ++;
        preferences.putInteger("enterGameCount", enterCount);
        preferences.flush();

        GuiUtils.log(logTag, "进入次数", enterCount);

        if(enterCount > 1){
            // 初始化 多次进入才检测 首个开屏广告
            game.adManager.loadOpenAd(AdPointId.OPEN_AD);
        }

    }

    @Override
    protected void onDispose() {
        super.onDispose();
        game.removeMessageReceivers(this);

        // The key listener is removed only if onEnterStage registered it.
        if (backKeyListener != null) {
            game.removeKeyDownListener(backKeyListener);
        }
    }

    private TextLabel titleText;
    private ProgressBar loadingBar;

    private GameRoot.KeyDownListener backKeyListener;

    private GameContext game;
    private ConsentDialog.ConsentListener agreementCallback;
    private ClickableComponent agreeButton;
    private com.dradetra.tween.Tween progressTween;


    /**
     * Ticking saves consent and tries to enter the main scene right away. Unticking only resets
     * the state, so the next enterMainScene call that passes the other gates opens the consent
     * dialog.
     */
    public void toggleAgreement() {
        if (agreeButton == null) return;
        if (!policyChecked) {
            policyChecked = true;
            agreeButton.controllers.setPage("state", "ok");
            saveAgreement();
            hideStartButton();
            enterMainScene();
        } else {
            policyChecked = false;
            agreeButton.controllers.setPage("state", "no");
        }
    }

    @Override
    public void onFrame(float delta) {
        timers.advance(delta);
        elapsedTime += delta;
        totalRunTime += delta;
        // The clamp keeps elapsedTime at loadDuration once reached, which the gate in
        // enterMainScene and the skip check's remaining time both rely on.
        elapsedTime = elapsedTime >= loadDuration ? loadDuration : elapsedTime;

        if (loadingBar != null && titleText != null) {
            // The bar value runs from 0 to 1, and the cast truncates, so 0.374 shows as 37%.
            int progress = (int) (loadingBar.getValue() * 100);
            titleText.setLabelText(progress + "%");
        } else{
            GuiUtils.log(logTag, "m_loadingBar=" + loadingBar, "m_percentText="+ titleText);

        }
    }

}
