/*
 * Answers only for type "spine" and returns false for every other type. A spine id is checked as
 * an internal file path, and FuiException is thrown if that file is absent.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.dradetra.FuiException;
import com.dradetra.PackageLoader;

/**
 * SplinkoApp's loader for the "spine" files a bundle lists. The Spine runtime here is a stand-in
 * without skeleton data, so a spine whose file is present is taken as loaded; an absent one is
 * reported like any other missing file.
 */
public class ItemExtension implements PackageLoader.Loader {
    @Override
    public boolean load(String type, String id) {
        if (!"spine".equals(type)) {
            return false;
        }
        if (!Gdx.files.internal(id).exists()) {
            throw new FuiException("spine not found: " + id);
        }
        return true;
    }
}
