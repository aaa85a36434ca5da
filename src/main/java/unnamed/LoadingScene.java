package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.draranex.core.AdPointId;
import com.draranex.core.GameContext;
import com.draranex.core.Player;
import com.dradetra.Bd9YHIj;
import com.dradetra.DP;
import com.dradetra.Ej26P02u;
import com.dradetra.Y7eE;
import com.dradetra.gw;
import com.dradetra.p8ZC75;
import com.dradetra.qDk40E;
import com.dradetra.tween.EaseType;
import com.dradetra.tween.S0;

/**
 * Loading screen. It switches to MainScene only when all of these hold: resources are loaded, the
 * countdown has reached loadDuration, and the policy box is checked.
 */
public class LoadingScene extends p8ZC75 {
    private String logTag = "LoadingScene";

    // 加载持续时间
    private float loadDuration;

    public LoadingScene() {
        loadDuration = 1f;
        enterCount = 0;
        //初始化界面
        T31CSh("loading/加载界面");
    }

    // 当前启动次数
    private int enterCount;
    // 是否同意
    private boolean policyChecked = true;


    private float totalRunTime;
    private float elapsedTime;

    private boolean resourcesLoaded;
    private boolean sceneSwitched;
    private Preferences preferences;
    private Player player;
    private Bd9YHIj introView;

