/*
 * Recolours the photo an ImageView shows. Each numbered public method passes one fixed 3 x 4
 * matrix to apply. apply reads every pixel of the shown bitmap, runs its red, green and blue
 * through channel, and puts a new ARGB_8888 bitmap in place, keeping each pixel's alpha. apply
 * always reads whatever bitmap is currently shown, so calling two effects in a row stacks the
 * second on the result of the first.
 */
package com.valvator.piphoto.ashi.sandy;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Colour effects for the photo: each replaces the bitmap an ImageView shows with a changed copy.
 * An effect is a 3 x 4 matrix; each row gives one of red, green and blue out as a sum of red,
 * green and blue in, plus an offset.
 */
public class Effects {

    /**
     * Each array holds three rows of four: the weights for red, green and blue in, then an offset
     * added after them. The rows start at indexes 0, 4 and 8.
     */
    private static final float[] GREY = {
            0.299f, 0.587f, 0.114f, 0, 0.299f, 0.587f, 0.114f, 0, 0.299f, 0.587f, 0.114f, 0};
    private static final float[] SEPIA = {
            0.393f, 0.769f, 0.189f, 0, 0.349f, 0.686f, 0.168f, 0, 0.272f, 0.534f, 0.131f, 0};
    private static final float[] INVERT = {-1, 0, 0, 255, 0, -1, 0, 255, 0, 0, -1, 255};
    private static final float[] BRIGHT = {1, 0, 0, 60, 0, 1, 0, 60, 0, 0, 1, 60};
    private static final float[] DARK = {0.6f, 0, 0, 0, 0, 0.6f, 0, 0, 0, 0, 0.6f, 0};
    /**
     * Scales each channel by 1.5 and subtracts 64, so red 200 becomes 300 - 64 = 236, and red 40
     * becomes -4, which is clamped to 0.
     */
    private static final float[] CONTRAST = {1.5f, 0, 0, -64, 0, 1.5f, 0, -64, 0, 0, 1.5f, -64};
    private static final float[] WARM = {1.2f, 0, 0, 20, 0, 1, 0, 0, 0, 0, 0.8f, 0};
    private static final float[] COOL = {0.8f, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1.2f, 20};
    private static final float[] SWAP = {0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, 0};
    /**
     * Weights here go above 1 and below 0, so results outside 0 to 255 are common: red 200, green
     * 100, blue 50 gives red 275.8, which is clamped to 255.
     */
    private static final float[] VIVID = {
            1.701f, -0.587f, -0.114f, 0, -0.299f, 1.413f, -0.114f, 0, -0.299f, -0.587f, 1.886f, 0};

    /** Leaves the photo as it is. */
    public static void applyEffectNone(ImageView imageView) {
    }

    public static void applyEffect1(ImageView imageView) {
        apply(imageView, GREY);
    }

    public static void applyEffect2(ImageView imageView) {
        apply(imageView, SEPIA);
    }

    public static void applyEffect3(ImageView imageView) {
        apply(imageView, INVERT);
    }

    public static void applyEffect4(ImageView imageView) {
        apply(imageView, BRIGHT);
    }

    public static void applyEffect5(ImageView imageView) {
        apply(imageView, DARK);
    }

    public static void applyEffect6(ImageView imageView) {
        apply(imageView, CONTRAST);
    }

    public static void applyEffect7(ImageView imageView) {
        apply(imageView, WARM);
    }

    public static void applyEffect8(ImageView imageView) {
        apply(imageView, COOL);
    }

    public static void applyEffect9(ImageView imageView) {
        apply(imageView, SWAP);
    }

    public static void applyEffect10(ImageView imageView) {
        apply(imageView, VIVID);
    }

    private static void apply(ImageView imageView, float[] m) {
        Drawable drawable = imageView.getDrawable();
        // Nothing to change while no photo is shown.
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        int w = source.getWidth();
        int h = source.getHeight();
        // One int per pixel; passing the width as the row stride packs the array row after row. An
        // image of w by h pixels needs w * h entries.
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
            pixels[i] = Color.argb(Color.alpha(c), channel(m, 0, r, g, b), channel(m, 4, r, g, b), channel(m, 8, r, g, b));
        }
        imageView.setImageBitmap(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888));
    }

    private static int channel(float[] m, int row, int r, int g, int b) {
        // Rounds after adding the offset and only then clamps. For grey, 0.299 * 200 + 0.587 * 100
        // + 0.114 * 50 = 124.2 becomes 124.
        int value = Math.round(m[row] * r + m[row + 1] * g + m[row + 2] * b + m[row + 3]);
        return Math.max(0, Math.min(255, value));
    }
}
