/*
 * Clears all WebView cookies but keeps the authy_id cookie set for the Twitch API domain, so a
 * call from JavaScript wipes the session while that one cookie survives.
 */
package com.alveza.highwind;

import android.webkit.CookieManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class CVCookieManager extends ReactContextBaseJavaModule {

    public CVCookieManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "CVCookieManager";
    }

    @ReactMethod
    public void clearTwitchCookies() {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            String domain = "https://api.twitch.tv";
            String authCookie = null;
            String cookie = cookieManager.getCookie(domain);
            // getCookie gives null when the domain has no cookies, and the empty array then skips
            // the loop.
            String[] cookies = cookie == null ? new String[0] : cookie.split(";");
            for (int i=0; i<cookies.length; i++) {
                // Only the trimmed name before '=' is compared; on repeats the last match wins,
                // and the whole name=value text is kept as it stands.
                if (cookies[i].split("=")[0].trim().equals("authy_id")) {
                    authCookie = cookies[i];
                }
            }
            // Clear everything, then restore the authy_id cookie
            cookieManager.removeAllCookie();
            if (authCookie != null) {
                cookieManager.setCookie(domain, authCookie);
            }
        } catch (Exception error) {
        }
    }
}
