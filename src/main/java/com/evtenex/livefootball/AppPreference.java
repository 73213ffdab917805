package com.evtenex.livefootball;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;

import java.util.Map;
import java.util.Set;

/**
 * Thin wrapper over one SharedPreferences file. Every write commits synchronously on the calling
 * thread, and strings have their double quotes escaped on write and restored on read.
 */
public class AppPreference {

    public static final String BASE_URL = "base_url";
    public static final String API_ID = "api_id";
    public static final String MOPUB_BANNER = "mopub_banner";
    public static final String INTERTIEL = "intertiel";
    public static final String REWARD_VIDEO = "reward_video";
    public static final String FB_TOKEN = "fb_token";
    public static final String CAN_SHOW = "can_show";
    public static final String DONT_SHOW = "DONT_SHOW";


    public static final String API_BUILD_NO = "api_build_no";
    public static final String API_DESCRIPTION_DATA = "api_description_data";
    public static final String API_DECRIPTION_KEY = "api_decription_key";
    public static final String API_DECRIPTION_SALT = "api_decription_salt";

    public static final String IPIFY = "IPIFY";
    public static final String USER_IP = "user_ip";

    public static final Boolean loggingEnabled = BuildConfig.DEBUG;
    public SharedPreferences preferences;

    public static AppPreference instance;

    public AppPreference(Context context) {
        // Package name plus "_preferences" is the same file
        // PreferenceManager.getDefaultSharedPreferences opens, so both see the same values.
        String PREFS_FILE = context.getPackageName() + "_preferences";
        preferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);

    }


    public interface DefaultValues {

        String DEFAULT_CURRENT_ONE_SIGNAL_ID = " ";
    }

    /**
     * Only the Context from the first call is used; later calls get the existing instance whatever
     * Context they pass.
     */
    public static AppPreference getInstance(Context context) {

        if (instance == null) {
            synchronized (AppPreference.class) {
                if (instance == null) {
                    instance = new AppPreference(context);
                }
            }
        }
        return instance;
    }

    // Logging hook for preference access; does nothing at present
    public final void logPreferenceAccess(String method, String key, String value) {
        // BuildConfig.DEBUG is false in release builds, so this branch never runs there.
        if (loggingEnabled) {
        }
    }

    // realiza un clear general de SharedPreferences y borrará todos los datos guardados
    public void clearAll() {
        Map<String, ?> map = preferences.getAll();
        SharedPreferences.Editor edit = preferences.edit();
        Set<? extends Map.Entry<String, ?>> set = map.entrySet();
        for (Map.Entry entry : set) {
            edit.remove((String) entry.getKey());
        }
        edit.commit();
    }

    //Returns true if the key is contained in the preferences, false if not.
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    //Returns the preference value with the corresponding key if it exists, or the defaultValue if there is no preference with that key.
    public boolean getBoolean(String key, boolean defaultValue) {
        boolean value = preferences.getBoolean(key, defaultValue);
        logPreferenceAccess("getBooleanPreference", key, String.valueOf(value));
        return value;
    }

    //Returns the preference value with the corresponding key if it exists, or the defaultValue if there is no preference with that key.
    public float getFloat(String key, float defaultValue) {
        Float value = preferences.getFloat(key, defaultValue);
        logPreferenceAccess("getFloatPreference", key, String.valueOf(value));
        return value;
    }

    //Returns the preference value with the corresponding key if it exists, or the defaultValue if there is no preference with that key.
    public int getInt(String key, int defaultValue) {
        int value;
        try {
            value = preferences.getInt(key, defaultValue);
        } catch (ClassCastException ex) {

            value = Integer.parseInt(preferences.getString(key, String.valueOf(defaultValue)));
            putInt(key, value);

        }
        logPreferenceAccess("getIntPreference", key, String.valueOf(value));
        return value;
    }

    //Returns the preference value with the corresponding key if it exists, or the defaultValue if there is no preference with that key.
    public long getLong(String key, long defaultValue) {
        Long value;
        try {
            value = preferences.getLong(key, defaultValue);
        } catch (ClassCastException ex) {

            value = Long.parseLong(preferences.getString(key, String.valueOf(defaultValue)));
            putLong(key, value);

        }
        logPreferenceAccess("getLongPreference", key, String.valueOf(value));
        return value;
    }

    //Returns the preference value with the corresponding key if it exists, or the defaultValue if there is no preference with that key.
    public String getString(String key, String defaultValue) {
        // Reverses the escaping in putString, so a stored a&#34;b reads back as a"b. A null default
        // comes back as null.
        String value = preferences.getString(key, defaultValue);
        value = value == null ? null : value.replace("&#34;", "\"");
        logPreferenceAccess("getStringPreference", key, value);
        return value;
    }

    //Register a callback to be invoked when a change happens to a preference.
    public void listenForChanges(OnSharedPreferenceChangeListener listener) {
        // A null listener is ignored. SharedPreferences holds listeners weakly, so the caller must
        // keep its own reference for callbacks to keep arriving.
        if (listener != null) {
            preferences.registerOnSharedPreferenceChangeListener(listener);
        }
    }

    //Ponemos los datos con el tipo de dato correcto al hacer put.
    public void put(String key, Object data) {
        // The log runs before the type check, so it also fires for null or unsupported types,
        // which are then stored nowhere.
        logPreferenceAccess("setStringPreference", key, data + "");

        if (data instanceof Boolean) {
            Boolean value = ((Boolean) data);
            putBoolean(key, value);
        } else if (data instanceof String) {
            putString(key, (String) data);
        } else if (data instanceof Integer) {
            int value = (int) data;
            putInt(key, value);
        } else if (data instanceof Long) {
            long value = (long) data;
            putLong(key, value);
        } else if (data instanceof Float) {
            Float value = (Float) data;
            putFloat(key, value);
        } else if (data instanceof Double) {
            double value = (double) data;
            putFloat(key, (float) value);
        }

    }

    public void putBoolean(String key, boolean value) {
        logPreferenceAccess("setBooleanPreference", key, String.valueOf(value));
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void putFloat(String key, float value) {
        logPreferenceAccess("setFloatPreference", key, String.valueOf(value));
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public void putInt(String key, int value) {
        logPreferenceAccess("setIntPreference", key, String.valueOf(value));
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void putLong(String key, long value) {
        logPreferenceAccess("setLongPreference", key, String.valueOf(value));
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public void putString(String key, String data) {
        logPreferenceAccess("setStringPreference", key, data);

        SharedPreferences.Editor editor = preferences.edit();
        // Double quotes are stored as &#34;, which getString turns back into quotes. Null removes
        // the key.
        editor.putString(key, data == null ? null : data.replace("\"", "&#34;"));
        editor.commit();
    }

    //Remove the preference entry.
    public void remove(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }

    //Unregister a previous callback.
    public void removeListener(OnSharedPreferenceChangeListener listener) {
        if (listener != null) {
            preferences.unregisterOnSharedPreferenceChangeListener(listener);
        }
    }

}
