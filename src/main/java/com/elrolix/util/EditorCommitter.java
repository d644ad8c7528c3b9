/*
 * Saves an editor asynchronously through apply(), found by reflection, and falls back to
 * synchronous commit() when the method is missing or the reflective call throws. The lookup runs
 * once, when the class loads.
 */
package com.elrolix.util;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * @Description 优先通过反射调用 SharedPreferences.Editor.apply()，不可用或失败时改用 commit()
 */
class EditorCommitter {
  private static final Method applyMethod = findApplyMethod();

  private static Method findApplyMethod() {
    try {
      return SharedPreferences.Editor.class.getMethod("apply");
    } catch (NoSuchMethodException unused) {
      // fall through
    }
    return null;
  }

  public static void applyOrCommit(SharedPreferences.Editor editor) {
    try {
      if (applyMethod != null) {
        applyMethod.invoke(editor);
        return;
      }
    } catch (IllegalArgumentException e) {
        // fall through
    } catch (IllegalAccessException e) {
        // fall through
    } catch (InvocationTargetException e) {
        // fall through
    }
    // The boolean result of commit is not checked.
    editor.commit();
  }

}
