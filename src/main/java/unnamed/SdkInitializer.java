/*
 * Its onEvent hook has an empty body, so any AppEvent passed in is ignored.
 */
package unnamed;

public final class SdkInitializer
{
  public static void onEvent(AppEvent event)
  {
  }
}
