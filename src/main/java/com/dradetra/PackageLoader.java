/*
 * Queues typed load jobs and processes the oldest one per update, storing each result in one map
 * keyed by id, or by font key for fonts. Registered loaders are asked first, and only when none
 * takes a job is the file resolved and built by its type. loadPackage and loadFont attach extra
 * data to the job just queued. get then serves the loaded assets to the audio player and the
 * registry.
 */
package com.dradetra;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Loads the files of bundles and packages, one per update() call: package files, atlases, images,
 * sounds, music, TTF fonts (with their character lists) and, through registered loaders, other
 * kinds (spine). A file that is absent is reported by update() throwing, and stays queued, so
 * loading is not finished until it is there.
 */
public class PackageLoader {
    /** Loads one kind of asset the loader itself does not know. */
    public interface Loader {
        boolean load(String type, String id);
    }

    public interface Factory {
        Loader create();
    }

    private static class Job {
        String type;
        String id;
        GameRoot.FontConfig font;
        PackageInfo pkg;
    }

    private final Array<Loader> loaders = new Array<>(Loader.class);
    private final Array<Job> queue = new Array<>(Job.class);
    /**
     * Holds loaded assets by id, or by font key for fonts; this map owns them and disposes the
     * ones that are Disposable.
     */
    private final ObjectMap<String, Object> assets = new ObjectMap<>();
    /**
     * queued and done count every job since construction and are never reset, so a second batch
     * starts from the earlier totals: 4 of 4 done, then 2 more queued, gives 4/6.
     */
    private int queued;
    private int done;

    public void register(Loader loader) {
        loaders.add(loader);
    }

    public void load(String type, String id) {
        Job job = new Job();
        job.type = type;
        job.id = id;
        queue.add(job);
        queued++;
    }

    void loadPackage(PackageInfo pkg) {
        load("package", pkg.path);
        // peek returns the job that load just appended, so the package must be attached right
        // after that call.
        queue.peek().pkg = pkg;
    }

    public void loadAtlas(String id) {
        load("atlas", id);
    }

    public void loadImage(String id) {
        load("image", id);
    }

    public void loadSound(String id) {
        load("sound", id);
    }

    public void loadMusic(String id) {
        load("music", id);
    }

    public void loadFont(GameRoot.FontConfig font, ResourceLoader resources) {
        load("font", font.path);
        queue.peek().font = font;
    }

    public Object get(String id) {
        return assets.get(id);
    }

    public boolean isFinished() {
        return queue.size == 0;
    }

    public float getProgress() {
        return queued == 0 ? 1f : (float) done / queued;
    }

    public void finishLoading() {
        while (queue.size > 0)
            update();
    }

    /** Loads the next queued file. */
    public void update() {
        if (queue.size == 0)
            return;
        Job job = queue.removeIndex(0);
        done++;
        // A job whose key has already loaded is dropped but still counted as done.
        if (assets.containsKey(job.font != null ? job.font.key : job.id))
            return;
        for (Loader loader : loaders) {
            // A registered loader that returns true has consumed the job, and this map stores
            // nothing for it.
            if (loader.load(job.type, job.id))
                return;
        }
        FileHandle file = file(job.id);
        if (!file.exists()) {
            // The job is uncounted and moved to the back, so isFinished stays false, and
            // finishLoading stops with this exception until the file exists.
            done--;
            queue.add(job);
            throw new FuiException(job.type + " not found: " + job.id);
        }
        switch (job.type) {
            case "package":
                job.pkg.loaded = true;
                assets.put(job.id, job.pkg);
                break;
            case "atlas":
                assets.put(job.id, new TextureAtlas(file));
                break;
            case "image":
                assets.put(job.id, new Texture(file));
                break;
            case "sound":
                assets.put(job.id, Gdx.audio.newSound(file));
                break;
            case "music":
                assets.put(job.id, Gdx.audio.newMusic(file));
                break;
            case "font":
                assets.put(job.font.key, makeFont(file, job.font));
                break;
            default:
                // Unlike a missing file, an unknown type is not requeued, because the job is
                // already removed and counted.
                throw new FuiException("no loader for " + job.type + ": " + job.id);
        }
    }

    private BitmapFont makeFont(FileHandle file, GameRoot.FontConfig font) {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(file);
        try {
            FreeTypeFontGenerator.FreeTypeFontParameter p = new FreeTypeFontGenerator.FreeTypeFontParameter();
            p.size = font.leading;
            p.borderWidth = font.size;
            // When the style file exists, its text is appended to the default characters so that
            // those glyphs are generated too.
            if (font.style != null && Gdx.files.internal(font.style).exists())
                p.characters = FreeTypeFontGenerator.DEFAULT_CHARS + Gdx.files.internal(font.style).readString("UTF-8");
            return generator.generateFont(p);
        } finally {
            // The generator is released even if generation fails; the returned font no longer
            // needs it.
            generator.dispose();
        }
    }

    private FileHandle file(String id) {
        FileHandle f = Gdx.files.internal(id);
        // Only an id that has no extension and is not found tries the listed extensions in order;
        // for example "click" resolves to click.ogg when click.png is absent.
        if (!f.exists() && f.extension().isEmpty()) {
            for (String ext : new String[]{".png", ".ogg", ".mp3", ".wav", ".atlas"}) {
                FileHandle g = Gdx.files.internal(id + ext);
                if (g.exists())
                    return g;
            }
        }
        return f;
    }

    public void unload(String id) {
        Object asset = assets.remove(id);
        if (asset instanceof Disposable)
            ((Disposable) asset).dispose();
    }

    public void dispose() {
        for (Object asset : assets.values()) {
            if (asset instanceof Disposable)
                ((Disposable) asset).dispose();
        }
        assets.clear();
        queue.clear();
    }
}
