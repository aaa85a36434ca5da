/*
 * Plays sounds and music looked up by id in the root's package loader, checking the settings
 * switches at every call. Throttled sounds share one map of start times keyed by id. Only one
 * music is kept at a time, so a new request stops the old one first.
 */
package com.dradetra;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectFloatMap;

/**
 * Plays the sounds and music the package loader has loaded, by their id, as the sound and music
 * switches of the common settings allow. An id that was never loaded plays nothing.
 */
public class AudioPlayer {
    private final GameRoot root;
    /**
     * Holds the root.elapsedTime at which each sound id last passed the throttle; entries are
     * never removed.
     */
    private final ObjectFloatMap<String> lastPlayed = new ObjectFloatMap<>();
    private String musicId;
    private Music music;

    public AudioPlayer(GameRoot root) {
        this.root = root;
    }

    /** Plays a sound once. */
    public void playSound(String soundId) {
        Object sound = root.packageLoader == null ? null : root.packageLoader.get(soundId);
        if (root.settings.soundOn && sound instanceof Sound) {
            ((Sound) sound).play();
        }
    }

    /** Plays a sound once, unless it was started less than minGap seconds ago. */
    public void playSoundThrottled(String soundId, float minGap, int count) {
        float now = root.elapsedTime;
        // Example: minGap 0.5 and last start 2.0; at 2.3 the gap of 0.3 is skipped, at 2.6 it
        // plays and 2.6 is stored. All count copies share that one stored time.
        if (lastPlayed.containsKey(soundId) && now - lastPlayed.get(soundId, 0) < minGap) {
            return;
        }
        lastPlayed.put(soundId, now);
        for (int i = 0; i < count; i++) {
            playSound(soundId);
        }
    }

    /** Loops this music in place of the one playing. */
    public void playMusic(String id) {
        if (music != null) {
            music.stop();
        }
        // The id is kept even when nothing loads or music is off, so getMusicId still reports the
        // request.
        musicId = id;
        Object loaded = root.packageLoader == null || id == null ? null : root.packageLoader.get(id);
        music = loaded instanceof Music ? (Music) loaded : null;
        if (music != null && root.settings.musicOn) {
            music.setLooping(true);
            music.play();
        }
    }

    /** The id of the music last asked for. */
    public String getMusicId() {
        return musicId;
    }
}
