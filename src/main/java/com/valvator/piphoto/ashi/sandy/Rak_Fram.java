/*
 * Shows the four frame drawables in a two-column grid. Tapping one saves its index under
 * "FrameSelected" in the "MyPref" preferences, opens Main_Frame and finishes this picker. Both the
 * header view and the back key return to Menu.
 */
package com.valvator.piphoto.ashi.sandy;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mobmatrix.mobmatrixappwall.rest.AppStatus;

public class Rak_Fram extends AppCompatActivity {


    private RecyclerView.Adapter mAdapter;
    private RecyclerView mRecyclerView;
    private GridLayoutManager gLayoutManager;
    /**
     * The frames' drawables; Main_Frame shows the one at the saved "FrameSelected" index.
     */
    static int[] frams = {R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3, R.drawable.frame_4};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rak__fram);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        gLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gLayoutManager);
        mAdapter = new MyAdapter(frams);
        mRecyclerView.setAdapter(mAdapter);


        findViewById(R.id.headd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the header tap through the same path as the back key.
                onBackPressed();

            }
        });

        AppStatus.getInstance(this).isOnline();

    }

    /**
     * commit writes synchronously, so the chosen index is stored before Main_Frame is started.
     */
    public void sharedPrefepenceAceptingInteger(Activity act, String hivename, int value) {
        SharedPreferences sp = act.getSharedPreferences("MyPref", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(hivename, value);
        edit.commit();
    }
    /**
     * Gives 0 when the key is absent, the same value as the first frame, so "nothing saved" and
     * "first frame saved" read alike.
     */
    public int sharedPrefepenceReturningInteger(Activity act, String hivename) {
       SharedPreferences sp = act.getSharedPreferences("MyPref", MODE_PRIVATE);
       return sp.getInt(hivename, 0);
    }

    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        /**
         * One drawable id per cell; its length is the item count.
         */
        private int[] ints;

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public ViewHolder(View v) {
                super(v);
                imageView = (ImageView) v.findViewById(R.id.adapter_imageview);
            }
        }

        public MyAdapter(int[] ints) {
            this.ints = ints;
        }

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.layout, null);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The frame is set as the background, so it stretches to the view's size.
            holder.imageView.setBackgroundResource(ints[position]);

            // Holders are recycled, so each bind replaces the listener and captures that bind's
            // position: a tap on the third cell saves 2.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharedPrefepenceAceptingInteger(Rak_Fram.this, "FrameSelected", position);
                    startActivity(new Intent(getApplicationContext(), Main_Frame.class));
                    // Finishing keeps the picker off the back stack behind Main_Frame.
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return ints.length;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super has already finished this screen; the flags reuse a Menu that is already in the
        // task.
        startActivity(new Intent(getApplicationContext(), Menu.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }


}
