package unnamed;

import com.support.adc.AdcDecoder;

import java.util.ArrayList;
import java.util.List;

public class ListenerDispatcher {
    private List<GameEventListener> listeners;
    private List<GameEventListener> secondaryListeners;
    AdSlot2 owner;

    ListenerDispatcher(AdSlot2 slot){
        super();
        listeners = new ArrayList<>();
        secondaryListeners = new ArrayList<>();
        owner = slot;
    }

    private void dispatchLoaded(AdInfo adInfo){
        if(adInfo.getFormat().isInterstitial()){
            if(owner.getController().config.rewardInterstitial) {
                postProgress(adInfo, new ValueBuilder());
            }
        }
        // clone cache before callback to prevent concurrent modification exception
        Object[] listenerCache = listeners.toArray();
        for (Object obj : listenerCache) {
            owner.log(AdcDecoder.decode("") + obj.toString());
            ((GameEventListener) obj).onLoaded(adInfo);
        }
        listenerCache = secondaryListeners.toArray();
        for (Object obj2 : listenerCache) {
            owner.log(AdcDecoder.decode("") + obj2.toString());
            ((GameEventListener) obj2).onLoaded(adInfo);
        }
        secondaryListeners.clear();
    }

    private void dispatchOpened(AdInfo adInfo){
        // clone cache before callback to prevent concurrent modification exception
        Object[] listenerCache = listeners.toArray();
        for (Object obj : listenerCache) {
            owner.log(AdcDecoder.decode("") + obj.toString());
            ((GameEventListener) obj).onOpened(adInfo);
        }

        listenerCache = secondaryListeners.toArray();
        for (Object obj2 : listenerCache) {
            owner.log(AdcDecoder.decode("") + obj2.toString());
            ((GameEventListener) obj2).onOpened(adInfo);
        }
    }

    private void dispatchClicked(AdInfo adInfo){
        // clone cache before callback to prevent concurrent modification exception
        Object[] listenerCache = listeners.toArray();
        for (Object obj : listenerCache) {
            owner.log(AdcDecoder.decode("") + obj.toString());
            ((GameEventListener) obj).onClicked(adInfo);
        }

        listenerCache = secondaryListeners.toArray();
        for (Object obj2 : listenerCache) {
            owner.log(AdcDecoder.decode("") + obj2.toString());
            ((GameEventListener) obj2).onClicked(adInfo);
        }
    }

    private void dispatchClosed(AdInfo adInfo){
        // clone cache before callback to prevent concurrent modification exception
        Object[] listenerCache = listeners.toArray();
        for (Object obj : listenerCache) {
            owner.log(AdcDecoder.decode("") + obj.toString());
            ((GameEventListener) obj).onClosed(adInfo);
        }

        listenerCache = secondaryListeners.toArray();
        for (Object obj2 : listenerCache) {
            owner.log(AdcDecoder.decode("") + obj2.toString());
            ((GameEventListener) obj2).onClosed(adInfo);
        }
    }

    void postClicked(AdInfo ad) {
        Scheduler.post(()-> dispatchClicked(ad));
    }

    public void addListener(GameEventListener listener) {
        if (listener!=null) {
            owner.log(AdcDecoder.decode("") + listener.toString());
            secondaryListeners.remove(listener);
            if (!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }
        }
    }

    public void addSecondaryListener(GameEventListener listener) {
        if (listener!=null) {
            owner.log(AdcDecoder.decode("") + listener.toString());
            listeners.remove(listener);
            if (!this.secondaryListeners.contains(listener)) {
                this.secondaryListeners.add(listener);
            }
        }
    }

    public void removeListener(GameEventListener listener) {
        if(listener!=null) {
            owner.log(AdcDecoder.decode("") + listener.toString());
        }
        listeners.remove(listener);
        secondaryListeners.remove(listener);
    }

    public void clearSecondaryListeners() {
        secondaryListeners.clear();
    }

    private void dispatchProgress(AdInfo ad,ValueBuilder data){
        // clone cache before callback to prevent concurrent modification exception
        Object[] listenerCache = listeners.toArray();
        for (Object obj : listenerCache) {
            owner.log(AdcDecoder.decode("") + obj.toString());
            ((GameEventListener) obj).onProgress(ad,data);
        }

        listenerCache = secondaryListeners.toArray();
        for (Object obj2 : listenerCache) {
            ((GameEventListener) obj2).onProgress(ad,data);
            owner.log(AdcDecoder.decode("") + obj2.toString());
        }
    }

    void postClosed(AdInfo data) {
        Scheduler.post(()-> dispatchClosed(data));
    }

    void postProgress(AdInfo ad,ValueBuilder data) {
        Scheduler.post(()-> dispatchProgress(ad,data));
    }

    void postSessionError(AdError2 error) {
        Scheduler.post(()-> dispatchSessionError(error));
    }

    void postFailed(AdInfo info,AdError2 error) {
        Scheduler.post(()-> dispatchFailed(info,error));
    }

    void postLoaded(AdInfo adInfo) {
        Scheduler.post(()-> dispatchLoaded(adInfo));
    }

    private void dispatchSessionError(AdError2 error) {
        // clone cache before callback to prevent concurrent modification exception
        Object[] listenerCache = listeners.toArray();
        for (Object obj : listenerCache) {
            owner.log(AdcDecoder.decode("") + obj.toString());
            ((GameEventListener) obj).onSessionError(error);
        }
        listenerCache = secondaryListeners.toArray();
        for (Object obj2 : listenerCache) {
            owner.log(AdcDecoder.decode("") + obj2.toString());
            ((GameEventListener) obj2).onSessionError(error);
        }
        secondaryListeners.clear();
    }

    private void dispatchFailed(AdInfo info,AdError2 error) {
        // clone cache before callback to prevent concurrent modification exception
        Object[] listenerCache = listeners.toArray();
        for (Object obj : listenerCache) {
            owner.log(AdcDecoder.decode("") + obj.toString());
            ((GameEventListener) obj).onFailed(info,error);
        }
        listenerCache = secondaryListeners.toArray();
        for (Object obj2 : listenerCache) {
            owner.log(AdcDecoder.decode("") + obj2.toString());
            ((GameEventListener) obj2).onFailed(info,error);
        }
        secondaryListeners.clear();
    }

    public void postOpened(AdInfo data) {
        Scheduler.post(()-> dispatchOpened(data));
    }
}
