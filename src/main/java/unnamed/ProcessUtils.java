package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class ProcessUtils
{
  public static boolean isMainProcess(Context paramContext)
  {
    String str = getProcessName(paramContext.getApplicationContext());
    return paramContext.getPackageName().equals(str);
  }
  
  public static String getProcessName(Context paramContext)
  {
    try
    {
      int i = android.os.Process.myPid();
      ActivityManager localActivityManager = (ActivityManager)paramContext.getSystemService(DisplayText.translate(""));
      if (localActivityManager == null) {
        return null;
      }
      List<ActivityManager.RunningAppProcessInfo> localList = localActivityManager.getRunningAppProcesses();
      int j = localList.size();
      for (int k = 0; k < j; k++)
      {
        ActivityManager.RunningAppProcessInfo localRunningAppProcessInfo = localList.get(k);
        if ((localRunningAppProcessInfo != null) && (localRunningAppProcessInfo.pid == i)) {
          return localRunningAppProcessInfo.processName;
        }
      }
      return null;
    }
    catch (Exception localException)
    {
      localException.printStackTrace(); }
    return null;
  }
  
  public static boolean isProcessName(Context paramContext, String paramString)
  {
    if (TextUtils.isEmpty(paramString)) {
      return false;
    }
    return paramString.equals(getProcessName(paramContext.getApplicationContext()));
  }
}
