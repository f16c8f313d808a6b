package com.valvator.piphoto.ashi.sandy;

import android.graphics.Bitmap;

/**
 * Holds the bitmap that Main_Frame's views start from before a photo is picked; none until then.
 */
public class Cam_Gall {
    /**
     * Static, so every screen that reads it shares one bitmap.
     */
    static Bitmap scaled;
}
