/*
 * Covers the screens around the editor: How_To to the preview pager and back, Start with and
 * without a network, the Menu buttons, and the privacy page. It also holds helpers the other test
 * classes import: open builds a screen through its full lifecycle, nextScreen names a started
 * activity, and touch builds events with several fingers.
 */
package com.valvator.piphoto.ashi.sandy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Previews, start screen, menu and privacy page. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Takes the started intent off the queue, so each call reads a different one. It fails with a
     * NullPointerException when nothing was started.
     */
    static String nextScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }

    /**
     * setup runs create, start, resume and the visible step, so layout and listeners exist before
     * the test touches any view.
     */
    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** A touch event with one finger at each x, y pair given. */
    static MotionEvent touch(int action, float... xy) {
        // Each x, y pair becomes one pointer, with ids 0, 1 and so on; an odd last value is
        // ignored.
        MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] places = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < fingers.length; i++) {
            fingers[i] = new MotionEvent.PointerProperties();
            fingers[i].id = i;
            places[i] = new MotionEvent.PointerCoords();
            places[i].x = xy[2 * i];
            places[i].y = xy[2 * i + 1];
        }
        // Down time and event time are both 0, both precisions are 1, and meta state, buttons,
        // device, edges, source and flags are all 0.
        return MotionEvent.obtain(0, 0, action, fingers.length, fingers, places, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Sends only a down and an up, with no move between them, at a fixed y of 300; going from 600
     * to 100 is a left swipe.
     */
    private static void swipe(Activity activity, float fromX, float toX) {
        activity.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, fromX, 300));
        activity.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, toX, 300));
    }

    /**
     * The preview is set as the view's background, not its image, so its first pixel is read from
     * there to tell the pictures apart.
     */
    private static int shownPreview(Previeww previews) {
        ImageView image = previews.findViewById(R.id.imaag);
        return ((BitmapDrawable) image.getBackground()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void howToOpensPreviewsThatSwipeBothWaysAndGoBack() {
        How_To howTo = open(How_To.class);
        howTo.findViewById(R.id.howpreview).performClick();
        assertEquals(".Previeww", nextScreen(howTo));

        Previeww previews = open(Previeww.class);
        int first = shownPreview(previews);
        // Swiping left moves forward. Only two pictures are reachable, so the second left swipe
        // hits the end and keeps the second picture.
        swipe(previews, 600, 100);
        int second = shownPreview(previews);
        assertTrue(first != second);
        swipe(previews, 600, 100);
        assertEquals("No More Images", ShadowToast.getTextOfLatestToast());
        assertEquals(second, shownPreview(previews));
        swipe(previews, 100, 600);
        assertEquals(first, shownPreview(previews));
        // Clears the recorded toasts, so the next check proves a new toast was shown at the first
        // picture.
        ShadowToast.reset();
        swipe(previews, 100, 600);
        assertEquals("No More Images", ShadowToast.getTextOfLatestToast());

        previews.onBackPressed();
        assertEquals(".How_To", nextScreen(previews));
    }

    @Test
    public void startAddsTheAppWallOnlyOnlineAndOpensMenu() {
        How_To howTo = open(How_To.class);
        howTo.findViewById(R.id.howstart).performClick();
        assertEquals(".Start", nextScreen(howTo));

        Start online = open(Start.class);
        // Robolectric reports an active network by default, so the online case gets one child in
        // recyclerr.
        assertEquals(1, ((LinearLayout) online.findViewById(R.id.recyclerr)).getChildCount());
        online.findViewById(R.id.startt).performClick();
        Intent menu = shadowOf(online).getNextStartedActivity();
        assertEquals(".Menu", menu.getComponent().getShortClassName());
        // The menu is started with flags that clear any screens above an existing Menu and reuse
        // it when it is on top.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, menu.getFlags());
        online.onBackPressed();
        assertEquals(".How_To", nextScreen(online));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the offline case, and nothing is added.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Start offline = open(Start.class);
        assertEquals(0, ((LinearLayout) offline.findViewById(R.id.recyclerr)).getChildCount());
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        Menu menu = open(Menu.class);
        menu.findViewById(R.id.menuframes).performClick();
        assertEquals(".Rak_Fram", nextScreen(menu));
        menu.findViewById(R.id.menuphotos).performClick();
        assertEquals(".My_Photos", nextScreen(menu));
        menu.findViewById(R.id.menuprivacy).performClick();
        assertEquals(".Privacc", nextScreen(menu));
    }

    @Test
    public void privacyPageLoadsThePolicyAndBackOpensMenu() {
        Privacc privacy = open(Privacc.class);
        WebView page = privacy.findViewById(R.id.privv);
        assertEquals("https://privacy.example/policy", shadowOf(page).getLastLoadedUrl());
        privacy.onBackPressed();
        assertEquals(".Menu", nextScreen(privacy));
    }
}
