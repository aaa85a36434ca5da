/*
 * Runs a libGDX game from one root display node: it fits the view to the screen, loads asset
 * bundles through a package loader and a resource loader, swaps the active scene, and routes
 * keyboard, scroll, touch and gesture input to registered listeners. applySetup stores the config,
 * lays out the view, then start rebuilds language metadata and loaders, begins loading the start
 * bundle and takes over Gdx input. Each renderFrame clamps the delta, advances input and unpaused
 * timers, runs onFrame (timers, messages, tweens, update listeners) only while timeScale is above
 * 0, and then renders. The static instance, timeScale, isLoadingPackage and the lazily built
 * listener arrays are state shared across these paths. loadBundle and switchScene schedule their
 * work as tweens and timers instead of finishing it inside the call.
 */
package com.dradetra;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.dradetra.tween.Tweens;
import com.dradetra.tween.TweenManager;

/**
 * 游戏根节点：负责屏幕适配、资源加载、场景切换与输入分发。
 */
public class GameRoot extends DisplayObject implements InputProcessor {
    /** 游戏根节点单例（静态） */
    public static GameRoot instance;
    /** 语言→字体映射 */
    public ObjectMap<String, FontConfig> fontConfigs;
    /** 语言代码，默认英文 */
    public String languageCode = "en";
    /**
     * Raised by loadBundle for blocking bundles and cleared in disposeInternal.
     */
    public boolean isLoadingPackage;
    /** 默认字体配置 */
    public FontConfig defaultFontConfig;
    /** 根节点下当前场景 */
    protected Scene currentScene;
    /** 在 onFrame 中推进的计时器 */
    public TimerQueue timers = new TimerQueue();
    /** 在 renderFrame 中推进的计时器 */
    public TimerQueue unpausedTimers = new TimerQueue();
    /** 游戏基础配置 */
    public CommonSettings settings = new CommonSettings();
    /** 音效与音乐 */
    public AudioPlayer audio = new AudioPlayer(this);
    /** 调度器 */
    public MessageDispatcher messageDispatcher = new MessageDispatcher(this::handleMessage);
    /** 资源加载器（图集、音效、字体等） */
    public PackageLoader packageLoader;
    /** UI 包与场景资源管理 */
    public ResourceLoader resourceLoader;
    /** 大于 0 时执行逻辑更新，为 0 时暂停 */
    protected int timeScale = 1;
    /** 累计运行时间（秒） */
    protected float elapsedTime = 0f;
    /** 渲染器 */
    public RenderBatch renderer;
    /** 事件分发器 */
    public EventDispatcher eventDispatcher;
    /** 大于 0 时忽略触摸按下 */
    private float touchCooldown;
    /** 屏幕适配视口 */
    public ScalingViewport viewport;
    /** 触摸管理 */
    public InputRouter inputRouter;
    /**
     * Disposed and set to null by disposeInternal when it is non-null.
     */
    public InputHandler inputHandler;
    /**
     * True from applyLayout until the end of the next renderFrame.
     */
    public boolean layoutDirty;
    /** 键盘事件监听器 */
    private Array<KeyDownListener> inputListeners;
    /**
     * Asked in order by keyUp before its built-in key shortcuts run. Created lazily by
     * addKeyUpListener and set to null on dispose.
     */
    private Array<KeyUpListener> keyUpListeners;
    /** 滚轮事件监听器 */
    private Array<ScrollListener> scrollListeners;
    /** 手势事件分发器 */
    GestureDetector gestureDetector;
    /**
     * Receivers that GestureDispatcher fans gestures out to. When the last one is removed, the
     * detector is dropped as well.
     */
    private Array<GestureListener> gestureListeners;
    /** 通用多语言文本 */
    public ObjectMap<String, ObjectMap<String, String>> languageTexts;
    public ObjectMap<String, ObjectMap<String, TextEntry>> languageMeta;
    /** 在 onFrame 中更新 */
    public RenderRoot loaderRoot;
    /** 在 renderFrame 中更新 */
    public RenderRoot updateRoot;
    /** 切换语言时刷新 */
    public RenderRoot languageRoot;
    /**
     * Updated in every onFrame and released in disposeInternal.
     */
    public FrameUpdater frameUpdater;
    /**
     * Stored by start. reloadResources, preloadBundle, loadBundle and unloadBundle all read it, so
     * start must run before any of them.
     */
    private SetupConfig setupConfig;
    /** 上次 renderFrame 的时间戳 */
    public long lastFrameTime;
    /**
     * Rebuilt by applyLayout at the origin with the root's width and height. It is null until the
     * first layout.
     */
    private Rectangle viewBounds;
    /**
     * A SnapshotArray, so that onFrame can iterate over it while listeners add or remove entries.
     */
    private SnapshotArray<UpdateListener> updateListeners;
    /**
     * Design size passed to computeLayout. applySetup overwrites both values from the config.
     */
    private int designWidth = 540;
    private int designHeight = 960;
    /**
     * Failures counted during the current loadBundle poll.
     */
    private int loadRetries = 0;

    /**
     * Called once per logic frame from onFrame with the clamped delta, in the order the listeners
     * were added.
     */
    public static interface UpdateListener {
        void update(float delta);
    }
    /**
     * 场景加载回调接口，进度来自 PackageLoader。
     */
    public static interface ProgressListener {
        /**
         * progress comes from packageLoader.getProgress. When done is true, that call is the last
         * one for the load.
         */
        void onProgress(float progress, boolean done);
    }

