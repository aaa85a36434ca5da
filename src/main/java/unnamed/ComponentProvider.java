package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public abstract interface ComponentProvider
{
  public abstract Context getContext();
  
  public abstract AppInfo getAppInfo();
  
  public abstract VersionInfo getVersionInfo();
  
  public abstract Item getNetworkMonitor();
  
  public abstract EventDispatcher getMetrics();
  
  public abstract HttpClient getHttpClient();
  
  public abstract boolean isDebug();
  
  public abstract AdLoadConfig getScreenInfo();
  
  public abstract EventBus getEventBus();
  
  public abstract SharedPreferences getSharedPreferences();
  
  public abstract PreferenceHandler getConfigStore();
  
  public abstract ApiEventBridge getUserSession();
  
  public abstract Analytics getAnalytics();
  
  public abstract AdManager getAdManager();
}
