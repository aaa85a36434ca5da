package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class PrefsStore
{
  private SharedPreferences editor;
  private SharedPreferences.Editor store;
  
  public PrefsStore(Context paramContext, String paramString)
  {
    if (TextUtils.equals(paramString, DisplayText.translate("NwscBBUEMRQy"))) {
      editor = PreferenceManager.getDefaultSharedPreferences(paramContext);
    } else {
      editor = paramContext.getSharedPreferences(paramString, 0);
    }
    store = editor.edit();
  }
  
  private boolean commitEdits()
  {
    if (Build.VERSION.SDK_INT >= 9) {
      store.apply();
    } else {
      store.commit();
    }
    return true;
  }
  
  public void remove(String paramString)
  {
    store.remove(paramString);
    save();
  }
  
  public void setFloat(String paramString, float paramFloat)
  {
    putFloat(paramString, paramFloat, true);
  }
  
  public void setInt(String paramString, int paramInt)
  {
    putInt(paramString, paramInt, true);
  }
  
  public void setLong(String paramString, long paramLong)
  {
    putLong(paramString, paramLong, true);
  }
  
  public void setString(String paramString1, String paramString2)
  {
    putString(paramString1, paramString2, true);
  }
  
  public void setBoolean(String paramString, boolean paramBoolean)
  {
    putBoolean(paramString, paramBoolean, true);
  }
  
  public float getFloat(String paramString, float paramFloat)
  {
    return editor.getFloat(paramString, paramFloat);
  }
  
  public int getInt(String paramString, int paramInt)
  {
    return editor.getInt(paramString, paramInt);
  }
  
  public long getLong(String paramString, long paramLong)
  {
    return editor.getLong(paramString, paramLong);
  }
  
  public String getString(String paramString1, String paramString2)
  {
    return editor.getString(paramString1, paramString2);
  }
  
  public void putFloat(String paramString, float paramFloat, boolean paramBoolean)
  {
    store.putFloat(paramString, paramFloat);
    if (paramBoolean) {
      save();
    }
  }
  
  public void putInt(String paramString, int paramInt, boolean paramBoolean)
  {
    store.putInt(paramString, paramInt);
    if (paramBoolean) {
      save();
    }
  }
  
  public void putLong(String paramString, long paramLong, boolean paramBoolean)
  {
    store.putLong(paramString, paramLong);
    if (paramBoolean) {
      save();
    }
  }
  
  public void putString(String paramString1, String paramString2, boolean paramBoolean)
  {
    store.putString(paramString1, paramString2);
    if (paramBoolean) {
      save();
    }
  }
  
  public void putBoolean(String paramString, boolean paramBoolean1, boolean paramBoolean2)
  {
    store.putBoolean(paramString, paramBoolean1);
    if (paramBoolean2) {
      save();
    }
  }
  
  public boolean save()
  {
    return commitEdits();
  }
  
  public boolean contains(String paramString)
  {
    return editor.contains(paramString);
  }
  
  public boolean getBoolean(String paramString, boolean paramBoolean)
  {
    return editor.getBoolean(paramString, paramBoolean);
  }
}
