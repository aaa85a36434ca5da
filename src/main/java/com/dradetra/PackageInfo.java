/*
 * Describes one registered package; PackageLoader sets loaded once the package file is found, and
 * ResourceLoader builds items only from packages that have loaded.
 */
package com.dradetra;

/**
 * A registered UI package: its id, its file and the assets it lists (filled only by a package
 * reader; there is none, the .fui packages being engine scenes).
 */
public class PackageInfo {
    public final String id;
    public final String path;
    public final GameRoot.BundleSpec assets = new GameRoot.BundleSpec();
    public boolean loaded;

    PackageInfo(String id, String path) {
        this.id = id;
        this.path = path;
    }
}
