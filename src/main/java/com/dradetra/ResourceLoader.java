/*
 * Maps package ids to PackageInfo and class names to Spec factories. load registers a package and
 * queues its file on root.packageLoader. The loaded flag, which that loader sets, is what hasItem
 * and createObject test through packageOf.
 */
package com.dradetra;

import com.badlogic.gdx.utils.ObjectMap;

/**
 * The registry of UI packages and of the component classes (by className) their items are built
 * as. A package is registered by id or path and its file queued on the package loader; items
 * ("pkg/item") are built only from a package that loaded.
 */
public class ResourceLoader {
    /** Makes the component for a className. */
    public interface Spec {
        DisplayObject create();
    }

    private final GameRoot root;
    private final ObjectMap<String, Spec> specs = new ObjectMap<>();
    private final ObjectMap<String, PackageInfo> packages = new ObjectMap<>();

    public ResourceLoader(GameRoot root) {
        this.root = root;
    }

    public void addSpec(String className, Spec spec) {
        specs.put(className, spec);
    }

    public PackageInfo find(String id) {
        return packages.get(id);
    }

    /** Registers the package and queues its file: an id names res/&lt;id&gt;.fui. */
    public PackageInfo load(String id) {
        PackageInfo pkg = packages.get(id);
        if (pkg == null) {
            // Example: "main" gives res/main.fui, while "ui/shop.fui" is kept as the path.
            pkg = new PackageInfo(id, id.endsWith(".fui") ? id : "res/" + id + ".fui");
            packages.put(id, pkg);
        }
        // While the package has not loaded, each call queues its file again; the package loader
        // drops the repeats once the first one has loaded.
        if (!pkg.loaded)
            root.packageLoader.loadPackage(pkg);
        return pkg;
    }

    public void remove(String id) {
        packages.remove(id);
    }

    /** Whether the package of this item ("pkg/item") has loaded. */
    public boolean hasItem(String url) {
        return packageOf(url) != null;
    }

    /** Builds the component of this item ("pkg/item"). */
    public DisplayObject createObject(String url) {
        PackageInfo pkg = packageOf(url);
        if (pkg == null)
            throw new FuiException("package of " + url + " is not loaded");
        // createObject always throws, because a loaded package still has no item reader here.
        throw new FuiException("item " + url + " of " + pkg.path + " cannot be read: there is no .fui reader");
    }

    private PackageInfo packageOf(String url) {
        int slash = url.indexOf('/');
        String name = slash < 0 ? url : url.substring(0, slash);
        for (PackageInfo pkg : packages.values()) {
            // The name before the slash matches an id, an id ending in '_' plus the name, or the
            // file name; for example "shop/button" matches id game_shop or path res/shop.fui. The
            // first loaded match in map iteration order wins.
            if (pkg.loaded && (pkg.id.equals(name) || pkg.id.endsWith("_" + name)
                    || pkg.path.endsWith("/" + name + ".fui") || pkg.path.endsWith("_" + name + ".fui")))
                return pkg;
        }
        return null;
    }

    public void dispose() {
        packages.clear();
        specs.clear();
    }
}
