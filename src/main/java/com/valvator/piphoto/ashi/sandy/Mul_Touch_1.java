package com.valvator.piphoto.ashi.sandy;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on the photo and on each text overlay: one finger drags the touched view, two fingers
 * pinch-zoom it. After a pinch, dragging waits until every finger is lifted.
 */
public class Mul_Touch_1 implements View.OnTouchListener {
    private float lastX, lastY;
    private float startSpacing, startScale;
    private boolean zooming;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates do not change as the view itself moves under the finger.
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Reset only when the first finger goes down, so a pinch stays in zoom mode until
                // every finger has been lifted.
                zooming = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpacing = spacing(event);
                // The scale is taken relative to the view's scale when the second finger lands.
                startScale = view.getScaleX();
                zooming = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!zooming) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                } else if (event.getPointerCount() > 1 && startSpacing > 0) {
                    // The check above skips pointers that landed together at spacing 0, which
                    // would be a division by zero. With a start scale of 1.0 and fingers moving
                    // from 100 to 150 px apart, the scale becomes 1.5.
                    float scale = startScale * spacing(event) / startSpacing;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }
                break;
        }
        // Returning true keeps the rest of the gesture coming to this listener, and the view's own
        // touch handling is not run.
        return true;
    }

    /**
     * Reads pointers 0 and 1, so the event must hold at least two.
     */
    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
