package com.valvator.piphoto.ashi.sandy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * The crop screen: shows Main_Frame.scaled with a crop rectangle that the user drags over it.
 * The crop button keeps the part inside the rectangle in cropped and returns result code 2; back
 * returns RESULT_CANCELED.
 */
public class Rak_Crop extends AppCompatActivity {
    /**
     * Static, so Main_Frame can still read it after this screen has finished.
     */
    static Bitmap cropped;
    ImageView cropimage;
    Bitmap source;
    /** The part to keep, in the photo's own pixels: three quarters of each side. */
    Rect box;
    float lastX, lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rak__crop);
        cropimage = (ImageView) findViewById(R.id.cropimage);
        source = Main_Frame.scaled;
        // Integer division: a 512 x 384 photo gives a 384 x 288 box at the top left.
        box = new Rect(0, 0, source.getWidth() * 3 / 4, source.getHeight() * 3 / 4);
        showBox();
        cropimage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // The image fills the view's width, so one factor turns view pixels into
                    // photo pixels.
                    float factor = (float) source.getWidth() / v.getWidth();
                    // The finger's movement since the last event, turned into photo pixels.
                    int left = box.left + Math.round((event.getX() - lastX) * factor);
                    int top = box.top + Math.round((event.getY() - lastY) * factor);
                    // Keeps the box inside the photo: for a 384-wide box on a 512-wide photo, left
                    // stays between 0 and 128.
                    box.offsetTo(Math.max(0, Math.min(source.getWidth() - box.width(), left)),
                            Math.max(0, Math.min(source.getHeight() - box.height(), top)));
                    showBox();
                }
                // Updated on every event, including the down, so the first move is measured from
                // where the finger landed.
                lastX = event.getX();
                lastY = event.getY();
                return true;
            }
        });
        findViewById(R.id.cropdone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createBitmap needs the box inside source, which the clamp above ensures.
                cropped = Bitmap.createBitmap(source, box.left, box.top, box.width(), box.height());
                // Main_Frame takes the result code 2 as a finished crop; it is not RESULT_OK.
                setResult(2);
                finish();
            }
        });
    }

    private void showBox() {
        // Each redraw goes onto a fresh mutable copy, so earlier outlines do not pile up and
        // source, which is cropped, stays free of the outline.
        Bitmap shown = source.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
        new Canvas(shown).drawRect(box, paint);
        cropimage.setImageBitmap(shown);
    }
}
