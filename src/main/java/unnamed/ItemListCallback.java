package unnamed;

import java.util.List;

public interface ItemListCallback {
    void onItemsLoaded(List<AdResponse> AdResponses);
    void onItemsLoadedWithTag(List<AdResponse> AdResponses, String tag);
}
