package unnamed;

import com.widget.views.AdStatusView;

public class ObserverBinding implements GameEventListener {
    AdStatusView owner;

    public ObserverBinding(AdStatusView owner) {
        this.owner = owner;
    }

    public void register(AdInfo unused) {
        AdInfo ad = owner.adInfo;
        if (ad != null) {
            int key = ad.getKey();
            AdManager2.getInstance().dispatchListener(key, this);
        }
    }

    public void unregister() {
        AdInfo ad = owner.adInfo;
        if (ad != null) {
            int key = ad.getKey();
            AdManager2.getInstance().queueListener(key, this);
        }
    }

    @Override
    public void onStarted(AdInfo info) {

    }

    @Override
    public void onProgress(AdInfo info, ValueBuilder progress) {
        GameEventListenerDefaults.onProgress(this, info, progress);
    }

    @Override
    public void onFinished(AdInfo info) {

    }

    @Override
    public void onFailed(AdInfo info, AdError2 error) {
        GameEventListenerDefaults.onFailed(this, info, error);
    }

    @Override
    public void onSessionError(AdError2 error) {

    }

    @Override
    public void onOpened(AdInfo info) {

    }

    @Override
    public void onClosed(AdInfo info) {

    }
}
