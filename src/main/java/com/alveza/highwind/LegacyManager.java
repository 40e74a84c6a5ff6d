/*
 * Lets JavaScript read and write single string values in the app's default shared preferences,
 * with each result returned through a callback. A read can treat the stored value as Base64 and
 * decode it to UTF-8 text before returning it. Both methods use the context saved at construction.
 */
package com.alveza.highwind;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class LegacyManager extends ReactContextBaseJavaModule {

    private ReactApplicationContext context;

    public LegacyManager(ReactApplicationContext reactContext) {
        super(reactContext);
        this.context = reactContext;
    }

    @Override
    public String getName() {
        return "LegacyManager";
    }

    @ReactMethod
    public void get(String key, boolean isBase64, Callback success) {
        try {
            // A missing key gives null, which is reported as a call with no arguments, the same as
            // any failure.
            String result = PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
            if (result != null) {
                if (isBase64) {
                    // Malformed Base64 makes decode throw, which also ends in the empty callback.
                    byte[] byteResult = Base64.decode(result, Base64.DEFAULT);
                    String stringResult = new String(byteResult, "UTF-8");
                    if (stringResult != null) {
                        success.invoke(stringResult);
                    } else {
                        success.invoke();
                    }
                } else {
                    success.invoke(result);
                }
            } else {
                success.invoke();
            }
        } catch (Exception e) {
            success.invoke();
        }
    }

    @ReactMethod
    public void set(String key, String value, Callback success) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
            // commit writes to storage before returning, so a later get sees the new value; true
            // is reported whenever no exception is thrown.
            editor
                .putString(key, value)
                .commit();
                
            success.invoke(true);
        } catch (Exception e) {
            success.invoke(false);
        }
    }
}