    /**
     * 通用设置，保存在 Preferences 中。
     */
    public static class CommonSettings {
        /**
         * Assigned by load and used by save, so load must run first. The GameRoot constructor
         * calls it.
         */
        private Preferences prefs;
        public boolean soundOn = true;
        public boolean musicOn = true;
        /**
         * An empty value means the player has chosen no language, and getLanguageCode then falls
         * back to the root's languageCode.
         */
        public String languageCode = "";
        public boolean shockOn = true;
        public String countryCode = "";
        /**
         * 保存语言及显示设置记录。
         */
        public void save() {
            // These keys must match the ones read in load. A renamed key would make a saved value
            // come back as its default.
            prefs.putBoolean("isSoundOpen", soundOn);
            prefs.putBoolean("isMusicOpen", musicOn);
            prefs.putString("languageCode", languageCode);
            prefs.putString("countryCode", countryCode);
            prefs.putBoolean("isShockOpen", shockOn);
            prefs.flush();
        }
        /**
         * 文件不存在时取默认值。
         */
        public void load() {
            // Each getter passes the field's current value as the default, so keys that are
            // missing keep the initialiser values.
            prefs = Gdx.app.getPreferences("CommonSetting");
            soundOn = prefs.getBoolean("isSoundOpen", soundOn);
            musicOn = prefs.getBoolean("isMusicOpen", musicOn);
            languageCode = prefs.getString("languageCode", languageCode);
            countryCode = prefs.getString("countryCode", countryCode);
            shockOn = prefs.getBoolean("isShockOpen", shockOn);
        }
    }
    /**
     * 字体配置，key 由 family、leading 与 size 组成。
     */
    public static class FontConfig {
        /**
         * Built by buildKey from family, leading and size joined with "|". Style, scale, spacing
         * and offset are not part of it, so configs that differ only in those share a key.
         */
        public String key;
        public String file;
        public String path;
        public int size;
        public String family;
        public int leading = 60;
        /**
         * The copy constructor does not carry this over, so copies start at 0.
         */
        public float offset = 0;
        public float scale = 1f;
        public float spacing = 1f;
        public String style;
        /**
         * 设置字号并返回自身。
         */
        public FontConfig setSize(int size) {
            // Every setter rebuilds the key, so key stays in step with family, leading and size.
            this.size = size;
            buildKey();
            return this;
        }
        /**
         * Stores the file as both file and path, derives family and rebuilds the key. For example,
         * "res/Title.ttf" with line height 60 and size 32 gives family "Title" and key
         * "Title|60|32". Style is left untouched.
         */
        void init(String fontFile, int lineHeight, int fontSize) {
            this.file = fontFile;
            // replace removes every occurrence, not only a leading one, and the same holds for the
            // extensions on the next line.
            String raw = fontFile.replace("res/", "");
            raw = raw.replace(".otf", "").replace(".ttf", "");
            this.family = raw;
            this.size = fontSize;
            this.path = fontFile;
            this.leading = lineHeight;
            buildKey();
        }
        /**
         * 构造字体配置，自动提取 family 及 key。
         */
        public FontConfig(String fontFile, int lineHeight, int fontSize) {
            init(fontFile, lineHeight, fontSize);
        }
        /**
         * Changing leading changes the key, so the font is looked up under a different entry
         * afterwards.
         */
        public FontConfig setLeading(int leading) {
            this.leading = leading;
            buildKey();
            return this;
        }
        public FontConfig setStyle(String style) {
            this.style = style;
            buildKey();
            return this;
        }
        /**
         * 含样式的构造函数。
         */
        public FontConfig(String fontFile, int lineHeight, int fontSize, String styleVal) {
            // Style is set before init because init neither reads nor resets it.
            this.style = styleVal;
            init(fontFile, lineHeight, fontSize);
        }
        /**
         * 复制构造函数（不复制 offset）。
         */
        public FontConfig(FontConfig copy) {
            // Passes path, leading and size through init, so family and key are derived again from
            // the path. Scale, spacing and style are then copied by hand.
            init(copy.path, copy.leading, copy.size);
            this.scale = copy.scale;
            this.spacing = copy.spacing;
            this.style = copy.style;
            // The key still depends only on family, leading and size, so it matches the source's
            // key whenever the path-derived family does.
            buildKey();
        }
        /**
         * For example, family "Title", leading 60 and size 24 give "Title|60|24".
         */
        void buildKey() {
            this.key = family + "|" + leading + "|" + size;
        }
        /**
         * Scale does not feed the key, so rebuilding it here leaves it unchanged.
         */
        public FontConfig setScale(float scale) {
            this.scale = scale;
            buildKey();
            return this;
        }
    }
    /**
     * Bundle 配置抽象。
     */
    public static class BundleSpec {
        /**
         * When true, loadBundle finishes all queued loading inside the call and reports done at
         * once instead of polling.
         */
        public boolean loaded = false;
        /**
         * A blocking bundle raises isLoadingPackage on the first completion, which in the polling
         * path holds back done for one more tick.
         */
        public boolean blocking = true;
        /**
         * Asset ids queued by preloadBundle. Ids in packages and dependencies are package ids
         * resolved through resourceLoader into their own atlases, musics and images.
         */
        public Array<String> atlases = new Array<String>(String.class);
        public Array<String> packages = new Array<String>(String.class);
        public Array<String> dependencies = new Array<String>(String.class);
        public Array<String> sounds = new Array<String>(String.class);
        public Array<String> spines = new Array<String>(String.class);
        public Array<String> images = new Array<String>(String.class);
        public Array<String> musics = new Array<String>(String.class);
        /**
         * Filled through addFont with copies, so later changes to the caller's FontConfig do not
         * reach the bundle.
         */
        public Array<FontConfig> fonts = new Array<FontConfig>(FontConfig.class);
        /**
         * 复制字体配置并加入列表。
         */
        public FontConfig addFont(FontConfig font) {
            // The copy drops offset, since the copy constructor does not carry it over.
            FontConfig cloned = new FontConfig(font);
            fonts.add(cloned);
            return cloned;
        }
    }
    /**
     * Everything applySetup and start need: fonts, bundles, loader and batch factories, resource
     * specs, the start bundle or scene, the design size and the default language.
     */
    public static class SetupConfig {
        public SceneFactory sceneFactory;
        public FontConfig defaultFont;
        public ObjectMap<String, FontConfig> fonts = new ObjectMap<String, FontConfig>();
        public ObjectMap<String, BundleSpec> bundles = new ObjectMap<String, BundleSpec>();
        /**
         * Each factory supplies one loader, registered on a new PackageLoader every time
         * reloadResources runs.
         */
        public Array<PackageLoader.Factory> loaderFactories = new Array<PackageLoader.Factory>();
        /**
         * Their batches are added to the renderer after the FontBatch that applySetup always adds
         * first.
         */
        public Array<RenderBatch.Factory> batchFactories = new Array<RenderBatch.Factory>();
        public ObjectMap<String, ResourceLoader.Spec> resourceSpecs = new ObjectMap<String, ResourceLoader.Spec>();
        /**
         * Bundle id that reloadResources loads first. It must be a key of bundles, since
         * loadBundle reads the spec without a check.
         */
        public String startBundle;
        /**
         * When non-empty, the scene created from this id through resourceLoader is shown after the
         * start bundle instead of the one from sceneFactory.
         */
        public String fontScene;
        public int designWidth = 540;
        public int designHeight = 960;
        public String language = "en";
    }

    /**
     * Returning true stops dispatch to later listeners and skips the built-in back handling.
     */
    public static interface KeyDownListener {
        public boolean onKeyDown(int keycode);
    }

    /**
     * Returning true stops dispatch and skips the built-in key shortcuts in keyUp.
     */
    public static interface KeyUpListener {
        public boolean onKeyUp(int keycode);
    }

