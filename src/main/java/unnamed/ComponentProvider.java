/*
 * A single accessor for app-wide components: Context, shared preferences, HTTP client, event bus,
 * analytics, ad manager and others, plus a debug flag. Implementations decide how each one is
 * supplied.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public interface ComponentProvider
{
  Context getContext();
  
  AppInfo getAppInfo();
  
  VersionInfo getVersionInfo();
  
  Item getNetworkMonitor();
  
  EventDispatcher getMetrics();
  
  HttpClient getHttpClient();
  
  boolean isDebug();
  
  AdLoadConfig getScreenInfo();
  
  EventBus getEventBus();
  
  SharedPreferences getSharedPreferences();
  
  PreferenceHandler getConfigStore();
  
  ApiEventBridge getUserSession();
  
  Analytics getAnalytics();
  
  AdManager getAdManager();
}
