/*
 * Checks the modules' JavaScript-facing calls under Robolectric, reading each reply through a
 * callback that stores its arguments. It covers LegacyManager storing and reading back with
 * optional Base64 decoding, the Twitch cookie wipe that keeps authy_id, and JPEG Base64 output for
 * an image with an empty reply once the file is gone.
 */
package com.alveza.highwind;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.webkit.CookieManager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealMediaStore.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CVPackageTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own modules and its
     * own result.
     */
    private final List<NativeModule> modules = new CVPackage().createNativeModules(
        new ReactApplicationContext(RuntimeEnvironment.getApplication()));
    private Object[] result;
    /**
     * Each call replaces result with its arguments. The assertions read it straight after a call,
     * so they rely on the callback having run before the call returns.
     */
    private final Callback success = args -> result = args;

    @Test
    public void legacyManagerSetsAndGetsPlainOrDecoded() {
        LegacyManager legacy = (LegacyManager) modules.get(2);
        legacy.set("token", "aGVsbG8=", success);
        assertArrayEquals(new Object[] {true}, result);
        legacy.get("token", false, success);
        assertArrayEquals(new Object[] {"aGVsbG8="}, result);
        // With decoding on, the stored "aGVsbG8=" comes back as "hello". An unknown key replies
        // with no arguments rather than with null.
        legacy.get("token", true, success);
        assertArrayEquals(new Object[] {"hello"}, result);
        legacy.get("missing", false, success);
        assertEquals(0, result.length);
    }

    @Test
    public void clearTwitchCookiesKeepsOnlyAuthyId() {
        CookieManager cookies = CookieManager.getInstance();
        cookies.setCookie("https://twitch.tv", "a=1");
        ((CVCookieManager) modules.get(1)).clearTwitchCookies();
        // A twitch.tv cookie without authy_id is removed entirely, so getCookie gives null.
        assertEquals(null, cookies.getCookie("https://twitch.tv"));
        cookies.setCookie("https://api.twitch.tv", "session=1");
        cookies.setCookie("https://api.twitch.tv", "authy_id=2");
        ((CVCookieManager) modules.get(1)).clearTwitchCookies();
        assertEquals("authy_id=2", cookies.getCookie("https://api.twitch.tv"));
    }

    @Test
    public void getBase64GivesJpegOfImageOrNothingWhenMissing() throws Exception {
        File file = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The input is a 4x3 PNG at quality 100. The reply must start with "/9j/", the prefix
            // of Base64 JPEG data, and must decode back to the same size.
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CVAssetManager assets = (CVAssetManager) modules.get(0);
        assets.getBase64(file.toURI().toString(), success);
        assertTrue(((String) result[0]).startsWith("/9j/"));
        byte[] jpeg = Base64.decode((String) result[0], Base64.DEFAULT);
        Bitmap image = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(4, image.getWidth());
        assertEquals(3, image.getHeight());
        file.delete();
        // Once the file is deleted, the same URI gets an empty reply.
        assets.getBase64(file.toURI().toString(), success);
        assertEquals(0, result.length);
    }
}
