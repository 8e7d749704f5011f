package com.ixmevex.animatedwidgets.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * This class is responsible to read and write values persistently in the
 * {@link android.content.SharedPreferences}
 */
public class SharedPreferencesUtil {
  public static String TAG = "SharedPreferencesUtil";
  private final Context context;

  public SharedPreferencesUtil(Context context) {
    this.context = context;
  }

  /**
   * Replaces the characters that are not allowed in a shared preferences file name
   * with underscores.
   *
   * @param sharedPreferenceName the shared preference name.
   * @return the name without problem.
   */
  private String removeSpecialCharactersFromFileName(String sharedPreferenceName) {
    String result = sharedPreferenceName;
    // Each of | ? * < " : > + / becomes an underscore, so "a/b:c" is stored as "a_b_c". Different
    // names can map to one file: "a/b" and "a:b" both become "a_b".
    result = result.replaceAll("[|?*<\":>+/]", "_");
    return result;
  }

  /**
   * Caching data in a file.
   *
   * @param value the data to save.
   * @param sharedPreferenceName the file name.
   * @param key the value key.
   */
  public void cacheData(String value, String sharedPreferenceName, String key) {
    // Null or blank names are ignored without error, so nothing is ever written to a blank-named
    // file.
    if (sharedPreferenceName == null || sharedPreferenceName.trim().length() == 0) {
      return;
    }
    sharedPreferenceName = removeSpecialCharactersFromFileName(sharedPreferenceName);
    SharedPreferences preferences =
            context.getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    editor.putString(key, value);
    // apply writes to disk asynchronously. The new value is already visible to reads through the
    // same preferences.
    editor.apply();
  }

  /**
   * Retrieve saved data in a file.
   *
   * @param sharedPreferenceName the file name
   * @param key the value key.
   * @return the saved value otherwise null if not found.
   */
  public String getCachedData(String sharedPreferenceName, String key) {
    // Only null is rejected here. A blank name still opens a file, though cacheData never writes
    // to one.
    if (sharedPreferenceName == null) {
      return null;
    }
    sharedPreferenceName = removeSpecialCharactersFromFileName(sharedPreferenceName);
    SharedPreferences preferences =
            context.getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE);
    // Returns null when the key is absent.
    return preferences.getString(key, null);
  }

  /**
   * Remove the entire cache.
   *
   * @param sharedPreferenceName the file name.
   */
  public void removeCacheData(String sharedPreferenceName) {
    if (sharedPreferenceName == null) {
      return;
    }
    sharedPreferenceName = removeSpecialCharactersFromFileName(sharedPreferenceName);
    SharedPreferences preferences =
            context.getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    // Removes every key in that file, not just cached values.
    editor.clear();
    editor.apply();
  }

  /**
   * Remove specific key from a file.
   *
   * @param sharedPreferenceName the file name.
   * @param key the value key.
   */
  public void removeKey(String sharedPreferenceName, String key) {
    // Unlike the other methods, null or empty arguments go to the validator instead of being
    // ignored.
    Validator.validateNotNullOrEmpty(sharedPreferenceName, "fileName");
    Validator.validateNotNullOrEmpty(key, "key");
    sharedPreferenceName = removeSpecialCharactersFromFileName(sharedPreferenceName);
    SharedPreferences preferences =
            context.getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    editor.remove(key);
    editor.apply();
  }
}
