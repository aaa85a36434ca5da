/*
 * Sends one slot's ad events to two listener lists. Primary listeners stay until they are removed.
 * Secondary listeners are cleared after every loaded, load-failed and show-failed dispatch, so
 * each hears at most one such result. The post methods schedule the matching dispatch through
 * Scheduler.post instead of calling listeners directly, and every dispatch calls primary listeners
 * first, then secondary ones.
 */
package unnamed;

import com.support.adc.AdcDecoder;

import java.util.ArrayList;
import java.util.List;

public class ListenerDispatcher {
    /**
     * A listener is in at most one of the two lists, because adding it to one removes it from the
     * other. The contains check keeps duplicates out.
     */
    private List<AdEventListener> listeners;
    private List<AdEventListener> secondaryListeners;
    AdSlot2 owner;

    ListenerDispatcher(AdSlot2 slot){
        listeners = new ArrayList<>();
        secondaryListeners = new ArrayList<>();
        owner = slot;
    }

    private void dispatchLoaded(AdInfo adInfo){
        // For an interstitial whose slot config sets rewardInterstitial, listeners get onRewarded
        // with an empty ValueBuilder before onAdImpression.
        if(adInfo.getFormat().isInterstitial()){
            if(owner.getController().config.rewardInterstitial) {
                dispatchProgress(adInfo, new ValueBuilder());
            }
        }
        // clone cache before callback to prevent concurrent modification exception
        Object[] listenerCache = listeners.toArray();
        for (Object obj : listenerCache) {
            owner.log(AdcDecoder.decode("") + obj.toString());
            ((AdEventListener) obj).onAdImpression(adInfo);
        }
        listenerCache = secondaryListeners.toArray();
        for (Object obj : listenerCache) {
            owner.log(AdcDecoder.decode("") + obj.toString());
            ((AdEventListener) obj).onAdImpression(adInfo);
        }
        // Clearing here makes secondary listeners one-shot: a listener that has just seen this
        // load result gets no later events unless it is added again.
        secondaryListeners.clear();
    }

    private void dispatchOpened(AdInfo adInfo){
        // clone cache before callback to prevent concurrent modification exception
        Object[] listenerCache = listeners.toArray();
        for (Object obj : listenerCache) {
            owner.log(AdcDecoder.decode("") + obj.toString());
            ((AdEventListener) obj).onAdShowed(adInfo);
        }

        listenerCache = secondaryListeners.toArray();
        for (Object obj : listenerCache) {
            owner.log(AdcDecoder.decode("") + obj.toString());
            ((AdEventListener) obj).onAdShowed(adInfo);
        }
    }

    private void dispatchClicked(AdInfo adInfo){
        // clone cache before callback to prevent concurrent modification exception
        Object[] listenerCache = listeners.toArray();
        for (Object obj : listenerCache) {
            owner.log(AdcDecoder.decode("") + obj.toString());
            ((AdEventListener) obj).onAdClicked(adInfo);
        }

        listenerCache = secondaryListeners.toArray();
        for (Object obj : listenerCache) {
            owner.log(AdcDecoder.decode("") + obj.toString());
            ((AdEventListener) obj).onAdClicked(adInfo);
        }
    }

    private void dispatchClosed(AdInfo adInfo){
        // clone cache before callback to prevent concurrent modification exception
        Object[] listenerCache = listeners.toArray();
        for (Object obj : listenerCache) {
            owner.log(AdcDecoder.decode("") + obj.toString());
            ((AdEventListener) obj).onAdDismissed(adInfo);
        }

        listenerCache = secondaryListeners.toArray();
        for (Object obj : listenerCache) {
            owner.log(AdcDecoder.decode("") + obj.toString());
            ((AdEventListener) obj).onAdDismissed(adInfo);
        }
    }

    void postClicked(AdInfo ad) {
        Scheduler.post(()-> dispatchClicked(ad));
    }

    /**
     * For example, calling addListener(L) after addSecondaryListener(L) moves L to the primary
     * list, so it keeps receiving events after later loaded and failed dispatches.
     */
    public void addListener(AdEventListener listener) {
        if (listener!=null) {
            owner.log(AdcDecoder.decode("") + listener.toString());
            secondaryListeners.remove(listener);
            if (!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }
        }
    }

    public void addSecondaryListener(AdEventListener listener) {
        if (listener!=null) {
            owner.log(AdcDecoder.decode("") + listener.toString());
            listeners.remove(listener);
            if (!this.secondaryListeners.contains(listener)) {
                this.secondaryListeners.add(listener);
            }
        }
    }

    /**
     * A null listener only skips the log. Both remove calls then find nothing, since the add
     * methods never store null.
     */
    public void removeListener(AdEventListener listener) {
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
            ((AdEventListener) obj).onRewarded(ad,data);
        }

        listenerCache = secondaryListeners.toArray();
        for (Object obj : listenerCache) {
            ((AdEventListener) obj).onRewarded(ad,data);
            owner.log(AdcDecoder.decode("") + obj.toString());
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

    /**
     * Session errors are delivered through onAdLoadFailed and, as in dispatchLoaded, they end
     * secondary registrations.
     */
    private void dispatchSessionError(AdError2 error) {
        // clone cache before callback to prevent concurrent modification exception
        Object[] listenerCache = listeners.toArray();
        for (Object obj : listenerCache) {
            owner.log(AdcDecoder.decode("") + obj.toString());
            ((AdEventListener) obj).onAdLoadFailed(error);
        }
        listenerCache = secondaryListeners.toArray();
        for (Object obj : listenerCache) {
            owner.log(AdcDecoder.decode("") + obj.toString());
            ((AdEventListener) obj).onAdLoadFailed(error);
        }
        secondaryListeners.clear();
    }

    /**
     * Show failures also clear secondary listeners, whereas opened, clicked and closed dispatches
     * leave them in place.
     */
    private void dispatchFailed(AdInfo info,AdError2 error) {
        // clone cache before callback to prevent concurrent modification exception
        Object[] listenerCache = listeners.toArray();
        for (Object obj : listenerCache) {
            owner.log(AdcDecoder.decode("") + obj.toString());
            ((AdEventListener) obj).onAdShowFailed(info,error);
        }
        listenerCache = secondaryListeners.toArray();
        for (Object obj : listenerCache) {
            owner.log(AdcDecoder.decode("") + obj.toString());
            ((AdEventListener) obj).onAdShowFailed(info,error);
        }
        secondaryListeners.clear();
    }

    public void postOpened(AdInfo data) {
        Scheduler.post(()-> dispatchOpened(data));
    }
}
