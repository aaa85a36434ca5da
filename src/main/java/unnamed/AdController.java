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
      public void onSwitchResult(int paramAnonymousInt, boolean paramAnonymousBoolean)
      {
        if (paramAnonymousInt != configId) {
          return;
        }
        InviteConfig localInviteConfig = getConfig();
        if (localInviteConfig == null)
        {
          Logger.error(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve(""));
          return;
        }
        Logger.debug(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve("") + localInviteConfig.toString());
        tracker.updateSlots();
        loaded = localInviteConfig.isSwitchOn();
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
    String str1 = adCache.getCurrentKey();
    if (TextUtils.isEmpty(str1))
    {
      Logger.info(TAG, ShareKeyResolver.resolve(""));
      return false;
    }
    String str2 = adCache.getStoredKey();
    if (str1.equals(str2))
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
  
  public void reportEvent(int paramInt, String paramString)
  {
    adCache.dispatchResponse(paramInt, paramString);
  }
  
  public void reportEventRecord(AdEvent paramAdEvent)
  {
    adCache.putRewardInfo(4, paramAdEvent);
  }
  
  public void init(Context paramContext)
  {
    if (initialized) {
      return;
    }
    AppInitializer.initialize(paramContext);
    context = paramContext;
    handler = new Handler();
    adLoader = new StatsReporter();
    adCache = new RewardTaskManager(context);
    tracker = new PropRewardManager(context);
    loadConfig();
    registerListener();
    initialized = true;
  }
  
  @Override
  public void onStateChanged(LifecycleManager paramLifecycleManager)
  {
    Logger.debug(TAG, ShareKeyResolver.resolve(""));
    Logger.debug(TAG, ShareKeyResolver.resolve("") + paramLifecycleManager.getState());
    Logger.debug(TAG, ShareKeyResolver.resolve(""));
    refreshAd();
  }
  
  public void dispatchCallback(boolean paramBoolean, int paramInt, String paramString)
  {
    if (callback != null) {
      callback.setState(paramBoolean, paramInt, paramString);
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
        String str = new Gson().toJson(adCache.getRewardInfos());
        callback.setTitle(str);
      }
      return true;
    }
    return false;
  }
}
