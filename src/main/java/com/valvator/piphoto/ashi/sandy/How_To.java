/*
 * Shows the how-to layout and wires two buttons, each of which starts another screen from the
 * application context. This screen is not finished, so it stays underneath them.
 */
package com.valvator.piphoto.ashi.sandy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The how-to screen: opens the preview screenshots or the start screen.
 */
public class How_To extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how__to);
        // howpreview opens Previeww and howstart below opens Start; neither passes extras.
        findViewById(R.id.howpreview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), Previeww.class));
            }
        });
        findViewById(R.id.howstart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), Start.class));
            }
        });
    }
}
