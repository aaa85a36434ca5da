/*
 * Receives loaded AdResponse lists, either alone or together with a tag.
 */
package unnamed;

import java.util.List;

public interface ItemListCallback {
    void onItemsLoaded(List<AdResponse> responses);
    void onItemsLoadedWithTag(List<AdResponse> responses, String tag);
}
