/*
 * Wraps one SharedPreferences file and a single Editor created in the constructor. The set methods
 * stage a value and save at once, while the put methods with saveNow false let several writes be
 * batched until save is called. Reads go straight to the preferences, so values that are staged
 * but not yet saved are not returned by the getters.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class PrefsStore
{
  private SharedPreferences prefs;
  private SharedPreferences.Editor editor;
  
  public PrefsStore(Context context, String name)
  {
    // A name equal to a fixed translated value selects the app's default preferences. Any other
    // name opens a private file of that name (mode 0).
    if (TextUtils.equals(name, DisplayText.translate("NwscBBUEMRQy"))) {
      prefs = PreferenceManager.getDefaultSharedPreferences(context);
    } else {
      prefs = context.getSharedPreferences(name, 0);
    }
    // This one editor serves every write, so the next save from any caller commits all edits
    // staged so far.
    editor = prefs.edit();
  }
  
  private boolean commitEdits()
  {
    // apply writes asynchronously on API 9 and above, and commit writes synchronously below that.
    // Either way the method returns true regardless of the outcome.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
      editor.apply();
    } else {
      editor.commit();
    }
    return true;
  }
  
  public void remove(String key)
  {
    editor.remove(key);
    // Removal is saved immediately, so any values staged through put with saveNow false are
    // committed along with it.
    save();
  }
  
  public void setFloat(String key, float value)
  {
    putFloat(key, value, true);
  }
  
  public void setInt(String key, int value)
  {
    putInt(key, value, true);
  }
  
  public void setLong(String key, long value)
  {
    putLong(key, value, true);
  }
  
  public void setString(String key, String value)
  {
    putString(key, value, true);
  }
  
  public void setBoolean(String key, boolean value)
  {
    putBoolean(key, value, true);
  }
  
  public float getFloat(String key, float defValue)
  {
    return prefs.getFloat(key, defValue);
  }
  
  public int getInt(String key, int defValue)
  {
    return prefs.getInt(key, defValue);
  }
  
  public long getLong(String key, long defValue)
  {
    return prefs.getLong(key, defValue);
  }
  
  public String getString(String key, String defValue)
  {
    return prefs.getString(key, defValue);
  }
  
  public void putFloat(String key, float value, boolean saveNow)
  {
    editor.putFloat(key, value);
    if (saveNow) {
      save();
    }
  }
  
  public void putInt(String key, int value, boolean saveNow)
  {
    editor.putInt(key, value);
    if (saveNow) {
      save();
    }
  }
  
  public void putLong(String key, long value, boolean saveNow)
  {
    editor.putLong(key, value);
    if (saveNow) {
      save();
    }
  }
  
  public void putString(String key, String value, boolean saveNow)
  {
    editor.putString(key, value);
    if (saveNow) {
      save();
    }
  }
  
  public void putBoolean(String key, boolean value, boolean saveNow)
  {
    editor.putBoolean(key, value);
    if (saveNow) {
      save();
    }
  }
  
  public boolean save()
  {
    return commitEdits();
  }
  
  public boolean contains(String key)
  {
    return prefs.contains(key);
  }
  
  public boolean getBoolean(String key, boolean defValue)
  {
    return prefs.getBoolean(key, defValue);
  }
}
