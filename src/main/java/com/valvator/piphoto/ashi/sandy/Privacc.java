/*
 * Loads a fixed privacy-policy page into a WebView, and on back returns to Menu.
 */
package com.valvator.piphoto.ashi.sandy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class Privacc extends AppCompatActivity {


    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacc);

        webView = (WebView) findViewById(R.id.privv);
        webView.loadUrl("https://privacy.example/policy");


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flags bring an existing Menu forward rather than stacking a new one.
        startActivity(new Intent(getApplicationContext(), Menu.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

    }
}
