/*
 * Checks frame choice end to end. Tapping a cell in Rak_Fram's grid stores its index under
 * FrameSelected in MyPref and opens Main_Frame, and a freshly opened editor then draws that frame.
 * The header and back both lead to the menu.
 */
package com.valvator.piphoto.ashi.sandy;

import static com.valvator.piphoto.ashi.sandy.NavigationTest.nextScreen;
import static com.valvator.piphoto.ashi.sandy.NavigationTest.open;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Choose a frame, and the editor shows it. */
@RunWith(RobolectricTestRunner.class)
public class FrameTest {

    /**
     * Searches depth first and returns every view with the id, the root included, because all grid
     * cells share the same id.
     */
    static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(views(group.getChildAt(i), id));
            }
        }
        return found;
    }

    /** The colour the frame shows at the frame box's top left corner, drawn as the screen draws it. */
    private static int frameShown(Main_Frame editor) {
        // Renders the frame box into a bitmap of its laid-out size and reads pixel 2, 2, so the
        // check sees what is actually drawn rather than which resource is set.
        View box = editor.findViewById(R.id.relpip);
        Bitmap drawn = Bitmap.createBitmap(box.getWidth(), box.getHeight(), Bitmap.Config.ARGB_8888);
        box.draw(new Canvas(drawn));
        return drawn.getPixel(2, 2);
    }

    private int pickFrame(int index) {
        Rak_Fram frames = open(Rak_Fram.class);
        List<View> cells = views(frames.findViewById(R.id.recycler_view), R.id.adapter_imageview);
        assertEquals(4, cells.size());
        cells.get(index).performClick();
        assertEquals(index, frames.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("FrameSelected", -1));
        assertEquals(".Main_Frame", nextScreen(frames));
        // A new Main_Frame is opened instead of following the started intent, so the chosen frame
        // has to reach it through state kept outside that intent.
        return frameShown(open(Main_Frame.class));
    }

    @Test
    public void tappedFrameIsSavedAndShownInTheEditor() {
        int second = pickFrame(1);
        int fourth = pickFrame(3);
        assertEquals(0xFFFDD835, second);
        assertEquals(0xFF00897B, fourth);
    }

    @Test
    public void headerAndBackOpenMenu() {
        Rak_Fram frames = open(Rak_Fram.class);
        frames.findViewById(R.id.headd).performClick();
        assertEquals(".Menu", nextScreen(frames));
        Rak_Fram back = open(Rak_Fram.class);
        back.onBackPressed();
        assertEquals(".Menu", nextScreen(back));
    }
}
