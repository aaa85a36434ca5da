package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.files.FileHandle;

/**
 * Stand-in for libGDX's Android files: internal files come from the app's assets (AssetManager);
 * classpath, local, external and absolute files are handed to the headless backend.
 */
public class AndroidFiles implements Files {
    private final AssetManager assets;
    private final HeadlessFiles files = new HeadlessFiles();

    public AndroidFiles(AssetManager assets) {
        this.assets = assets;
    }

    @Override
    public FileHandle getFileHandle(String path, FileType type) {
        return type == FileType.Internal ? internal(path) : files.getFileHandle(path, type);
    }

    @Override
    public FileHandle classpath(String path) {
        return files.classpath(path);
    }

    @Override
    public FileHandle internal(String path) {
        return new AndroidFileHandle(assets, path);
    }

    @Override
    public FileHandle external(String path) {
        return files.external(path);
    }

    @Override
    public FileHandle absolute(String path) {
        return files.absolute(path);
    }

    @Override
    public FileHandle local(String path) {
        return files.local(path);
    }

    @Override
    public String getExternalStoragePath() {
        return files.getExternalStoragePath();
    }

    @Override
    public boolean isExternalStorageAvailable() {
        return files.isExternalStorageAvailable();
    }

    @Override
    public String getLocalStoragePath() {
        return files.getLocalStoragePath();
    }

    @Override
    public boolean isLocalStorageAvailable() {
        return files.isLocalStorageAvailable();
    }
}
