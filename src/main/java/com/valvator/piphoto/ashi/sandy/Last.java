package com.valvator.piphoto.ashi.sandy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Opened by Splash; it has no screen of its own and goes straight on to the how-to.
 */
public class Last extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(getApplicationContext(), How_To.class));
        // Finishing keeps this screen, which shows nothing, off the back stack.
        finish();
    }
}
