/*
 * Shows a spinner layout for three seconds, then calls A_Class.firstshare with "start" and true,
 * opens Last and finishes. onDestroy drops the pending post.
 */
package com.valvator.piphoto.ashi.sandy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;

public class Splash extends AppCompatActivity {

    private ProgressBar spinner;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        spinner = (ProgressBar) findViewById(R.id.progressBar1);

        // The Handler is bound to the main thread's looper and fires once after 3000 ms, unless
        // the splash is closed first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // firstshare runs before Last is started, and finish keeps the splash off the back
                // stack.
                new A_Class().firstshare(Splash.this, "start", true);
                startActivity(new Intent(getApplicationContext(), Last.class));
                finish();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this handler, so Last cannot
        // open after the splash has gone.
        handler.removeCallbacksAndMessages(null);
    }
}
