/*
 * Ties a remote switch config and lifecycle events to reward and stats reporting. init builds the
 * stats reporter and both reward managers, requests the config and registers for lifecycle
 * changes. The config callback copies the switch into visible, pushes it to the StatusCallback
 * and, when it is on, reports device and SDK info. Each lifecycle change runs refreshAd, which
 * reports app info only when the task key has changed and no reward task is pending. Most other
 * methods use the managers that init creates, so init has to run first.
 */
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
  protected StatsReporter statsReporter;
  protected RewardTaskManager rewardTasks;
  protected PropRewardManager propRewards;
  protected ConfigStore configStore;
  protected Context context;
  protected Handler handler;
  protected StatusCallback callback;
  protected boolean visible = false;
  /**
   * Makes init run only once, so repeated calls don't rebuild the managers or register the
   * listener a second time.
   */
  protected boolean initialized = false;
  
  public InviteConfig getConfig()
  {
    return InviteConfig.from(ConfigRepository.getInstance().getJson(ShareKeyResolver.resolve("")));
  }
  
  protected void loadConfig()
  {
    // The id is captured so that the callback below ignores switch results delivered for any other
    // config id.
    final int configId = ConfigRepository.getInstance().getId(ShareKeyResolver.resolve(""));
    ConfigRepository.getInstance().requestConfig(configId, new ConfigCallback()
    {
      @Override
      public void onSwitchResult(int id, boolean switchOn)
      {
        if (id != configId) {
          return;
        }
        // The switchOn argument is not read; the stored config is parsed again instead, and a null
        // config returns early with visible left unchanged.
        InviteConfig config = getConfig();
        if (config == null)
        {
          Logger.error(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve(""));
          return;
        }
        Logger.debug(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve("") + config.toString());
        propRewards.updateSlots();
        // This flag is what isWithdrawShow returns later.
        visible = config.isSwitchOn();
        Logger.debug(ShareKeyResolver.resolve(""), "\n\n");
        Logger.debug(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve(""));
        Logger.debug(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve("") + visible);
        Logger.debug(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve(""));
        if (callback != null) {
          callback.setVisible(visible);
        }
        if (visible)
        {
          Logger.debug(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve(""));
          statsReporter.reportDeviceInfo(context);
          statsReporter.reportSdkInfo(context);
        }
      }
    }, false);
  }
  
  /**
   * Returns true only when the current key is non-empty and differs from the stored key. For
   * example, current "b" with stored "a" gives true, and current "b" with stored "b" gives false.
   * A null stored key also gives true, while an empty current key always gives false.
   */
  public boolean needsUpdate()
  {
    String currentKey = rewardTasks.getCurrentKey();
    if (TextUtils.isEmpty(currentKey))
    {
      Logger.info(TAG, ShareKeyResolver.resolve(""));
      return false;
    }
    String storedKey = rewardTasks.getStoredKey();
    if (currentKey.equals(storedKey))
    {
      Logger.info(TAG, ShareKeyResolver.resolve(""));
      return false;
    }
    return true;
  }
  
  public boolean isAdEnabled()
  {
    // Each getConfig call parses the stored JSON again; a missing config yields false.
    return (getConfig() != null) && (getConfig().isInviteMode());
  }
  
  protected void registerListener()
  {
    // After registration, onStateChanged runs on every lifecycle state change.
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
    // A pending reward task holds back the app-info report even when the key has changed.
    if (rewardTasks.isPending())
    {
      Logger.info(TAG, ShareKeyResolver.resolve(""));
      return;
    }
    statsReporter.reportAppInfo(context);
  }
  
  public void reportEvent(int type, String message)
  {
    rewardTasks.dispatchResponse(type, message);
  }
  
  public void reportEventRecord(PendingReward event)
  {
    rewardTasks.putRewardInfo(4, event);
  }
  
  public void init(Context appContext)
  {
    if (initialized) {
      return;
    }
    AppInitializer.initialize(appContext);
    context = appContext;
    // new Handler() binds to the calling thread's Looper, so init must run on a thread that has
    // one.
    handler = new Handler();
    statsReporter = new StatsReporter();
    rewardTasks = new RewardTaskManager(context);
    propRewards = new PropRewardManager(context);
    // The config is requested only after every manager exists, because the callback uses
    // propRewards and statsReporter.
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
    rewardTasks.removeType4Info();
  }
  
  public boolean isWithdrawShow()
  {
    return visible;
  }
  
  public boolean publishPendingRewards()
  {
    // The null check lets this method run before init. It returns true whenever reward infos
    // exist, even when no callback is set to receive them.
    if ((rewardTasks != null) && (rewardTasks.getRewardInfos().size() > 0))
    {
      Logger.debug(TAG, ShareKeyResolver.resolve(""));
      Logger.debug(TAG, ShareKeyResolver.resolve("") + rewardTasks.getRewardInfos());
      Logger.debug(TAG, ShareKeyResolver.resolve(""));
      if (callback != null)
      {
        // Gson turns the whole reward info list into one JSON array string, which is handed to
        // setTitle.
        String json = new Gson().toJson(rewardTasks.getRewardInfos());
        callback.setTitle(json);
      }
      return true;
    }
    return false;
  }
}
