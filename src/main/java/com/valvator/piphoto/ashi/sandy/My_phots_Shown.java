package com.valvator.piphoto.ashi.sandy;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the saved picture at index "POS" of My_Photos.poff_path; delete removes it and returns to
 * My_Photos, which lists the folder again on its restart.
 */
public class My_phots_Shown extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_phots__shown);
        // A missing "POS" means index 0; the index must lie within poff_path.
        final String path = My_Photos.poff_path[getIntent().getIntExtra("POS", 0)];
        ((ImageView) findViewById(R.id.shownimage)).setImageBitmap(BitmapFactory.decodeFile(path));
        findViewById(R.id.deletephoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen closes whether or not the delete succeeds.
                new File(path).delete();
                finish();
            }
        });
    }
}
