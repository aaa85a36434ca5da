package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for libGDX's Android file handle: an internal file is read from the app's assets
 * through the AssetManager, as on a device.
 */
public class AndroidFileHandle extends FileHandle {
    private final AssetManager assets;

    AndroidFileHandle(AssetManager assets, String fileName) {
        super(fileName.replace('\\', '/'), FileType.Internal);
        this.assets = assets;
    }

    AndroidFileHandle(AssetManager assets, File file) {
        super(file, FileType.Internal);
        this.assets = assets;
    }

    @Override
    public FileHandle child(String name) {
        name = name.replace('\\', '/');
        if (file.getPath().length() == 0) return new AndroidFileHandle(assets, new File(name));
        return new AndroidFileHandle(assets, new File(file, name));
    }

    @Override
    public FileHandle sibling(String name) {
        name = name.replace('\\', '/');
        if (file.getPath().length() == 0) throw new GdxRuntimeException("Cannot get the sibling of the root.");
        return new AndroidFileHandle(assets, new File(file.getParent() == null ? "" : file.getParent(), name));
    }

    @Override
    public FileHandle parent() {
        File parent = file.getParentFile();
        return new AndroidFileHandle(assets, parent == null ? new File("") : parent);
    }

    @Override
    public InputStream read() {
        try {
            return assets.open(path());
        } catch (IOException ex) {
            throw new GdxRuntimeException("Error reading file: " + file + " (" + type + ")", ex);
        }
    }

    @Override
    public FileHandle[] list() {
        try {
            String[] relativePaths = assets.list(path());
            FileHandle[] handles = new FileHandle[relativePaths.length];
            for (int i = 0; i < handles.length; i++) handles[i] = child(relativePaths[i]);
            return handles;
        } catch (IOException ex) {
            throw new GdxRuntimeException("Error listing children: " + file + " (" + type + ")", ex);
        }
    }

    @Override
    public boolean isDirectory() {
        try {
            return assets.list(path()).length > 0;
        } catch (IOException ex) {
            return false;
        }
    }

    @Override
    public boolean exists() {
        try (InputStream in = assets.open(path())) {
            return true;
        } catch (IOException ex) {
            return isDirectory();
        }
    }

    @Override
    public long length() {
        try (InputStream in = assets.open(path())) {
            long length = 0;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) length += n;
            return length;
        } catch (IOException ex) {
            return 0;
        }
    }

    @Override
    public long lastModified() {
        return 0;
    }
}
