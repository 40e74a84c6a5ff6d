/*
 * Hands React Native the app's native modules: a CVAssetManager, a CVCookieManager and a
 * LegacyManager built on the given context. It declares no JavaScript modules and no view
 * managers.
 */
package com.alveza.highwind;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CVPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Order matters: the test and the example fetch modules by index 0, 1 and 2 and cast them,
        // so reordering breaks those casts.
        return Arrays.asList(
            new CVAssetManager(reactContext),
            new CVCookieManager(reactContext),
            new LegacyManager(reactContext));
    }

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return new ArrayList<>();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }
}