    @Override
    protected void Kq79hnU6() {
        game = (GameContext) x848;
        this.player = game.player;
        player.reporter.reportLoad();


        // 进度条
        loadingBar = (Ej26P02u) no2("m_bar");
        // The bar starts empty. Each tween fills it to 1, and x848 shows that value as a
        // percentage.
        loadingBar.s84(0);
        titleText = (gw) loadingBar.no2("title");
        // Must run before firstEnter is computed, because the override below reads enterCount.
        recordEnterCount();
        boolean firstEnter = player.gameLogic.getOpenCount() == 1;
        // BOSS设置- 测试  - 新手用户 加载15s
        firstEnter = qDk40E.B437x6() ||  qDk40E.ml() ? enterCount == 1 : firstEnter;
        o34963p.no2("isFirstOpen", firstEnter ? "yes":"no");

        // A first open waits 15 s and later opens wait 3 s. The ml() check below then forces 1 s
        // in every case.
        if (firstEnter) {
            // BOSS设置- 新手用户 加载15s
            loadDuration = 15f;
            qDk40E.no2(logTag, "首次登录", o34963p.no2("isFirstOpen"));
        }else{
            loadDuration = 3;
        }

        if(qDk40E.ml()){
            loadDuration = 1f;
        }

        qDk40E.no2(logTag, "m_loadTime = "+ loadDuration);

        // Resource loading and the progress tween run at the same time. Each calls enterMainScene
        // when it finishes, and only the last one to finish gets past its guards.
        loadMainScene();
        // 播放进度条动画
        startProgressTween(loadDuration);

        whe();
        // 是否同意协议
        preferences = Gdx.app.getPreferences("start_page");
        boolean consent = preferences.getBoolean("has_allowed", false);
        o34963p.no2("hasAgree", consent ? "yes":"no");

        // With consent already stored, no toggle listener is attached and agreeButton stays null.
        no2("m_textBtn").o34963p.no2("hasAgree", consent ? "yes":"no");
        //----------------------隐私协议点击
        if(consent){

            hideStartButton();
        }else{
            agreeButton = (Y7eE) no2("m_btn");
            agreeButton.no2(event-> toggleAgreement());
        }

        Y7eE privacyPolicyButton = (Y7eE) no2("m_textBtn", "policyBtn");
        privacyPolicyButton.no2(event-> {
                    game.adManager.clearAdCache();
                }
        );

        Y7eE termsButton = (Y7eE) no2("m_textBtn", "termsBtn");
        termsButton.no2(e-> {
                    game.adManager.initAds();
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
        x848.no2(backKeyListener);
        game.adManager.showSplashAd();

        //-----------------------播放启动音效
        x848.G3BG.T31CSh( "loading/sound/sound_logo出现");
        agreementCallback = new ConsentDialog.ConsentListener() {
            @Override
            public void onConfirm() {
                player.reporter.reportTermsRejected(1);
                policyChecked = true;
                agreeButton.o34963p.no2("state", "ok");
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
        kZ.no2(1f, ()->{
            // Example: with loadDuration 15 and elapsedTime 4, 11 s remain, so loadDuration
            // becomes 7 and the bar restarts with a 3 s tween.
            boolean skipLoading = player.gameLogic.getSwitchConfig().skipLoadingEnabled;
            if(skipLoading && loadDuration - elapsedTime > 3f){
                loadDuration = elapsedTime + 3;
                qDk40E.no2(logTag, "CheckSkipLoading m_loadTime = "+ loadDuration);
                startProgressTween(3f);
            }
        }, "CheckSkipLoading", -1);


    }

    private void startProgressTween(float duration) {
        loadingBar.FvLymO2();
        progressTween = S0.ml(duration, 1f, EaseType.QuadOut);
        loadingBar.T31CSh(S0.no2(new com.dradetra.tween.no2[]{
                progressTween,
                S0.no2(()-> {
                    // The bar is full, so the countdown is over, though x848 adds this frame's
                    // time only after the tweens have run.
                    elapsedTime = loadDuration;
                    enterMainScene();

                })
        }));
    }

    private void hideStartButton() {
        no2("m_btn").B437x6(false);
    }

    private void loadMainScene() {

        T31CSh(S0.no2(0.5f, ()-> {
            x848.no2("MainScene", (progress, complete)-> {
                if (complete) {
                    qDk40E.no2(logTag, "加载资源完成 mRunTime = "+totalRunTime);
                    resourcesLoaded = true;
                    enterMainScene();
                }
            });

        }));
    }

    private void enterMainScene() {
        // Every guard returns without switching. Later triggers (load finished, tween finished,
        // agreement) call this again.
        if (!resourcesLoaded) {
            qDk40E.no2(logTag, "没加载完资源");
            return;
        }
        if (sceneSwitched) {
            qDk40E.no2(logTag, "已切换场景");

            return;
        }
        // The full bar and x848's clamp both set elapsedTime to loadDuration, so this check
        // passes once the countdown is over.
        if (elapsedTime < loadDuration) {
            qDk40E.no2(logTag, "倒计时没走完", elapsedTime, loadDuration);
            return;
        }
        if (!policyChecked) {
            qDk40E.no2(logTag, "没点勾");
            // 这种情况是 加载完成了  但是没勾选
            ((ConsentDialog)no2(ConsentDialog.class, this)).setListener(agreementCallback);
            return;
        }
        // Set before switching so that any later call from the tween, the loader or the consent
        // listener returns early.
        sceneSwitched = true;


        // policyChecked starts true, so consent can reach this point without having been saved. It
        // is stored here in that case.
        if (!preferences.getBoolean("has_allowed", false)) {
            saveAgreement();
        }

        if(introView != null){
            introView.B437x6();
            introView = null;
        }
        // 多次进入才检测 首个开屏广告
        if(enterCount > 1){
            //显示开屏广告
            game.adManager.showBannerAt(AdPointId.OPEN_AD);
        }


        qDk40E.no2(logTag, "进入游戏", totalRunTime);
        game.no2(MainScene::new, 0.4F, (DP.HM) oldScene-> {
            oldScene.x848.xu5s57Ba("LoadingScene");//卸载掉该包
        });
        qDk40E.no2(logTag, "切换主场景");

    }

    public void saveAgreement() {
        preferences.putBoolean("has_allowed", true);
        preferences.flush();
    }

    private void recordEnterCount() {

        preferences = Gdx.app.getPreferences("start_page");
        // The count starts at 1 on the first launch. The flush writes it at once, so the launch is
        // counted even if the game later quits.
        enterCount = preferences.getInteger("enterGameCount", 0);
        enterCount ++;
        preferences.putInteger("enterGameCount", enterCount);
        preferences.flush();

        qDk40E.no2(logTag, "进入次数", enterCount);

        // Ad loading starts here, on launches after the first, so that enterMainScene can show the
        // opening ad on those launches.
        if(enterCount > 1){
            // 初始化 多次进入才检测 首个开屏广告
            game.adManager.loadOpenAdAt(AdPointId.OPEN_AD);
        }

    }

    @Override
    protected void zbp1Z() {
        super.zbp1Z();
        // Unregisters this scene and its back-key listener, so the key no longer exits the app
        // after the switch.
        game.dispatch(this);

        if (backKeyListener != null) {
            game.T31CSh(backKeyListener);
        }
    }

    private gw titleText;
    private Ej26P02u loadingBar;

    private DP.v1 backKeyListener;

    private GameContext game;
    private ConsentDialog.ConsentListener agreementCallback;
    private Y7eE agreeButton;
    private com.dradetra.tween.no2 progressTween;


    public void toggleAgreement() {
        if (agreeButton == null) return;
        if (!policyChecked) {
            policyChecked = true;
            agreeButton.o34963p.no2("state", "ok");
            saveAgreement();
            hideStartButton();
            enterMainScene();
        } else {
            policyChecked = false;
            agreeButton.o34963p.no2("state", "no");
        }
    }

    @Override
    public void x848(float delta) {
        kZ.no2(delta);
        elapsedTime += delta;
        totalRunTime += delta;
        // Clamping lets the elapsedTime < loadDuration check in enterMainScene pass. It also keeps
        // loadDuration - elapsedTime non-negative for the skip check.
        elapsedTime = elapsedTime >= loadDuration ? loadDuration : elapsedTime;

        if (loadingBar != null && titleText != null) {
            // The bar value runs from 0 to 1. For example, 0.456 becomes 45, since the cast
            // truncates.
            int progress = (int) (loadingBar.S6T() * 100);
            titleText.xu5s57Ba(progress + "%");
        } else{
            qDk40E.no2(logTag, "m_loadingBar=" + loadingBar, "m_percentText="+ titleText);

        }
    }

}
