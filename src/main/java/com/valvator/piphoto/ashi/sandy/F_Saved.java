package com.valvator.piphoto.ashi.sandy;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stores the picture that Main_Frame captured in localBitmap as a PNG file in the app's folder,
 * the one My_Photos lists, and shows it.
 */
public class F_Saved extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f__saved);
        ((ImageView) findViewById(R.id.savedimage)).setImageBitmap(Main_Frame.localBitmap);
        // The same path that My_Photos lists, directly under external storage.
        File folder = new File(Environment.getExternalStorageDirectory(), A_Class.storname);
        folder.mkdirs();
        // Named by the current time in milliseconds, so each save gets a new file.
        File saved = new File(folder, System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            // PNG is lossless, so the quality value 100 is ignored.
            Main_Frame.localBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // The picture stays on screen even when writing it fails.
            Toast.makeText(this, "Failed!", Toast.LENGTH_SHORT).show();
        }
    }
}
