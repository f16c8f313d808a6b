/*
 * Robolectric tests of the editor's text overlays. typeText opens the add-text dialog and types
 * into it, and press clicks a dialog button. shownOverlays counts the visible children of the
 * textimg layout, so an overlay counts as removed once it is hidden. The tests cover the dialog's
 * live preview, adding and removing overlays, and dragging and pinching both an overlay and the
 * photo. Each test starts from a freshly opened editor with Main_Frame.bmps cleared.
 */
package com.valvator.piphoto.ashi.sandy;

import static com.valvator.piphoto.ashi.sandy.NavigationTest.open;
import static com.valvator.piphoto.ashi.sandy.NavigationTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Text overlays, removing them, moving and zooming. */
@RunWith(RobolectricTestRunner.class)
public class TextTest {
    private Main_Frame editor;
    private RelativeLayout overlays;

    @Before
    public void openEditor() {
        // bmps is static, so entries from an earlier test could otherwise carry over and break the
        // final size check.
        Main_Frame.bmps.clear();
        editor = open(Main_Frame.class);
        overlays = editor.findViewById(R.id.textimg);
    }

    private Dialog typeText(String text) {
        editor.findViewById(R.id.textadd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit)).setText(text);
        // Runs work posted to the main looper, so the dialog is inspected only after the typed
        // text has been handled.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private Dialog press(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        return dialog;
    }

    private int shownOverlays() {
        int shown = 0;
        for (int i = 0; i < overlays.getChildCount(); i++) {
            shown += overlays.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    @Test
    public void previewFollowsFontColourTextAndItsSizeRule() {
        Dialog dialog = typeText("Hello");
        TextView preview = dialog.findViewById(R.id.text);
        assertEquals("Hello", preview.getText().toString());
        press(dialog, R.id.col1);
        Typeface first = preview.getTypeface();
        press(dialog, R.id.col2);
        assertNotEquals(first, preview.getTypeface());
        press(dialog, R.id.bcol1);
        // bcol1 must set the preview's text colour to the col3_indigo_50 resource.
        assertEquals(editor.getResources().getColor(R.color.col3_indigo_50), preview.getCurrentTextColor());

        EditText input = dialog.findViewById(R.id.edit);
        // Each pair is a text length and the expected size in sp. getTextSize is in pixels, so 600
        // characters should give 10 × scaledDensity px and 25 characters 30 × scaledDensity px.
        int[][] sizes = {{25, 30}, {600, 10}, {1200, 9}};
        for (int[] size : sizes) {
            input.setText("x".repeat(size[0]));
            assertEquals(size[1] * editor.getResources().getDisplayMetrics().scaledDensity, preview.getTextSize(), 0.01f);
        }
    }

    @Test
    public void okAddsOverlaysRemoveTakesTheLastAndBlankOrCancelAddNothing() {
        press(typeText("Hello"), R.id.ok);
        press(typeText("World"), R.id.ok);
        assertEquals(2, shownOverlays());
        // On OK, blank text still closes the dialog but must add no overlay, as the count after
        // Cancel shows.
        assertFalse(press(typeText("   "), R.id.ok).isShowing());
        assertFalse(press(typeText("Skipped"), R.id.cancel).isShowing());
        assertEquals(2, shownOverlays());

        View remove = editor.findViewById(R.id.removetext);
        remove.performClick();
        // The first overlay stays visible after one removal, so removal takes the most recently
        // added overlay.
        assertEquals(View.VISIBLE, overlays.getChildAt(0).getVisibility());
        assertEquals(1, shownOverlays());
        remove.performClick();
        // The third click comes when no overlay is shown and must leave the count at zero.
        remove.performClick();
        assertEquals(0, shownOverlays());
        assertEquals(0, Main_Frame.bmps.size());
    }

    @Test
    public void oneFingerDragsAndTwoFingersPinchTheOverlayAndThePhoto() {
        press(typeText("Hello"), R.id.ok);
        for (View view : new View[]{overlays.getChildAt(0), editor.findViewById(R.id.camgalimage)}) {
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 30));
            // A one-finger drag from (10,10) to (40,30) moves the view by the finger's offset, 30
            // and 20.
            assertEquals(30f, view.getTranslationX(), 0.01f);
            assertEquals(20f, view.getTranslationY(), 0.01f);

            view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
            // The second finger goes down 100 px to the right of the first, as pointer index 1,
            // which is shifted into the action's pointer-index bits.
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 110, 10));
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 10, 210, 10));
            // Moving the second finger to 210 widens the gap between fingers from 100 to 200, so
            // the scale becomes 2 on both axes. The translation X from the drag stays at 30.
            assertEquals(2f, view.getScaleX(), 0.01f);
            assertEquals(2f, view.getScaleY(), 0.01f);
            assertEquals(30f, view.getTranslationX(), 0.01f);
        }
    }
}
