/*
 * Entry screen with a button that opens Menu. When the online check passes at creation, it also
 * starts an app wall with the package name from A_Class and adds its strip to a container. The
 * back key opens How_To.
 */
package com.valvator.piphoto.ashi.sandy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mobmatrix.mobmatrixappwall.AppWall.MobMatrixAppWall;
import com.mobmatrix.mobmatrixappwall.rest.AppStatus;

public class Start extends AppCompatActivity {
    static int anInt = 1;
    ImageView imageView;
    ImageView imageView1;
    LinearLayout strip_ad;
    LinearLayout layout_ad;
    MobMatrixAppWall mobmatrixAppWall = new MobMatrixAppWall();
    A_Class utils = new A_Class();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        layout_ad = (LinearLayout) findViewById(R.id.recyclerr);


        // The check runs only at creation: when offline, the container stays empty for the life of
        // this activity.
        if (AppStatus.getInstance(this).isOnline()) {
            // The wall is started first; only then is its strip view built and added.
            mobmatrixAppWall.MobMatrixStartAppWall(this, utils.MyPackageName(this));
            strip_ad = mobmatrixAppWall.layout_recycle(this);
            layout_ad.addView(strip_ad);

        }


        findViewById(R.id.startt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CLEAR_TOP with SINGLE_TOP reuses a Menu already in the task instead of creating
                // another.
                startActivity(new Intent(getApplicationContext()
                        , Menu.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), How_To.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
