/*
 * Exposes to JavaScript a method that loads an image from a content URI string, re-encodes it as
 * JPEG and returns it as Base64 text through a callback. The content resolver is taken once, at
 * construction, and reused for every call.
 */
package com.alveza.highwind;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.ByteArrayOutputStream;

public class CVAssetManager extends ReactContextBaseJavaModule {

    private ContentResolver contentResolver;

    public CVAssetManager(ReactApplicationContext reactContext) {
        super(reactContext);
        this.contentResolver = reactContext.getContentResolver();
    }

    @Override
    public String getName() {
        // JavaScript looks up this module by this name.
        return "CVAssetManager";
    }

    @ReactMethod
    public void getBase64(String url, Callback success) {
        try {
            Bitmap bm = MediaStore.Images.Media.getBitmap(this.contentResolver, Uri.parse(url));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 100 keeps the most detail, so the text can be large; any source format comes
            // back as JPEG.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] b = baos.toByteArray();

            // DEFAULT flags insert line breaks into the output.
            String base64string = Base64.encodeToString(b, Base64.DEFAULT);
            if (base64string != null) {
                success.invoke(base64string);
            } else {
                success.invoke();
            }
        } catch (Exception e) {
            // Any failure, such as an unreadable URI, calls back with no arguments, so the caller
            // gets an absent value instead of an error.
            success.invoke();
        }
    }
}
