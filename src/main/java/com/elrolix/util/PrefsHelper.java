/*
 * Stores and reads single values in the private "share_data" preferences file, picking the typed
 * accessor from the runtime class of the value passed in.
 */
package com.elrolix.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @Description 存取偏好设置的工具类
 */
public class PrefsHelper {
	
	/**
	 * Values of types other than String, Integer, Boolean, Float and Long are stored as their
	 * toString() text, so reading them back needs a String default.
	 */
	public static void putPreference(Context context, String key, Object object) {  
	    SharedPreferences preferences = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = preferences.edit();
	    
	    if (object instanceof String) {
	        editor.putString(key, (String) object);
	    } else if (object instanceof Integer) {
	        editor.putInt(key, (Integer) object);
	    } else if (object instanceof Boolean) {
	        editor.putBoolean(key, (Boolean) object);
	    } else if (object instanceof Float) {
	        editor.putFloat(key, (Float) object);
	    } else if (object instanceof Long) {
	        editor.putLong(key, (Long) object);
	    } else {
	        editor.putString(key, object.toString());
	    }  
		    
	    // Saved through applyOrCommit, so when apply is used the write to disk may finish after
	    // this method returns.
	    EditorCommitter.applyOrCommit(editor);
	}  
	    
	/**
	 * The default's type chooses the getter and is returned when the key is absent:
	 * getPreference(ctx, "count", 0) returns an Integer. A default of another type, or null,
	 * returns null, and a key stored under a different type makes the getter throw
	 * ClassCastException.
	 */
	public static Object getPreference(Context context, String key, Object object) {  
		SharedPreferences preferences = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);  
	      
	    if (object instanceof String) {  
	        return preferences.getString(key, (String) object);  
	    } else if (object instanceof Integer) {  
	        return preferences.getInt(key, (Integer) object);  
	    } else if (object instanceof Boolean) {  
	        return preferences.getBoolean(key, (Boolean) object);  
	    } else if (object instanceof Float) {  
	        return preferences.getFloat(key, (Float) object);  
	    } else if (object instanceof Long) {  
	        return preferences.getLong(key, (Long) object);  
	    }   
	    return null;  
	}
}
