/*
 * Asks a wrapped AdCallback whether ads are available; with no callback it logs an error and
 * reports them as disabled.
 */
package unnamed;

import com.support.ads.SupportKeyResolver;

public class AdChecker
{
  private AdCallback checker;
  
  public AdChecker(AdCallback callback)
  {
    checker = callback;
  }
  
  public boolean isEnabled()
  {
    if (checker != null) {
      return checker.isAvailable();
    }
    Logger.error(SupportKeyResolver.resolve(""), SupportKeyResolver.resolve(""));
    return false;
  }
  
  public void release() {}
}
