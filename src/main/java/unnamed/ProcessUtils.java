/*
 * Finds the current process's name by matching its pid against ActivityManager's running app
 * processes. It compares that name with the package name or a given name to tell which process the
 * code is running in.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class ProcessUtils
{
  public static boolean isMainProcess(Context context)
  {
    String processName = getProcessName(context.getApplicationContext());
    // An unknown process name (null) makes this false.
    return context.getPackageName().equals(processName);
  }
  
  public static String getProcessName(Context context)
  {
    try
    {
      int pid = android.os.Process.myPid();
      ActivityManager activityManager = (ActivityManager)context.getSystemService(DisplayText.translate(""));
      if (activityManager == null) {
        return null;
      }
      List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
      int count = processes.size();
      for (int i = 0; i < count; i++)
      {
        ActivityManager.RunningAppProcessInfo info = processes.get(i);
        if ((info != null) && (info.pid == pid)) {
          return info.processName;
        }
      }
      return null;
    }
    catch (Exception e)
    {
      // Any failure, including a null process list, is printed and gives null.
      e.printStackTrace(); }
    return null;
  }
  
  public static boolean isProcessName(Context context, String processName)
  {
    // An empty name is never a match, even if the process name cannot be found.
    if (TextUtils.isEmpty(processName)) {
      return false;
    }
    return processName.equals(getProcessName(context.getApplicationContext()));
  }
}