    /**
     * Called after the new scene is sized, named and added, and before its onEntered.
     */
    public static interface SceneListener {
        void onLoaded(Scene scene);
    }

    /**
     * Invoked from a timers callback, so it runs only during a logic frame.
     */
    public static interface SceneFactory {
        Scene create();
    }

    /**
     * charCode comes from the "mode" field, props holds every other field as a string, and texts
     * holds indexed sub-entries created from "texts" keys.
     */
    public static class TextEntry {
        public int charCode;
        public ObjectMap<String, String> props = new ObjectMap<String, String>();
        public IntMap<TextEntry> texts = null;
    }

    /**
     * Result of computeLayout. Every size is an int truncated from the float math.
     */
    private static class ScreenLayout {
        int screenWidth = 540;
        int screenHeight = 960;
        int viewWidth = 540;
        int viewHeight = 960;
        int designWidth = 540;
        int designHeight = 960;
        float scale = 1f;
    }

    /**
     * 创建根节点并设为单例，初始化渲染、视口与设置。
     */
    public GameRoot() {
        // renderFrame sets instance again on every frame, so the root that rendered most recently
        // holds it.
        GameRoot.instance = this;
        this.gameRoot = this;
        // switchScene keeps the active scene in this map under "scene".
        this.childrenByName = new ObjectMap<String, DisplayObject>();
        this.renderer = new RenderBatch();
        this.eventDispatcher = new EventDispatcher();
        OrthographicCamera coreCam = new OrthographicCamera();
        // A y-down camera, so world y grows downward as it does in screen coordinates.
        coreCam.setToOrtho(true);
        // Starts with the screen size as the world size. applyLayout replaces it with the computed
        // view size.
        this.viewport = new ScalingViewport(Scaling.stretch,
                Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), coreCam);
        // A provisional projection; applyLayout sets it again from the viewport camera.
        this.renderer.setProjection(coreCam.combined);
        this.tweenManager = new TweenManager();
        this.inputRouter = new InputRouter();
        this.loaderRoot = new RenderRoot();
        this.updateRoot = new RenderRoot();
        this.languageRoot = new RenderRoot();
        this.frameUpdater = new FrameUpdater(this);
        this.lastFrameTime = System.currentTimeMillis();
        // Reads Preferences through Gdx.app, so the application must already be running when the
        // root is built.
        this.settings.load();
    }

    /**
     * Asks resourceLoader.load for the package and queues its atlases, musics and images. Unlike
     * loadPackage, it neither skips packages already known nor waits for the loading to finish.
     */
    private void preloadAssets(String pkgId) {
        PackageInfo pkg = resourceLoader.load(pkgId);
        for (String atlasId : pkg.assets.atlases) {
            packageLoader.loadAtlas(atlasId);
        }
        for (String musicId : pkg.assets.musics) {
            packageLoader.loadMusic(musicId);
        }
        for (String imageId : pkg.assets.images) {
            packageLoader.loadImage(imageId);
        }
    }

    /**
     * Only queues work; it is finished by packageLoader.update in loadBundle's poll or by
     * finishLoading. Packages and dependencies are expanded first, then the direct assets and
     * fonts. An unknown bundle id gives a null spec and a NullPointerException at the first loop.
     */
    private void preloadBundle(String bundleId) {
        BundleSpec spec = setupConfig.bundles.get(bundleId);
        for (String packageId : spec.packages) {
            preloadAssets(packageId);
        }
        for (String depId : spec.dependencies) {
            preloadAssets(depId);
        }
        for (String atlasId : spec.atlases) {
            packageLoader.loadAtlas(atlasId);
        }
        for (String soundId : spec.sounds) {
            packageLoader.loadSound(soundId);
        }
        for (String spineId : spec.spines) {
            // Spine assets go through the generic load with the type "spine".
            packageLoader.load("spine", spineId);
        }
        for (String imageId : spec.images) {
            packageLoader.loadImage(imageId);
        }
        for (String musicId : spec.musics) {
            packageLoader.loadMusic(musicId);
        }
        for (FontConfig font : spec.fonts) {
            // Fonts are the only assets here that receive resourceLoader as well.
            packageLoader.loadFont(font, resourceLoader);
        }
    }

    /**
     * 释放游戏根节点和其下所有资源（含静态实例）。
     */
    @Override
    public void dispose() {
        // The flag makes a second dispose call return at once.
        if (disposed) {
            return;
        }
        disposed = true;
        // The input processor is cleared only while it still points here, so one installed by a
        // newer root is left alone.
        if (Gdx.input.getInputProcessor() == this) {
            Gdx.input.setInputProcessor(null);
        }
        // onDispose runs the base dispose logic and then disposeInternal, which frees timers,
        // tweens and loaders before the listener arrays are dropped.
        this.onDispose();
        inputListeners = null;
        keyUpListeners = null;
        scrollListeners = null;
        gestureDetector = null;
        gestureListeners = null;
        tweenManager.kill(this, -1);
        // The renderer is disposed once and set to null, so a later renderFrame returns early on
        // disposed instead of using it.
        if (renderer != null) {
            renderer.dispose();
            renderer = null;
        }
        // Another root may have claimed instance through renderFrame, so it is cleared only while it
        // is still this.
        if (GameRoot.instance == this) {
            GameRoot.instance = null;
        }
    }

    /**
     * 重新加载资源。
     */
    public void reloadResources() {
        // Text metadata is loaded before the loaders are rebuilt, so it is already present when
        // the start bundle's scene is created.
        loadLanguageMeta();
        // A new PackageLoader is built on every call; restart disposes the old one through
        // disposeInternal first.
        this.packageLoader = new PackageLoader();
        for (int i = 0; i < setupConfig.loaderFactories.size; i++) {
            PackageLoader.Factory factory = setupConfig.loaderFactories.get(i);
            PackageLoader.Loader loader = factory.create();
            packageLoader.register(loader);
        }
        // The resource loader is rebuilt as well, and every spec from the config is registered
        // again under its key.
        this.resourceLoader = new ResourceLoader(this);
        for (ObjectMap.Entry<String, ResourceLoader.Spec> spec : setupConfig.resourceSpecs) {
            resourceLoader.addSpec(spec.key, spec.value);
        }

        // startBundle is a bundle id. Ticks without done are ignored. On completion, a
        // non-empty fontScene takes precedence over sceneFactory.
        this.loadBundle(setupConfig.startBundle, (progress, done) -> {
            if (!done) {
                // wait for resources.
            } else if (setupConfig.fontScene != null && !setupConfig.fontScene.isEmpty()) {
                showFontScene(setupConfig.fontScene);
            } else {
                switchScene(setupConfig.sceneFactory);
            }
        });
    }

    /**
     * 屏幕适配。
     */
    public void applyLayout() {
        // "auto" with stretch false leaves scale at 1 and the design equal to the view. For
        // example, design 540x960 on a 1080x1920 screen resolves to fixed_height with factor 2 and
        // a 540x960 view.
        ScreenLayout layout = computeLayout("auto", designWidth, designHeight, false);

        viewport.setWorldSize(layout.viewWidth, layout.viewHeight);
        // The third argument centers the camera on the new world size.
        viewport.update(layout.screenWidth, layout.screenHeight, true);

        // The projection is taken again from the viewport camera, because the world size just
        // changed.
        this.renderer.setProjection(viewport.getCamera().combined);
        viewport.getCamera().update();

        // Setting the size triggers onSizeChanged, which resizes the current scene to match.
        this.setSize(layout.designWidth, layout.designHeight);
        this.setUniformScale(layout.scale);
        // renderFrame clears this at its end, so it is true for exactly one rendered frame after
        // each layout.
        this.layoutDirty = true;
        // Rebuilt after setSize, so the rectangle uses the new width and height.
        viewBounds = new Rectangle(0, 0, getWidth(), getHeight());
    }

    /**
     * Prefers the .jnxt file, converted through ByteUtil, over the .json one. When neither exists,
     * it keeps any existing languageMeta, or creates an empty one, and returns before reading the
     * common texts files.
     */
    public void loadLanguageMeta() {
        String jsonText = null;
        FileHandle fileHandle = Gdx.files.internal("res/jsonmeta/LanguageMeta.jnxt");
        if (fileHandle.exists()) {
            byte[] data = fileHandle.readBytes();
            // The converted bytes are read as text in the platform's default charset.
            jsonText = new String(ByteUtil.convert(data));
        }
        if (jsonText == null) {
            fileHandle = Gdx.files.internal("res/jsonmeta/LanguageMeta.json");
            if (fileHandle.exists()) {
                jsonText = fileHandle.readString();
            }
        }
        if (jsonText == null) {
            // On a reload with no metadata file, the metadata already loaded is kept.
            if (languageMeta == null) {
                languageMeta = new ObjectMap<String, ObjectMap<String, TextEntry>>();
            }
            return;
        }

        // Built in a new map and assigned at the end, so languageMeta is replaced in one step.
        ObjectMap<String, ObjectMap<String, TextEntry>> result =
                new ObjectMap<String, ObjectMap<String, TextEntry>>();
        JsonValue items = new JsonReader().parse(jsonText);
        // Each element of the top-level array is one item carrying at least "key" and "name";
        // getString throws if either one is missing.
        for (JsonValue item = items.child; item != null; item = item.next) {
            String key = item.getString("key");
            String[] parts = key.split("-");
            String serieName = parts[0];
            // The prefix test is only startsWith("ui"), so a series such as "uiMain" is kept
            // unchanged.
            if (!serieName.startsWith("ui")) {
                serieName = "ui://" + serieName;
                parts[0] = serieName;
            }
            ObjectMap<String, TextEntry> entryGroup = result.get(serieName);
            if (entryGroup == null) {
                entryGroup = new ObjectMap<String, TextEntry>();
                result.put(serieName, entryGroup);
            }
            String itemName = item.getString("name");
            // Items that share a series and name merge into one entry, and later fields overwrite
            // earlier ones.
            TextEntry textEntry = entryGroup.get(itemName);
            if (textEntry == null) {
                textEntry = new TextEntry();
                entryGroup.put(itemName, textEntry);
            }
            // A third part starting with "texts" creates a sub-entry at a numeric index. The
            // item's fields are then written to that sub-entry instead of the main entry.
            if (parts.length >= 3) {
                String propName = parts[2];
                if (propName.startsWith("texts")) {
                    // Index 6 skips "texts" and one separator character, so "texts_12" gives "12".
                    // Plain "texts" throws StringIndexOutOfBoundsException, and a non-numeric rest
                    // throws NumberFormatException on the next parse.
                    String indexText = propName.substring(6, propName.length());
                    IntMap<TextEntry> texts = textEntry.texts;
                    if (texts == null) {
                        texts = new IntMap<TextEntry>();
                        textEntry.texts = texts;
                    }
                    // Each such item puts a new sub-entry, so a repeated index replaces the
                    // earlier one.
                    TextEntry entry = new TextEntry();
                    int index = Integer.parseInt(indexText);
                    texts.put(index, entry);
                    textEntry = entry;
                }
            }
            for (JsonValue element = item.child; element != null; element = element.next) {
                // "name" and "key" are skipped, "mode" becomes charCode through asInt, and every
                // other field is kept as a string in props.
                switch (element.name) {
                case "name":
                case "key":
                    break;
                case "mode":
                    textEntry.charCode = element.asInt();
                    break;
                default:
                    textEntry.props.put(element.name, element.asString());
                    break;
                }
            }
        }
        languageMeta = result;
        //for texts
        jsonText = null;
        fileHandle = Gdx.files.internal("res/jsonmeta/LanguageCommonMeta.jnxt");
        if (fileHandle.exists()) {
            byte[] data = fileHandle.readBytes();
            jsonText = new String(ByteUtil.convert(data));
        }
        if (jsonText == null) {
            fileHandle = Gdx.files.internal("res/jsonmeta/LanguageCommonMeta.json");
            if (fileHandle.exists()) {
                jsonText = fileHandle.readString();
            }
        }
        // When neither common file exists, languageTexts keeps its previous value, which is null
        // on the first load.
        if (jsonText != null) {
            JsonReader reader = new JsonReader();
            JsonValue doc = reader.parse(jsonText);
            ObjectMap<String, ObjectMap<String, String>> texts =
                    new ObjectMap<String, ObjectMap<String, String>>();
            // Each top-level field becomes a group name, and each of its child fields becomes one
            // key-to-string pair in that group.
            for (JsonValue child = doc.child; child != null; child = child.next) {
                ObjectMap<String, String> entry =
                        new ObjectMap<String, String>();
                for (JsonValue leaf = child.child; leaf != null; leaf = leaf.next) {
                    entry.put(leaf.name, leaf.asString());
                }
                texts.put(child.name, entry);
            }
            languageTexts = texts;
        }
    }

    public void onResume() {
        // Hands the root to inputRouter so it can restore its touch state after the app resumes.
        inputRouter.resume(this);
    }

    @Override
    protected void onSizeChanged() {
        // Keeps the current scene exactly as large as the root whenever the root's size changes.
        if (currentScene != null) {
            currentScene.setSize(this.getWidth(), this.getHeight());
        }
        super.onSizeChanged();
    }

    /**
     * 每帧更新并渲染，帧间隔限制在 0.05 秒以内。
     */
    public void renderFrame() {
        if (disposed) {
            return;
        }
        // Claims the static instance on every frame, so code reaching GameRoot.instance sees the
        // root currently rendering.
        GameRoot.instance = this;
        this.lastFrameTime = System.currentTimeMillis();
        // A negative delta is replaced by 0.01 and anything above 0.05 is clamped. A 0.2 s stall
        // therefore advances logic by only 0.05.
        float delta = Gdx.graphics.getDeltaTime();
        if (delta < 0f) {
            delta = 1f / 100f;
        }
        if (delta > 1f / 20f) {
            delta = 1f / 20f;
        }
        // Accumulates even while paused, because it is added before the timeScale check.
        this.elapsedTime += delta;
        // Input routing and unpausedTimers run even while timeScale is 0. Only onFrame and
        // updateRoot pause.
        this.inputRouter.update(this, delta);
        unpausedTimers.advance(delta);
        // Read once, so both checks in this frame agree even if a tween in onFrame sets timeScale
        // to 0.
        int scale = this.timeScale;
        if (scale > 0) {
            this.onFrame(delta);
        }
        // The display tree is updated every frame, paused or not.
        this.updateTree();
        if (scale > 0) {
            // resourceLoader is null between disposeInternal and reloadResources, so updateRoot
            // waits until loaders exist again.
            if (resourceLoader != null) {
                updateRoot.update(delta);
            }
        }
        renderer.begin();
        // begin and end run even when the root is hidden, so batches stay balanced.
        if (internalVisible) {
            render(renderer);
        }
        renderer.end();
        this.layoutDirty = false;
    }

    /**
     * 应用启动配置。
     */
    public void applySetup(SetupConfig config) {
        // Font settings are copied from the config, and the default language becomes the fallback
        // for getLanguageCode.
        defaultFontConfig = config.defaultFont;
        languageCode = config.language;
        fontConfigs = config.fonts;
        this.designWidth = config.designWidth;
        this.designHeight = config.designHeight;
        // The FontBatch is always added first, ahead of the batches from the config factories.
        FontBatch fontBatch = new FontBatch();
        renderer.addBatch(fontBatch);
        int count = config.batchFactories.size;
        for (int i = 0; i < count; i++) {
            RenderBatch.Factory factory = config.batchFactories.get(i);
            RenderBatch.Batch batch = factory.create();
            renderer.addBatch(batch);
        }
        // The layout runs before start, so the root already has its design size when the start
        // bundle's scene gets sized.
        applyLayout();
        this.start(config);
        // The display tree is updated once before the root enters the stage.
        this.updateTree();
        this.enterStage();
    }

    /**
     * 切换到由资源管理器创建的场景。
     */
    public void showFontScene(String sceneId) {
        // The created object is cast to Scene, so an id that does not create a Scene throws
        // ClassCastException when the timer callback runs.
        switchScene(() -> {
            return (Scene) resourceLoader.createObject(sceneId);
        }, 0, null);
    }

    /**
     * 根据语言从语言映射表中获取默认字体名称。
     */
    public String getDefaultFontName() {
        // Looked up by the effective language from getLanguageCode. fontConfigs must have been set
        // by applySetup, and defaultFontConfig must be non-null for languages without an entry.
        FontConfig cfg = fontConfigs.get(this.getLanguageCode());
        if (cfg != null) {
            return cfg.key;
        } else {
            return defaultFontConfig.key;
        }
    }

    public void disposeInternal() {
        // When a blocking load raised the flag, onStart runs once and the flag drops, so a later
        // blocking loadBundle can raise it again.
        if (isLoadingPackage) {
            onStart();
            isLoadingPackage = false;
        }
        // Pending timers and tweens are cancelled first, so no callback reaches the loaders
        // disposed below.
        this.timers.cancelAll();
        this.killAllTweens();
        if (inputHandler != null) {
            inputHandler.dispose();
            inputHandler = null;
        }
        frameUpdater.release();
        // Both loaders end up null, which keyDown, keyUp, renderFrame and onFrame treat as "not
        // ready".
        if (packageLoader != null) {
            packageLoader.dispose();
            packageLoader = null;
        }
        if (resourceLoader != null) {
            resourceLoader.dispose();
            resourceLoader = null;
        }
    }

    public Rectangle getViewBounds() {
        return viewBounds;
    }

    @Override
    public boolean keyTyped(char character) {
        // Every typed character is reported as handled.
        return true;
    }

    @Override
    public boolean keyDown(int keycode) {
        // Keys are ignored before resources exist or after disposal. Returning false leaves them
        // to other handlers.
        if (disposed || resourceLoader == null) {
            return false;
        }
        // Listeners are asked in order, and the first one returning true ends dispatch.
        if (inputListeners != null) {
            Array<KeyDownListener> listeners = inputListeners;
            for (int i = 0; i < listeners.size; i++) {
                KeyDownListener listener = listeners.get(i);
                if (listener.onKeyDown(keycode)) {
                    return true;
                }
            }
        }
        // Back and Escape reach the scene only when no listener consumed them. Every key down that
        // passes the early checks is reported as handled.
        if ((keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) && currentScene != null) {
            currentScene.onBackPressed();
        }
        return true;
    }

    @Override
    public boolean keyUp(int keycode) {
        if (disposed || resourceLoader == null) {
            return false;
        }
        if (keyUpListeners != null) {
            for (int i = 0; i < keyUpListeners.size; i++) {
                if (keyUpListeners.get(i).onKeyUp(keycode)) {
                    return true;
                }
            }
        }
        // These shortcuts run only when no key-up listener consumed the key. keyUp always returns
        // false after them.
        switch (keycode) {
        case 248:
            // 重新加载
            restart();
            break;
        case Input.Keys.F1:
            // 退出
            Gdx.app.exit();
            break;
        case Input.Keys.T:
            // 切换暂停
            timeScale = timeScale > 0 ? 0 : 1;
            break;
        case Input.Keys.P:
            // 单步：恢复后在下一次缓动时暂停
            if (timeScale <= 0) {
                timeScale = 1;
            }
            this.addTween(Tweens.once((tween) -> {
                timeScale = 0;
            }));
            break;
        }
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    public void ensureEventDispatcher() {
        // Creates a dispatcher only when there is none, so repeated calls keep the existing one.
        if (eventDispatcher == null) {
            eventDispatcher = new EventDispatcher();
        }
    }

    /**
     * 重新生成主界面。
     */
    public void restart() {
        // Order matters: the scene is disposed, children are removed, loaders are freed, resources
        // are rebuilt and the start bundle begins loading, and finally the layout is applied
        // again.
        if (currentScene != null) {
            currentScene.dispose();
            currentScene = null;
        }
        removeChildren();
        disposeInternal();
        reloadResources();
        applyLayout();
    }

    /**
     * 设置语言并刷新 languageRoot。
     */
    public void setLanguage(String value) {
        String current = settings.languageCode;
        // A null stored code counts as a change. The same value does nothing: no refresh and no
        // save.
        if (current == null || !current.equals(value)) {
            settings.languageCode = value;
            // languageRoot is refreshed before saving, so listeners see the new code right away.
            languageRoot.refresh();
            settings.save();
        }
    }

    public String getLanguageCode() {
        String locale = settings.languageCode;
        // A null or empty stored code falls back to the root's languageCode set by applySetup.
        if (locale == null || locale.isEmpty()) {
            return languageCode;
        } else {
            return settings.languageCode;
        }
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        if (this.scrollListeners != null) {
            for (int i = 0; i < scrollListeners.size; i++) {
                // amountY is cast to int before it is negated, so 1.7 gives -1 and any amount
                // below 1 in magnitude gives 0. The listeners' results are ignored, and scrolled
                // always returns false.
                scrollListeners.get(i).onScroll(-(int) amountY);
            }
        }
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        if (disposed) {
            return false;
        }
        // Only touch down is held back; drags and ups still pass. The cooldown decays in onFrame,
        // so it does not run out while paused.
        if (touchCooldown > 0f) {
            return false;
        }
        // The gesture detector gets raw screen coordinates before the router converts them through
        // the viewport.
        if (gestureDetector != null) {
            gestureDetector.touchDown(screenX, screenY, pointer, button);
        }
        return inputRouter.touchDown(viewport, this, screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        if (disposed) {
            return false;
        }
        if (gestureDetector != null) {
            gestureDetector.touchDragged(screenX, screenY, pointer);
        }
        return inputRouter.touchDragged(viewport, this, screenX, screenY, pointer);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (disposed) {
            return false;
        }
        if (gestureDetector != null) {
            gestureDetector.touchUp(screenX, screenY, pointer, button);
        }
        return inputRouter.touchUp(viewport, this, screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        // A cancelled touch takes the same path as a touch up.
        return touchUp(screenX, screenY, pointer, button);
    }

    public void loadPackage(String packageId) {
        // A package already known to resourceLoader is skipped entirely, even if its assets were
        // unloaded separately.
        PackageInfo pkg = resourceLoader.find(packageId);
        if (pkg != null) {
            return;
        }
        pkg = resourceLoader.load(packageId);
        for (String atlasId : pkg.assets.atlases) {
            packageLoader.loadAtlas(atlasId);
        }
        for (String musicId : pkg.assets.musics) {
            packageLoader.loadMusic(musicId);
        }
        for (String imageId : pkg.assets.images) {
            packageLoader.loadImage(imageId);
        }
        // Blocks until every queued asset, including ones queued earlier by other calls, has
        // finished loading.
        packageLoader.finishLoading();
    }

    public Scene getCurrentScene() {
        return currentScene;
    }

    /**
     * Unloads only the assets of the bundle's packages. Dependencies, direct atlases, sounds,
     * spines, images, musics and fonts stay loaded, and packages resourceLoader does not know are
     * skipped.
     */
    public void unloadBundle(String bundleId) {
        BundleSpec bundle = setupConfig.bundles.get(bundleId);
        for (String packageId : bundle.packages) {
            PackageInfo pkg = resourceLoader.find(packageId);
            if (pkg != null) {
                for (String atlasId : pkg.assets.atlases) {
                    packageLoader.unload(atlasId);
                }
                for (String musicId : pkg.assets.musics) {
                    packageLoader.unload(musicId);
                }
                for (String imageId : pkg.assets.images) {
                    packageLoader.unload(imageId);
                }
                // Removing the package makes a later loadPackage load it again instead of skipping
                // it.
                resourceLoader.remove(packageId);
            }
        }
    }

    @Override
    public void onDispose() {
        super.onDispose();
        // The base dispose logic runs before the loaders and timers are freed.
        disposeInternal();
    }

    /**
     * Hook run by disposeInternal when a blocking bundle load had raised isLoadingPackage.
     */
    public void onStart() {
    }

    public void onPause() {
    }

    /**
     * 保存配置、加载资源并接管输入。
     */
    protected void start(SetupConfig config) {
        // The config is stored before reloadResources, which reads it. Input is taken over last.
        this.setupConfig = config;
        this.reloadResources();
        Gdx.input.setInputProcessor(this);
    }

    public static ScreenLayout computeLayout(
            String mode,
            int width, int height,
            boolean stretch) {
        // Any mode other than "auto" resolves to fixed_height. "auto" picks fixed_width when the
        // screen is relatively taller than the design: for 540x960 on 1080x2400, 960*1080/2400 =
        // 432 < 540, so fixed_width is chosen.
        float screenW = Gdx.graphics.getWidth();
        float screenH = Gdx.graphics.getHeight();
        float contentW = width;
        float contentH = height;
        String actualMode = "fixed_height";
        if (mode.equals("auto")) {
            if (((contentH * screenW) / screenH) < contentW) {
                actualMode = "fixed_width";
            }
        }
        return computeLayout(actualMode, screenW, screenH, contentW, contentH, stretch);
    }

    /**
     * Two strategies. With stretch, the view is the whole screen in pixels, and the design size is
     * stretched along the free axis with a scale returned. For example, design 540x960 on a
     * 1080x1800 screen with fixed_height gives design 576x960 and scale 1.875. Otherwise the
     * screen is divided by one factor s, the design equals the view, and scale stays 1. The same
     * screen then gives s 1.875 and view 576x960.
     */
    private static ScreenLayout computeLayout(
            String mode,
            float screenW, float screenH,
            float contentW, float contentH,
            boolean stretch) {
        // In the non-stretch path, fixed_width with design 540x960 on a 1080x2400 screen gives s 2
        // and view 540x1200. With an unknown mode, s stays 1 and the view equals the screen.
        float viewW, viewH;
        float scaleFactor = 1f;
        if (stretch) {
            viewW = screenW;
            viewH = screenH;
            if (mode.equals("fixed_height")) {
                contentW = screenW * contentH / screenH;
                scaleFactor = screenH / contentH;
            } else if (mode.equals("fixed_width")) {
                contentH = screenH * contentW / screenW;
                scaleFactor = screenW / contentW;
            }
        } else {
            float s = 1f;
            if (mode.equals("fixed_height")) {
                s = screenH / contentH;
            } else if (mode.equals("fixed_width")) {
                s = screenW / contentW;
            }
            viewW = screenW / s;
            viewH = screenH / s;
            contentW = viewW;
            contentH = viewH;
        }
        ScreenLayout layout = new ScreenLayout();
        // Every size is truncated to an int, so fractional results such as 1080/1.875 = 576
        // survive only when they come out whole.
        layout.screenWidth = (int) screenW;
        layout.screenHeight = (int) screenH;
        layout.viewWidth = (int) viewW;
        layout.viewHeight = (int) viewH;
        layout.designWidth = (int) contentW;
        layout.designHeight = (int) contentH;
        layout.scale = scaleFactor;
        return layout;
    }

    /**
     * 每帧逻辑更新，timeScale 为 0 时不调用。
     */
    @Override
    public void onFrame(float delta) {
        // The touch cooldown decays by the logic delta and never drops below 0.
        this.touchCooldown -= delta;
        if (touchCooldown < 0) {
            this.touchCooldown = 0;
        }
        // timers advances only here, so its entries stay frozen while timeScale is 0.
        this.timers.advance(delta);
        // Pending messages are delivered after the timers have advanced and before the tweens
        // update.
        this.messageDispatcher.deliver();
        this.tweenManager.update(delta);
        this.frameUpdater.update(delta);
        if (updateListeners != null) {
            // The listeners are read from a snapshot, so listeners added or removed during this pass
            // (a listener may remove itself) take effect on the next frame.
            UpdateListener[] listeners = updateListeners.begin();
            int count = updateListeners.size;
            for (int i = 0; i < count; i++) {
                UpdateListener listener = listeners[i];
                listener.update(delta);
            }
            updateListeners.end();
        }
        // loaderRoot needs the loaders, so it is skipped while resourceLoader is null.
        if (resourceLoader != null) {
            loaderRoot.update(delta);
        }
    }

    public void removeKeyDownListener(KeyDownListener listener) {
        if (inputListeners != null) {
            // Removal compares by identity, so only the same instance that was added is removed.
            inputListeners.removeValue(listener, true);
        }
    }

    public void removeKeyUpListener(KeyUpListener listener) {
        if (keyUpListeners != null) {
            keyUpListeners.removeValue(listener, true);
        }
    }

    public void removeScrollListener(ScrollListener listener) {
        if (scrollListeners != null) {
            scrollListeners.removeValue(listener, true);
        }
    }

    public void removeGestureListener(GestureListener listener) {
        if (gestureListeners != null) {
            gestureListeners.removeValue(listener, true);
            if (gestureListeners.size == 0) {
                // With the detector dropped, touches are no longer forwarded to gestures. A later
                // addGestureListener builds a fresh one.
                this.gestureDetector = null;
            }
        }
    }

    public void removeUpdateListener(UpdateListener listener) {
        if (updateListeners != null) {
            updateListeners.removeValue(listener, true);
        }
    }

    /**
     * 加载 bundle 的资源，通过 listener 报告进度；加载失败时最多重试 10 次。
     */
    public void loadBundle(String bundleId, ProgressListener listener) {
        // An unknown bundle id gives a null spec, and preloadBundle then throws a
        // NullPointerException.
        BundleSpec spec = setupConfig.bundles.get(bundleId);
        this.preloadBundle(bundleId);
        // For a loaded bundle, everything queued is finished inside the call and the listener gets
        // (1, true) before loadBundle returns.
        if (spec.loaded) {
            this.packageLoader.finishLoading();
            // Only the first blocking completion raises the flag; later loads see it already
            // raised.
            if (!isLoadingPackage) {
                if (spec.blocking) {
                    isLoadingPackage = true;
                    this.ensureEventDispatcher();
                }
            }
            listener.onProgress(1f, true);
        } else {
            this.loadRetries = 0;
            // Polls once per tick and repeats until removed when done. done is read before
            // update(), so the tick on which loading completes still reports false; done is
            // reported on a later tick.
            com.dradetra.tween.Tween tween = Tweens.once((tween2) -> {
                boolean done = packageLoader.isFinished();
                try {
                    packageLoader.update();
                } catch (Exception e) {
                    // loadRetries is reset on each loadBundle call. The bundle is queued again only
                    // on the first nine failures. After that, errors are just printed and polling
                    // continues.
                    loadRetries++;
                    if (loadRetries < 10) {
                        this.preloadBundle(bundleId);
                    }
                    e.printStackTrace();
                }
                float progress = packageLoader.getProgress();
                // On the first completion of a blocking bundle while the flag is down, the flag is
                // raised and done is held back. The listener sees progress 0.01 lower, for example
                // 0.99 instead of 1, and done arrives on the next tick.
                if (done) {
                    if (!isLoadingPackage) {
                        if (spec.blocking) {
                            isLoadingPackage = true;
                            done = false;
                            progress -= 0.01f;
                            this.ensureEventDispatcher();
                        }
                    }
                }
                if (done) {
                    // The tween is removed before the listener is called, so the listener can
                    // start another load without this poll running again.
                    this.removeTween(tween2);
                }
                listener.onProgress(progress, done);
            });
            // A repeat of -1 keeps the poll running until it removes itself.
            tween.setRepeat(-1);
            this.addTween(tween);
        }
    }

    public void switchScene(SceneFactory factory) {
        // No delay and no listener; the old scene is replaced on the next tween update.
        this.switchScene(factory, 0, null);
    }

    /**
     * 延迟后销毁旧场景并创建新场景。
     */
    public void switchScene(SceneFactory factory, float delay, SceneListener listener) {
        // Runs in two stages. After the delay, the old scene is disposed and unregistered under
        // "scene". Creation is then queued on timers, which only advances in onFrame. No
        // new scene appears while paused, and currentScene is null in between.
        this.addTween(Tweens.once(delay, (tween) -> {
            // The old scene is disposed and unregistered before the new one is created, so
            // currentScene is null in between.
            DisplayObject oldScene = currentScene;
            if (oldScene != null) {
                oldScene.dispose();
                currentScene = null;
                this.childrenByName.remove("scene");
            }
            this.timers.schedule(0.0f, () -> {
                Scene scene = factory.create();
                currentScene = scene;
                this.childrenByName.put("scene", scene);
                // The new scene is sized to the root before it is added and before the
                // listener sees it.
                currentScene.setSize(this.getWidth(), this.getHeight());
                this.addChild(currentScene);
                // The child order is marked for sorting again after the new scene is added.
                this.sortDirty = true;
                if (listener != null) {
                    listener.onLoaded(scene);
                }
                // onEntered runs last, after the listener has seen the scene.
                scene.onEntered();
            });
        }));
    }

    public DisplayObject.ResizeListener addResizeListener(DisplayObject.ResizeListener listener) {
        // Created lazily as an ordered array with capacity 4. The listener is returned so the
        // caller can remove it later.
        if (sizeListeners == null) {
            sizeListeners = new Array<>(true, 4, DisplayObject.ResizeListener.class);
        }
        sizeListeners.add(listener);
        return listener;
    }

    public void removeResizeListener(DisplayObject.ResizeListener listener) {
        if (sizeListeners != null) {
            sizeListeners.removeValue(listener, true);
        }
    }

    public KeyDownListener addKeyDownListener(KeyDownListener listener) {
        // Listeners are kept in the order they were added, and keyDown asks them in that order.
        if (inputListeners == null) {
            inputListeners = new Array<KeyDownListener>(KeyDownListener.class);
        }
        inputListeners.add(listener);
        return listener;
    }

    public KeyUpListener addKeyUpListener(KeyUpListener listener) {
        if (keyUpListeners == null) {
            keyUpListeners = new Array<KeyUpListener>(KeyUpListener.class);
        }
        keyUpListeners.add(listener);
        return listener;
    }

    public ScrollListener addScrollListener(ScrollListener listener) {
        if (scrollListeners == null) {
            scrollListeners = new Array<ScrollListener>(ScrollListener.class);
        }
        scrollListeners.add(listener);
        return listener;
    }

    public GestureDetector addGestureListener(GestureListener listener) {
        if (gestureDetector == null) {
            // One detector is shared by all gesture listeners. Its GestureDispatcher forwards
            // every gesture to each of them.
            gestureDetector = new GestureDetector(new GestureDispatcher());
        }
        if (gestureListeners == null) {
            gestureListeners = new Array<GestureListener>(GestureListener.class);
        }
        gestureListeners.add(listener);
        // Returns the shared detector, not the listener, so callers can tune gesture settings.
        return gestureDetector;
    }

    public UpdateListener addUpdateListener(UpdateListener listener) {
        if (updateListeners == null) {
            // Created lazily; onFrame iterates it only when it exists.
            updateListeners = new SnapshotArray<UpdateListener>(UpdateListener.class);
        }
        updateListeners.add(listener);
        return listener;
    }

    public void removeMessageReceivers(Object eventContent) {
        // Unregisters the receivers registered under this owner object.
        messageDispatcher.unregister(eventContent);
    }

    public void addMessageReceiver(Object eventContent, int eventType, ArgsCallback callback) {
        // Registers the callback under an owner object, so removeMessageReceivers can later drop
        // it together with the others.
        messageDispatcher.register(eventContent, eventType, callback);
    }

    public void postMessage(int eventType, Object... args) {
        // Hands the message to messageDispatcher; onFrame calls deliver on it each logic frame.
        messageDispatcher.post(eventType, args);
    }

    /**
     * 调度器回调：执行 Runnable 或 ArgsCallback。
     */
    protected void handleMessage(int eventType, Object sender, Object[] args) {
        // A Runnable receiver runs with no arguments, an ArgsCallback receives the posted
        // arguments, and any other receiver type is ignored.
        if (sender instanceof Runnable) {
            ((Runnable) sender).run();
        } else if (sender instanceof ArgsCallback) {
            ((ArgsCallback) sender).call(args);
        }
    }

    public static interface ScrollListener {
        /**
         * scrolled ignores the returned value.
         */
        public boolean onScroll(int value);
    }

    public static interface ArgsCallback {
        void call(Object[] args);
    }

    /**
     * Each gesture is offered to every listener, with no early stop. The result is true when at
     * least one listener handled it.
     */
    public class GestureDispatcher implements GestureListener {
        @Override
        public boolean fling(float velocityX, float velocityY, int button) {
            boolean flag = false;
            for (int i = 0; i < gestureListeners.size; i++) {
                // Reads the backing items array up to the current size.
                GestureListener listener = gestureListeners.items[i];
                if (listener.fling(velocityX, velocityY, button)) {
                    flag = true;
                }
            }
            return flag;
        }

        @Override
        public boolean longPress(float x, float y) {
            boolean flag = false;
            for (int i = 0; i < gestureListeners.size; i++) {
                GestureListener listener = gestureListeners.items[i];
                if (listener.longPress(x, y)) {
                    flag = true;
                }
            }
            return flag;
        }

        @Override
        public boolean pan(float x, float y, float deltaX, float deltaY) {
            boolean flag = false;
            for (int i = 0; i < gestureListeners.size; i++) {
                GestureListener listener = gestureListeners.items[i];
                if (listener.pan(x, y, deltaX, deltaY)) {
                    flag = true;
                }
            }
            return flag;
        }

        @Override
        public boolean panStop(float x, float y, int pointer, int arg3) {
            boolean flag = false;
            for (int i = 0; i < gestureListeners.size; i++) {
                GestureListener listener = gestureListeners.items[i];
                if (listener.panStop(x, y, pointer, arg3)) {
                    flag = true;
                }
            }
            return flag;
        }

        @Override
        public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1,
                Vector2 pointer2) {
            boolean flag = false;
            for (int i = 0; i < gestureListeners.size; i++) {
                GestureListener listener = gestureListeners.items[i];
                if (listener.pinch(initialPointer1, initialPointer2, pointer1, pointer2)) {
                    flag = true;
                }
            }
            return flag;
        }

        @Override
        public boolean tap(float x, float y, int count, int button) {
            boolean flag = false;
            for (int i = 0; i < gestureListeners.size; i++) {
                GestureListener listener = gestureListeners.items[i];
                if (listener.tap(x, y, count, button)) {
                    flag = true;
                }
            }
            return flag;
        }

        @Override
        public boolean zoom(float initialDistance, float distance) {
            boolean flag = false;
            for (int i = 0; i < gestureListeners.size; i++) {
                GestureListener listener = gestureListeners.items[i];
                if (listener.zoom(initialDistance, distance)) {
                    flag = true;
                }
            }
            return flag;
        }

        @Override
        public boolean touchDown(float x, float y, int pointer, int button) {
            boolean flag = false;
            for (int i = 0; i < gestureListeners.size; i++) {
                GestureListener listener = gestureListeners.items[i];
                if (listener.touchDown(x, y, pointer, button)) {
                    flag = true;
                }
            }
            return flag;
        }

        @Override
        public void pinchStop() {
            // pinchStop returns nothing, so every listener is simply notified in order.
            for (int i = 0; i < gestureListeners.size; i++) {
                GestureListener listener = gestureListeners.items[i];
                listener.pinchStop();
            }
        }
    }
}
