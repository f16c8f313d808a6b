/*
 * Lists the files in an app folder on external storage and shows each one as a decoded bitmap in a
 * two-column grid, with a placeholder layout when there are none. onCreate fills pof_listf and the
 * parallel poff_path array, then builds the adapter from poff_path. onRestart lists the folder
 * again and attaches a fresh adapter, and onResume, which runs after it, sets the placeholder or
 * grid visibility from the new listing. Tapping a cell opens My_phots_Shown with that cell's
 * position, while the back key and the create button return to Menu.
 */
package com.valvator.piphoto.ashi.sandy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class My_Photos extends AppCompatActivity {

    RecyclerView potorecycle;
    RecyclerViewAdapter potorecy_adap;
    private GridLayoutManager poffgrdLayutMangr;
    /**
     * Never null once onCreate has run; its length alone decides between the placeholder and the
     * grid.
     */
    public File[] pof_listf;
    /**
     * Index i holds the absolute path of pof_listf[i]; being static, the last listing stays
     * reachable through the class and not just this instance.
     */
    public static String[] poff_path;
    private String[] poff_nme_str;
    File file;
    RelativeLayout poto_innr_rel;
    private AdView mAdView;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my__photos);



        // The banner is loaded once per creation with a default request.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        poto_innr_rel = (RelativeLayout) findViewById(R.id.pott_out_not);
        potorecycle = (RecyclerView) findViewById(R.id.pott_recy);
        findViewById(R.id.pott_cre_let).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CLEAR_TOP with SINGLE_TOP reuses a Menu already in the task, finishing the
                // activities above it, instead of stacking a new copy.
                startActivity(new Intent(getApplicationContext()
                        , Menu.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
        // The listing starts empty, and stays so when storage is not mounted or the folder can't be
        // made or listed.
        pof_listf = new File[0];
        poff_path = new String[0];
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        } else {
            final File sdcard = Environment.getExternalStorageDirectory();

            // With a storage root of /sdcard, the folder is /sdcard/ followed by A_Class.storname
            // and a trailing slash.
            file = new File(sdcard.getAbsolutePath() + "/" + A_Class.storname + "/");

            // mkdir creates only the last folder level, and its result is ignored; after a failure
            // the isDirectory check below leaves the listing empty.
            file.mkdir();
        }
        // When storage is not mounted, file is never assigned and the listing stays empty.
        if (file != null && file.isDirectory()) {
            pof_listf = file.listFiles();
            // listFiles gives null for a folder that can't be listed.
            if (pof_listf == null) {
                pof_listf = new File[0];
            }
            // Both arrays are sized from the listing so the same index names the same file; the
            // order is whatever listFiles returns, which is not sorted.
            poff_path = new String[pof_listf.length];
            poff_nme_str = new String[pof_listf.length];
            for (int i = 0; i < pof_listf.length; i++) {
                poff_path[i] = pof_listf[i].getAbsolutePath();
                poff_nme_str[i] = pof_listf[i].getName();

            }
        }


        // An empty or missing folder shows the placeholder layout instead of the grid.
        if (pof_listf.length == 0) {
            poto_innr_rel.setVisibility(View.VISIBLE);
            this.potorecycle.setVisibility(View.INVISIBLE);
        } else {
            poto_innr_rel.setVisibility(View.INVISIBLE);
            this.potorecycle.setVisibility(View.VISIBLE);
        }

        // Two columns: five files fill three rows, with one cell in the last row.
        poffgrdLayutMangr = new GridLayoutManager(this, 2);

        this.potorecycle = (RecyclerView) findViewById(R.id.pott_recy);
        // Item changes will not resize the RecyclerView itself, which fits a grid that fills its
        // fixed layout area.
        potorecycle.setHasFixedSize(true);


        potorecycle.setLayoutManager(poffgrdLayutMangr);
        // The adapter keeps this array reference, so a later listing in a new array needs a new
        // adapter, as onRestart does.
        potorecy_adap = new RecyclerViewAdapter(this, poff_path);
        potorecycle.setAdapter(potorecy_adap);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Repeats onCreate's check so that a listing refreshed in onRestart, which runs just
        // before onResume, updates the visibility.
        if (pof_listf.length == 0) {
            poto_innr_rel.setVisibility(View.VISIBLE);
            potorecycle.setVisibility(View.INVISIBLE);
        } else {
            poto_innr_rel.setVisibility(View.INVISIBLE);
            potorecycle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // If storage was not mounted at creation, file is null and the previous, empty listing is
        // kept.
        if (file != null && file.isDirectory()) {
            pof_listf = file.listFiles();
            if (pof_listf == null) {
                pof_listf = new File[0];
            }
            poff_path = new String[pof_listf.length];
            for (int i = 0; i < pof_listf.length; i++) {
                poff_path[i] = pof_listf[i].getAbsolutePath();
            }
        }
        // A new adapter is needed because the old one still points at the array that poff_path
        // held before.
        potorecy_adap = new RecyclerViewAdapter(this, poff_path);
        potorecycle.setAdapter(potorecy_adap);
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView adapter_imageview;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            // The whole cell, not only the image, takes the tap.
            itemView.setOnClickListener(this);
            adapter_imageview = (ImageView) itemView.findViewById(R.id.pottadap_img);
        }

        @Override
        public void onClick(View v) {
            // The third cell sends "POS" 2, the index of its path in poff_path.
            startActivity(new Intent(v.getContext()
                    , My_phots_Shown.class)
                    .putExtra("POS", getPosition()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolders> {

        private Context context;
        private String[] filepath;

        public RecyclerViewAdapter(Context context, String[] filepath) {
            this.context = context;
            this.filepath = filepath;
        }

        @Override
        public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_photoframe_recycler_adapter, null);
            RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
            return rcv;
        }

        @Override
        public void onBindViewHolder(RecyclerViewHolders holder, int position) {
            try {
                // decodeFile loads the whole image at full size and gives null for a file it
                // cannot decode, which leaves that cell blank; a thrown exception shows the toast
                // instead, once for each failing cell.
                Bitmap bitmap = BitmapFactory.decodeFile(filepath[position]);
                holder.adapter_imageview.setImageBitmap(bitmap);
            } catch (Exception e) {
                Toast.makeText(context.getApplicationContext(), "SomeThing Went Wrong Please Go back", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public int getItemCount() {

            // The count comes from the array given at construction, not from the current
            // poff_path.
            return this.filepath.length;
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen, then Menu is brought forward with the same reuse flags as
        // the create button.
        super.onBackPressed();
        startActivity(new Intent(this, Menu.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
