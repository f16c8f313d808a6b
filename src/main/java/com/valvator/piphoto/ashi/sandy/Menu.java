/*
 * Shows the menu layout and routes its three buttons through one shared click handler, which
 * starts the matching screen without closing the menu.
 */
package com.valvator.piphoto.ashi.sandy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The main menu: choose a frame and edit, My Photos, or the privacy policy.
 */
public class Menu extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        findViewById(R.id.menuframes).setOnClickListener(this);
        findViewById(R.id.menuphotos).setOnClickListener(this);
        findViewById(R.id.menuprivacy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, so any other view given this listener lands in the default branch
        // and does nothing. Each case returns at once, so one click starts at most one screen.
        switch (v.getId()) {
            case R.id.menuframes:
                startActivity(new Intent(getApplicationContext(), Rak_Fram.class));
                return;
            case R.id.menuphotos:
                startActivity(new Intent(getApplicationContext(), My_Photos.class));
                return;
            case R.id.menuprivacy:
                startActivity(new Intent(getApplicationContext(), Privacc.class));
                return;
            default:
                return;
        }
    }
}
