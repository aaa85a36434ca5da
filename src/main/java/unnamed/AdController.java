package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalvono.share.ShareKeyResolver;

public class AdController
  implements LifecycleManager.Listener
{
  private static final String TAG = ShareKeyResolver.resolve("");
  protected StatsReporter adLoader;
  protected RewardTaskManager adCache;
  protected PropRewardManager tracker;
  protected ConfigStore configStore;
  protected Context context;
  protected Handler handler;
  protected StatusCallback callback;
  protected boolean loaded = false;
  protected boolean initialized = false;
  
  public InviteConfig getConfig()
  {
    return InviteConfig.from(ConfigRepository.getInstance().getJson(ShareKeyResolver.resolve("")));
  }
  
  protected void loadConfig()
  {
    final int configId = ConfigRepository.getInstance().getId(ShareKeyResolver.resolve(""));
    ConfigRepository.getInstance().requestConfig(configId, new ConfigCallback()
    {
      @Override
      public void onSwitchResult(int id, boolean switchOn)
      {
        if (id != configId) {
          return;
        }
        InviteConfig config = getConfig();
        if (config == null)
        {
          Logger.error(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve(""));
          return;
        }
        Logger.debug(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve("") + config.toString());
        tracker.updateSlots();
        loaded = config.isSwitchOn();
        Logger.debug(ShareKeyResolver.resolve(""), "\n\n");
        Logger.debug(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve(""));
        Logger.debug(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve("") + loaded);
        Logger.debug(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve(""));
        if (callback != null) {
          callback.setVisible(loaded);
        }
        if (loaded)
        {
          Logger.debug(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve(""));
          adLoader.reportDeviceInfo(context);
          adLoader.reportSdkInfo(context);
        }
      }
    }, false);
  }
  
  public boolean needsUpdate()
  {
    String currentKey = adCache.getCurrentKey();
    if (TextUtils.isEmpty(currentKey))
    {
      Logger.info(TAG, ShareKeyResolver.resolve(""));
      return false;
    }
    String storedKey = adCache.getStoredKey();
    if (currentKey.equals(storedKey))
    {
      Logger.info(TAG, ShareKeyResolver.resolve(""));
      return false;
    }
    return true;
  }
  
  public boolean isAdEnabled()
  {
    return (getConfig() != null) && (getConfig().isInviteMode());
  }
  
  protected void registerListener()
  {
    LifecycleManager.getInstance(context).register(this, true);
  }
  
  protected void refreshAd()
  {
    Logger.debug(TAG, ShareKeyResolver.resolve(""));
    if (!needsUpdate())
    {
      Logger.info(TAG, ShareKeyResolver.resolve(""));
      return;
    }
    Logger.info(TAG, ShareKeyResolver.resolve(""));
    if (adCache.isPending())
    {
      Logger.info(TAG, ShareKeyResolver.resolve(""));
      return;
    }
    adLoader.reportAppInfo(context);
  }
  
  public void reportEvent(int type, String message)
  {
    adCache.dispatchResponse(type, message);
  }
  
  public void reportEventRecord(AdEvent event)
  {
    adCache.putRewardInfo(4, event);
  }
  
  public void init(Context appContext)
  {
    if (initialized) {
      return;
    }
    AppInitializer.initialize(appContext);
    context = appContext;
    handler = new Handler();
    adLoader = new StatsReporter();
    adCache = new RewardTaskManager(context);
    tracker = new PropRewardManager(context);
    loadConfig();
    registerListener();
    initialized = true;
  }
  
  @Override
  public void onStateChanged(LifecycleManager manager)
  {
    Logger.debug(TAG, ShareKeyResolver.resolve(""));
    Logger.debug(TAG, ShareKeyResolver.resolve("") + manager.getState());
    Logger.debug(TAG, ShareKeyResolver.resolve(""));
    refreshAd();
  }
  
  public void dispatchCallback(boolean success, int type, String message)
  {
    if (callback != null) {
      callback.setState(success, type, message);
    }
  }
  
  public void destroy()
  {
    adCache.removeType4Info();
  }
  
  public boolean isWithdrawShow()
  {
    return loaded;
  }
  
  public boolean getCurrentAdHeight()
  {
    if ((adCache != null) && (adCache.getRewardInfos().size() > 0))
    {
      Logger.debug(TAG, ShareKeyResolver.resolve(""));
      Logger.debug(TAG, ShareKeyResolver.resolve("") + adCache.getRewardInfos());
      Logger.debug(TAG, ShareKeyResolver.resolve(""));
      if (callback != null)
      {
        String json = new Gson().toJson(adCache.getRewardInfos());
        callback.setTitle(json);
      }
      return true;
    }
    return false;
  }
}
