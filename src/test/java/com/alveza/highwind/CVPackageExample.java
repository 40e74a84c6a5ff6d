/*
 * Runs each module once with inputs taken from -D system properties and prints every reply. It
 * stores and then reads a LegacyManager entry, clears Twitch cookies and prints what remains, then
 * Base64-encodes an image.
 */
package com.alveza.highwind;

import android.webkit.CookieManager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// Does React Native's part: calls each job through CVPackage as the app's JavaScript would.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealMediaStore.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CVPackageExample {

    @Test
    public void run() {
        List<NativeModule> modules = new CVPackage().createNativeModules(
            new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        Callback print = args -> System.out.println(Arrays.toString(args));
        // Indexes follow the order CVPackage builds the modules in, so 2 is the LegacyManager.
        LegacyManager legacy = (LegacyManager) modules.get(2);
        String key = System.getProperty("key");
        legacy.set(key, System.getProperty("value"), print);
        // Boolean.getBoolean is true only when the base64 property equals "true", ignoring case,
        // so leaving it unset reads the stored text back as is.
        legacy.get(key, Boolean.getBoolean("base64"), print);

        // The cookies property must be set, because getProperty returns null when it is missing.
        // Each ;-separated entry is trimmed and set on api.twitch.tv.
        for (String cookie : System.getProperty("cookies").split(";")) {
            CookieManager.getInstance().setCookie("https://api.twitch.tv", cookie.trim());
        }
        ((CVCookieManager) modules.get(1)).clearTwitchCookies();
        System.out.println("cookies left: " + CookieManager.getInstance().getCookie("https://api.twitch.tv"));

        ((CVAssetManager) modules.get(0)).getBase64(System.getProperty("image"), print);
    }
}
