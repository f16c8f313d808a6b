/*
 * Robolectric tests of saving an edited picture and of browsing the saved pictures. saveWithFrame
 * drives the editor through its save button and the F_Saved screen. It then finds the single new
 * file in the photo folder and checks the file's width and frame colour. The first test saves two
 * pictures this way, lists them in My_Photos, opens one in My_phots_Shown and deletes it. The
 * second test covers an empty folder, removed storage and a folder path taken by a plain file.
 */
package com.valvator.piphoto.ashi.sandy;

import static com.valvator.piphoto.ashi.sandy.FrameTest.views;
import static com.valvator.piphoto.ashi.sandy.NavigationTest.nextScreen;
import static com.valvator.piphoto.ashi.sandy.NavigationTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/** Save the picture, and My Photos. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
    private File folder;

    @Before
    public void mountStorage() {
        // Runs before every test, so each test starts with mounted storage and the folder field
        // set.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The folder may not exist yet, which is why saveWithFrame treats a missing folder as
        // empty.
        folder = new File(Environment.getExternalStorageDirectory(), A_Class.storname);
    }

    /** Saves from an editor showing the given frame; the saved file shows that frame too. */
    private void saveWithFrame(int frame, int colour) {
        // commit writes the frame choice synchronously, so it is stored before the editor opens on
        // the next line.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit().putInt("FrameSelected", frame).commit();
        Main_Frame editor = open(Main_Frame.class);
        editor.findViewById(R.id.save1).performClick();
        assertEquals(".F_Saved", nextScreen(editor));
        // The names are taken after the save click, so the test needs the file to be written while
        // F_Saved opens; a file written by the click itself would be in this list and give no
        // added file.
        List<String> before = folder.exists() ? Arrays.asList(folder.list()) : List.of();
        open(F_Saved.class);
        File[] added = folder.listFiles((dir, name) -> !before.contains(name));
        assertEquals(1, added.length);
        Bitmap saved = BitmapFactory.decodeFile(added[0].getPath());
        View picture = editor.findViewById(R.id.totallayout);
        View box = editor.findViewById(R.id.relpip);
        assertEquals(picture.getWidth(), saved.getWidth());
        // The pixel 2 px in from the top-left of the relpip box, in its parent's coordinates, must
        // have the expected frame colour.
        assertEquals(colour, saved.getPixel(box.getLeft() + 2, box.getTop() + 2));
        // Moves Robolectric's clock on by a second, so a second save in the same test happens at a
        // later clock time.
        SystemClock.sleep(1000);
    }

    @Test
    public void savedPicturesAreListedShownAndDeleted() {
        saveWithFrame(1, 0xFFFDD835);
        saveWithFrame(3, 0xFF00897B);

        ActivityController<My_Photos> controller = Robolectric.buildActivity(My_Photos.class).setup();
        My_Photos photos = controller.get();
        List<View> cells = views(photos.findViewById(R.id.pott_recy), R.id.pottadap_img);
        assertEquals(2, cells.size());
        cells.get(1).performClick();
        Intent tapped = shadowOf(photos).getNextStartedActivity();
        // A missing POS extra would give -1, so this checks that tapping the second cell sends its
        // index, 1.
        assertEquals(1, tapped.getIntExtra("POS", -1));

        My_phots_Shown shown = Robolectric.buildActivity(My_phots_Shown.class, tapped).setup().get();
        // The bitmap check only passes if index 1 of My_Photos' static poff_path is the file
        // behind the tapped cell.
        String path = My_Photos.poff_path[1];
        assertTrue(EditorTest.shown(shown, R.id.shownimage).sameAs(BitmapFactory.decodeFile(path)));
        shown.findViewById(R.id.deletephoto).performClick();
        assertFalse(new File(path).exists());
        assertTrue(shown.isFinishing());

        // Leaving and returning to the list must rebuild it, so only the one remaining picture is
        // shown.
        controller.pause().stop().restart().resume();
        assertEquals(1, views(photos.findViewById(R.id.pott_recy), R.id.pottadap_img).size());
    }

    @Test
    public void emptyOrUncreatableFolderShowsThePlaceholderAndUnmountedStorageOnlyWarns() throws IOException {
        My_Photos empty = open(My_Photos.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.pott_out_not).getVisibility());
        assertEquals(View.INVISIBLE, empty.findViewById(R.id.pott_recy).getVisibility());
        empty.findViewById(R.id.pott_cre_let).performClick();
        assertEquals(".Menu", nextScreen(empty));
        empty.onBackPressed();
        assertEquals(".Menu", nextScreen(empty));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        open(My_Photos.class);
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // delete only succeeds on an existing, empty directory, so the earlier opens must have
        // created the folder. The plain file put at that path keeps the folder from being made,
        // and the placeholder must still show.
        assertTrue(folder.delete());
        assertTrue(folder.createNewFile());
        assertEquals(View.VISIBLE, open(My_Photos.class).findViewById(R.id.pott_out_not).getVisibility());
    }
}
