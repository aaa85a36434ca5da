/*
 * Resolves an Android resource id by name in the app's own package, using RESOURCE_TYPES[type] as
 * the resource type.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

public class ResourceUtils
{
  public static final String[] RESOURCE_TYPES = {DisplayText.translate(""), DisplayText.translate(""), DisplayText.translate(""), DisplayText.translate(""), DisplayText.translate(""), DisplayText.translate(""), DisplayText.translate(""), DisplayText.translate(""), DisplayText.translate(""), DisplayText.translate(""), DisplayText.translate(""), DisplayText.translate(""), DisplayText.translate("")};

  /**
   * type must be an index from 0 to 12. A name with no matching resource gives 0, the same value
   * returned when resources are null.
   */
  public static int getResourceId(Context context, String name, int type)
  {
    Resources r = context.getResources();
    if (r != null) {
      return r.getIdentifier(name, RESOURCE_TYPES[type], context.getPackageName());
    }
    return 0;
  }
}
