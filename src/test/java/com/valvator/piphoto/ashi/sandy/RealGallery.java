package com.valvator.piphoto.ashi.sandy;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Robolectric answers MediaStore.Images.Media.getBitmap with a blank bitmap of its own; this
 * shadow lets the framework's own code read the picked picture instead.
 */
@Implements(MediaStore.Images.Media.class)
public class RealGallery {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
        // @Direct runs the framework's own getBitmap, not this shadow, so the call does not come
        // back here.
        return reflector(Media.class).getBitmap(resolver, uri);
    }

    /**
     * Lets the reflector reach the framework's static getBitmap.
     */
    @ForType(MediaStore.Images.Media.class)
    interface Media {
        @Static
        @Direct
        Bitmap getBitmap(ContentResolver resolver, Uri uri);
    }
}
