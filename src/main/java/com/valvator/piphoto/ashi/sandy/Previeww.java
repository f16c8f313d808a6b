/*
 * Shows two preview drawables one at a time and steps between them on horizontal swipes that reach
 * the activity's touch handler. selectedimg starts at 0 and stays within the bounds of collimgs;
 * each step moves the ImageSwitcher and sets the matching drawable as the ImageView background.
 * The back key opens How_To.
 */
package com.valvator.piphoto.ashi.sandy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;

public class Previeww extends AppCompatActivity {

    ImageSwitcher imageSwitcher;
    /**
     * Defaults to 0, so the first preview shows when the screen opens.
     */
    int selectedimg;

    Integer[] collimgs = {
            R.drawable.preview_screen_1,
            R.drawable.preview_screen_2,
    };
    ImageView imgss;
    /**
     * Kept from finger-down so the finger-up handler can compare the two positions.
     */
    float initialX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previeww);
        imageSwitcher = (ImageSwitcher) findViewById(R.id.imageswii);
        imgss = (ImageView) findViewById(R.id.imaag);
        imgss.setBackgroundResource(collimgs[selectedimg]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchEvent) {
        switch (touchEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                initialX = touchEvent.getX();
                break;
            }
            case MotionEvent.ACTION_UP: {
                float finalX = touchEvent.getX();
                // Down at x=300 and up at x=100 moves forward; an up at the same or a larger x
                // moves back, so a plain tap on the first image shows the toast.
                if (initialX > finalX) {
                    // With two images the index can only advance while it is 0.
                    if (selectedimg < (collimgs.length - 1)) {
                        imageSwitcher.showNext();
                        selectedimg += 1;
                        imgss.setBackgroundResource(collimgs[selectedimg]);
                    } else {
                        Toast.makeText(getApplicationContext(), "No More Images", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (selectedimg > 0) {
                        imageSwitcher.showPrevious();
                        selectedimg -= 1;
                        imgss.setBackgroundResource(collimgs[selectedimg]);
                    } else {
                        Toast.makeText(getApplicationContext(), "No More Images", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), How_To.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

}
