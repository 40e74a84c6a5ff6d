package com.alveza.highwind;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

// Test-scope shadow: Robolectric's own gives a blank bitmap for any URI; this one reads the real image.
@Implements(MediaStore.Images.Media.class)
public class RealMediaStore {

    /**
     * Calls the framework's own getBitmap, which opens the URI through the resolver and decodes
     * its bytes.
     */
    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) {
        return Shadow.directlyOn(MediaStore.Images.Media.class, "getBitmap",
            ClassParameter.from(ContentResolver.class, cr), ClassParameter.from(Uri.class, url));
    }
}
