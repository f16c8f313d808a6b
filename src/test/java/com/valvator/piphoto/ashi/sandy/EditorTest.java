/*
 * Drives the editor screen, Main_Frame, through Robolectric: the permission request before the
 * photo picker, gallery and camera picks, the crop screen and its results, and the effect
 * thumbnails. Photos are real PNG or JPEG files written to the cache or to the camera's output
 * path, so decoding and scaling run on real data. Static fields shared between screens are reset
 * before each test, and helpers from NavigationTest open screens and build touch events.
 */
package com.valvator.piphoto.ashi.sandy;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.valvator.piphoto.ashi.sandy.NavigationTest.open;
import static com.valvator.piphoto.ashi.sandy.NavigationTest.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Pick a photo, crop it, apply effects. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealGallery.class)
public class EditorTest {
    private Main_Frame editor;

    /**
     * Main_Frame.num and Rak_Crop.cropped are static, so without this reset they would carry over
     * from an earlier test in the same process.
     */
    @Before
    public void openEditor() {
        Main_Frame.num = 0;
        Rak_Crop.cropped = null;
        editor = open(Main_Frame.class);
    }

    /**
     * Casts without checking, so a view showing anything but a bitmap fails the test right here.
     */
    static Bitmap shown(Activity activity, int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    /** A photo whose every pixel differs from its neighbours, written where a picker or camera would. */
    static File photo(File file, Bitmap.CompressFormat format) throws IOException {
        // Red is x / 4 and green is y / 3, so each spans 0 to 255 across the 1024 x 768 picture;
        // blue wraps around with (x + y) % 256.
        Bitmap photo = Bitmap.createBitmap(1024, 768, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 768; y++) {
            for (int x = 0; x < 1024; x++) {
                photo.setPixel(x, y, Color.rgb(x / 4, y / 3, (x + y) % 256));
            }
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(format, 100, out);
        }
        return file;
    }

    /**
     * Permissions have to be granted before the crop click; otherwise the editor requests them
     * instead of opening the picker dialog.
     */
    private void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE);
        editor.findViewById(R.id.crop).performClick();
    }

    /**
     * Checks the picker's three items, taps the given one (0 for gallery, 1 for camera) and
     * returns the intent the editor then starts for a result.
     */
    private Intent pick(int item) {
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertArrayEquals(new CharSequence[]{"Gallery", "Camera", "Cancel"}, shadowOf(picker).getItems());
        shadowOf(picker).clickOnItem(item);
        return shadowOf(editor).getNextStartedActivityForResult().intent;
    }

    /**
     * Puts one finger down at 10, 10, makes a single move by dx, dy, then lifts it. Rak_Crop moves
     * its box by that distance times its view-to-photo factor.
     */
    private static void drag(View view, float dx, float dy) {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10 + dx, 10 + dy));
    }

    @Test
    public void cropAsksForMissingPermissionsAndExplainsADenial() {
        editor.findViewById(R.id.crop).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
        assertArrayEquals(new String[]{CAMERA, WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

        // When a rationale should be shown, a denial brings up the explaining dialog. Its positive
        // button asks for the permissions again, which shows up as a new request object.
        shadowOf(editor.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        editor.onRequestPermissionsResult(1, request.requestedPermissions, denied);
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permissions are required for this app", shadowOf(rationale).getMessage());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(request, shadowOf(editor).getLastRequestedPermission());

        // Without a rationale, a denial brings up a dialog pointing to the app settings, and its
        // button opens the application details screen.
        shadowOf(editor.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, false);
        editor.onRequestPermissionsResult(1, request.requestedPermissions, denied);
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(settings).getMessage().toString().contains("go to app settings"));
        // Empties the queue of started activities, so the next one read is the settings screen.
        while (shadowOf(editor).getNextStartedActivity() != null) {
            // drops the permission requests started so far
        }
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(editor).getNextStartedActivity().getAction());
    }

    @Test
    public void galleryPhotoIsScaledCroppedAndShownWithItsEffectPreviews() throws IOException {
        editor.findViewById(R.id.showframes).performClick();
        assertEquals("Please select a photo to apply effects", ShadowToast.getTextOfLatestToast());
        grant();
        Intent gallery = pick(0);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picked = photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png"), Bitmap.CompressFormat.PNG);
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent cropping = shadowOf(editor).getNextStartedActivityForResult().intent;
        Rak_Crop crop = Robolectric.buildActivity(Rak_Crop.class, cropping).setup().get();
        Bitmap scaled = shown(crop, R.id.cropimage);
        // The 1024 x 768 file comes back halved to 512 x 384.
        assertEquals(512, scaled.getWidth());
        assertEquals(384, scaled.getHeight());
        View image = crop.findViewById(R.id.cropimage);
        // Converts photo pixels to view pixels, so the drag moves the crop box by exactly 50 and
        // 30 photo pixels.
        float toPhoto = 512f / image.getWidth();
        drag(image, 50 / toPhoto, 30 / toPhoto);
        crop.findViewById(R.id.cropdone).performClick();
        assertEquals(2, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
        // The box starts at 0, 0 covering three quarters of each side, 384 x 288. Moved by 50, 30
        // it stays within the limits of 128 and 96, so no clamping happens.
        assertTrue(Rak_Crop.cropped.sameAs(Bitmap.createBitmap(Main_Frame.scaled, 50, 30, 384, 288)));

        // Result code 2 makes the editor show the very bitmap the crop screen kept, not a copy.
        shadowOf(editor).receiveResult(cropping, 2, null);
        assertSame(Rak_Crop.cropped, shown(editor, R.id.camgalimage));
        int[] previews = {R.id.cole2, R.id.cole3, R.id.cole4, R.id.cole5, R.id.cole6, R.id.cole7,
                R.id.cole8, R.id.cole9, R.id.cole10, R.id.cole11, R.id.cole12, R.id.cole13};
        // Each of the twelve thumbnails must show a changed version of the cropped photo.
        for (int preview : previews) {
            assertFalse(shown(editor, preview).sameAs(Rak_Crop.cropped));
        }
        // Once a photo is present, the effects button toggles the strip between visible and
        // invisible.
        View strip = editor.findViewById(R.id.effectss);
        editor.findViewById(R.id.showframes).performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
        editor.findViewById(R.id.showframes).performClick();
        assertEquals(View.INVISIBLE, strip.getVisibility());
    }

    @Test
    public void cameraPhotoIsReadBackAndCancelledOrUnreadablePicksChangeNothing() throws IOException {
        grant();
        Intent camera = pick(1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is told to write Image.jpg inside a Pictures folder; the test later writes
        // the photo there itself.
        assertEquals("Pictures/Image.jpg", new File(output.getPath()).getParentFile().getName() + "/" + output.getLastPathSegment());
        shadowOf(editor).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
        new File(output.getPath()).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            out.write("not a photo".getBytes());
        }
        // Undecodable bytes at the output path give the toast and start no crop screen.
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("Bitmap Is Too Large ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivityForResult());

        photo(new File(output.getPath()), Bitmap.CompressFormat.JPEG);
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);
        Intent cropping = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(".Rak_Crop", cropping.getComponent().getShortClassName());
        assertEquals(384, Main_Frame.scaled.getHeight());

        // A cancelled crop must leave whatever the editor already shows untouched.
        Bitmap before = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ((ImageView) editor.findViewById(R.id.camgalimage)).setImageBitmap(before);
        shadowOf(editor).receiveResult(cropping, Activity.RESULT_CANCELED, null);
        assertSame(before, shown(editor, R.id.camgalimage));
    }

    @Test
    public void eachEffectThumbnailReplacesThePhotoWithItsEffect() {
        Rak_Crop.cropped = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Rak_Crop.cropped.eraseColor(Color.rgb(200, 100, 50));
        // Calls the result handler directly with result code 2, the crop screen's success code, so
        // the single-coloured 4 x 4 photo becomes the one shown.
        editor.onActivityResult(2, 2, null);
        // Every expected colour is one effect applied to the original 200, 100, 50, so each tap
        // must start from the cropped photo and not from the last result. For example, cole2 is
        // grey (124.2 rounds to 124), cole4 inverts to 55, 155, 205 and cole7 is contrast (236,
        // 86, 11). cole12 and cole13 give the same colours as cole3 and cole5.
        int[][] expected = {
                {R.id.cole1, 200, 100, 50}, {R.id.cole2, 124, 124, 124}, {R.id.cole3, 165, 147, 114},
                {R.id.cole4, 55, 155, 205}, {R.id.cole5, 255, 160, 110}, {R.id.cole6, 120, 60, 30},
                {R.id.cole7, 236, 86, 11}, {R.id.cole8, 255, 100, 40}, {R.id.cole9, 160, 100, 80},
                {R.id.cole10, 50, 100, 200}, {R.id.cole11, 255, 76, 0}, {R.id.cole12, 165, 147, 114},
                {R.id.cole13, 255, 160, 110}};
        for (int[] effect : expected) {
            editor.findViewById(effect[0]).performClick();
            assertEquals(Color.rgb(effect[1], effect[2], effect[3]), shown(editor, R.id.camgalimage).getPixel(1, 1));
        }
    }
}
