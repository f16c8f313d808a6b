/*
 * Hosts the frame editor screen: it shows the picture from Cam_Gall.scaled inside a frame
 * background whose index is read from preferences, and lets the user replace that picture, try
 * effects, add text overlays and save. A new picture comes from a camera or gallery intent, is
 * scaled to 512 pixels wide, then goes to Rak_Crop, and the crop result fills the main image and
 * twelve effect thumbnails. Text typed in a dialog is rendered to a bitmap and added as a movable
 * ImageView, with the bitmap kept in the static bmps list and the view in myview. Saving copies
 * the whole framed layout into the static localBitmap before F_Saved starts. Static fields such as
 * num, status, bitmap, scaled and localBitmap carry state between this activity and the others,
 * and num must be 1 before the effects strip will open.
 */
package com.valvator.piphoto.ashi.sandy;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registered as the click listener for the effect strip items and for the font and colour buttons
 * of the text dialog, so one switch in onClick serves them all.
 */
public class Main_Frame extends AppCompatActivity implements View.OnClickListener{
    /**
     * Bitmaps of the committed text overlays, kept in the same order as myview so the last entry
     * of each belongs to the same overlay. Being static, it outlives this activity instance, and
     * nothing in this class clears it.
     */
    public static List<Bitmap> bmps = new ArrayList<Bitmap>();
    /**
     * Target file for the camera capture, set each time Camera is chosen in selectImage.
     */
    public static File file;
    public static Bitmap cameraGalleryBitmap;
    /**
     * Set to 1 once a photo source is chosen and back to 0 when saving or leaving with the back
     * key.
     */
    static int status;
    FrameLayout totallayout;
    HorizontalScrollView framesview;
    RelativeLayout relpip, textrell;
    Dialog dialog;
    EditText editText;
    /**
     * Full-size image decoded from the camera file or the gallery Uri.
     */
    static Bitmap bitmap;
    /**
     * Copy of bitmap scaled to 512 pixels wide, kept static so other classes can read it after the
     * crop activity starts.
     */
    static Bitmap scaled;
    TextView addtext;
    Bitmap bp;
    Button ab;
    Typeface face;
    /**
     * Acts as a 0/1 gate: set to 1 after a photo is picked, reset to 0 on save, and checked before
     * the effects strip can be shown.
     */
    static int num;
    SeekBar sk;
    /**
     * Snapshot of totallayout taken when saving, static so it stays readable after F_Saved is
     * started.
     */
    static Bitmap localBitmap;
    Button buteff;
    EditText subEditText;
    TextView textView;
    /**
     * The butcol buttons pick a font and the butco buttons pick a text colour; all are rebound
     * each time customDailog builds a dialog.
     */
    Button butcol1, butcol2, butcol3, butcol4, butcol5, butcol6, butcol7, butcol8, butcol9, butcol10, butcol11, butcol12, butcol13, butcol17, butcol18, butcol19, butcol20, butcol14, butcol15, butcol16, butco1, butco2, butco3, butco4, butco5, butco6, butco7, butco8, butco9, butco10, butco11, butco12;
    Button butok, butcancel;
    EditText aa;
    RelativeLayout cancel, yes;
    Button botoncolor, butcancelf;
    int count = 1000;
    int textSize = 3;
    int saveProgress;
    Uri selectedImage;
    ImageView effecct_1, effecct_2, effecct_3, effecct_4, effecct_5, effecct_6, effecct_7, effecct_8, effecct_9, effecct_10, effecct_11, effecct_12, effecct_13, effecct_14, effecct_15;
    ImageView colimg, imgbgcoll, imgeff1, imeff1, imeff2, imeff3, imeff4, imeff5, imeff6, imeff7, imeff8, imeff9, imeff10, imeff11, imeff12;
    HorizontalScrollView effectss;
    private static final int IMAGE_CAPTURE = 208;
    public static final int pick_gallery = 188;
    private int SELECT_FILE = 1;
    private int REQUEST_CAMERA = 0;
    /**
     * Built as a field initializer, so the file name is the millisecond clock at construction time
     * followed by .jpg.
     */
    File cameraImage = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".jpg");
    Uri cameraImageUri = Uri.fromFile(cameraImage);
    /**
     * Request code for the gallery picker; the camera uses 1 and Rak_Crop uses 2, and those three
     * codes decide which branch of onActivityResult runs.
     */
    private int GALLERY = 7;
    ImageView getimageview, camgalimage;
    File file1;
    File theimgstore;
    Uri theoutptfileuri;
    int framevales;
    private String userChoosenTask;
    String potoimge;
    /**
     * Filled only by the camera branch of selectImage; onActivityResult rebuilds the captured File
     * from it.
     */
    private String theimgpath = "";
    private float movement = 150f;

    /**
     * Overlay ImageViews in the order they were added, parallel to bmps.
     */
    List<ImageView> myview = new ArrayList<>();

    /**
     * Binds the layout, applies the saved frame, shows the starting picture and wires each button;
     * the picture and text views get touch handling from Mul_Touch_1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main__frame);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        getimageview = (ImageView) (findViewById(R.id.getimageview));
        camgalimage = (ImageView)(findViewById(R.id.camgalimage));
        addtext = (TextView)(findViewById(R.id.addtext));
        totallayout = (FrameLayout) findViewById(R.id.totallayout);
        framesview = (HorizontalScrollView) findViewById(R.id.framesview);
        textrell = (RelativeLayout) findViewById(R.id.textimg);
        relpip = (RelativeLayout) findViewById(R.id.relpip);
        // The stored frame index is used directly as an index into Rak_Fram.frams, so it must lie
        // within that array.
        framevales = new Rak_Fram().sharedPrefepenceReturningInteger(this, "FrameSelected");
        relpip.setBackgroundResource(Rak_Fram.frams[framevales]);
        // All thirteen effect strip items share this activity's onClick, which picks the effect by
        // view id.
        findViewById(R.id.cole1).setOnClickListener(this);
        findViewById(R.id.cole2).setOnClickListener(this);
        findViewById(R.id.cole3).setOnClickListener(this);
        findViewById(R.id.cole4).setOnClickListener(this);
        findViewById(R.id.cole5).setOnClickListener(this);
        findViewById(R.id.cole6).setOnClickListener(this);
        findViewById(R.id.cole7).setOnClickListener(this);
        findViewById(R.id.cole8).setOnClickListener(this);
        findViewById(R.id.cole9).setOnClickListener(this);
        findViewById(R.id.cole10).setOnClickListener(this);
        findViewById(R.id.cole11).setOnClickListener(this);
        findViewById(R.id.cole12).setOnClickListener(this);
        findViewById(R.id.cole13).setOnClickListener(this);
        // The thumbnails are offset by one: imeff1 is cole2 through imeff12 being cole13, and
        // cole1 has no field because it shows the picture without an effect.
        imeff1 = (ImageView) (findViewById(R.id.cole2));
        imeff2 = (ImageView) (findViewById(R.id.cole3));
        imeff3 = (ImageView) (findViewById(R.id.cole4));
        imeff4 = (ImageView) (findViewById(R.id.cole5));
        imeff5 = (ImageView) (findViewById(R.id.cole6));
        imeff6 = (ImageView) (findViewById(R.id.cole7));
        imeff7 = (ImageView)(findViewById(R.id.cole8));
        imeff8 = (ImageView)(findViewById(R.id.cole9));
        imeff9 = (ImageView)(findViewById(R.id.cole10));
        imeff10 = (ImageView)(findViewById(R.id.cole11));
        imeff11 = (ImageView)(findViewById(R.id.cole12));
        imeff12 = (ImageView)(findViewById(R.id.cole13));
        status = Main_Frame.status;
        effectss=(HorizontalScrollView)findViewById(R.id.effectss);
        // Both views start from the same Cam_Gall.scaled bitmap, but only camgalimage gets a touch
        // listener, so getimageview stays where the layout puts it.
        getimageview.setImageBitmap(Cam_Gall.scaled);
        camgalimage.setImageBitmap(Cam_Gall.scaled);
        camgalimage.setOnTouchListener(new Mul_Touch_1());
        // Toggles the effects strip, only once a photo has been picked in this screen; INVISIBLE
        // keeps the strip's space in the layout.
        findViewById(R.id.showframes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (num == 1) {
                    if (effectss.getVisibility() == View.VISIBLE) {
                        effectss.setVisibility(View.INVISIBLE);
                    } else {
                        effectss.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(Main_Frame.this, "Please select a photo to apply effects", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Opens a new text dialog on every tap; each call replaces the dialog field and the dialog
        // view fields.
        findViewById(R.id.textadd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDailog();

            }
        });
        // Undoes the newest text overlay by hiding its view and dropping the last entry of both
        // lists; the view stays a child of textrell but is GONE. With no overlays nothing happens.
        findViewById(R.id.removetext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Main_Frame.this.myview.size() > 0) {
                    myview.get(myview.size() - 1).setVisibility(View.GONE);
                    myview.remove(myview.size() - 1);
                    bmps.remove(Main_Frame.bmps.size() - 1);
                }
            }
        });
            // Saves the framed picture and moves to F_Saved.
            findViewById(R.id.save1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    status = 0;
                    // Hides the frame picker before the snapshot.
                    framesview.setVisibility(View.INVISIBLE);
                    // The drawing cache is switched on just long enough to make a bitmap from it,
                    // and that bitmap is kept in localBitmap before the cache is turned off again.
                    totallayout.setDrawingCacheEnabled(true);
                    localBitmap = Bitmap.createBitmap(totallayout.getDrawingCache());
                    Main_Frame.this.totallayout.setDrawingCacheEnabled(false);
                    Main_Frame.this.startActivity(new Intent(Main_Frame.this.getApplicationContext(), F_Saved.class));
                    // After saving, the effects button shows its toast again until another photo
                    // is picked.
                    Main_Frame.num = 0;
                }
            });
            // Tapping anywhere on the framed area closes the frame picker.
            totallayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    framesview.setVisibility(View.INVISIBLE);
                }
            });
            // The picker opens only when camera and storage access are both already granted;
            // otherwise checkAndRequestPermissions has started a system request and the user taps
            // again after granting.
            findViewById(R.id.crop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(checkAndRequestPermissions()){
                        selectImage();//in this we are selecting the required image using our own method selectImage();
                    }
                    else{
                        checkAndRequestPermissions();
                    }

                }
            });

        }


    /**
     * Offers Gallery, Camera or Cancel in a list dialog and starts the matching intent; the choice
     * is matched by the item text, so the labels in items and in the checks must stay the same.
     */
    private void selectImage() {
        final CharSequence[] items = {"Gallery", "Camera", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(Main_Frame.this);
        //title of dialog box
        builder.setTitle("Choose Photo From...");
        //items to select photo from
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Camera writes to the fixed name Image.jpg in the public Pictures folder, so each
                // capture replaces the last one there; the path goes into theimgpath for the
                // requestCode 1 branch.
                if (items[item].equals("Camera")) {
                    // there will be intents for launching the camera and chooe the photo
                    userChoosenTask = "Camera";
                    potoimge="Image.jpg";
                    theimgstore = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES);
                    theimgpath=theimgstore.getAbsolutePath()+"/"+potoimge;
                    file=new File(theimgpath);
                    theoutptfileuri= Uri.fromFile(file);
                    Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // With EXTRA_OUTPUT the camera writes the full image to that file, so the
                    // result branch reads the file instead of the returned Intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, theoutptfileuri);
                    startActivityForResult(intent, 1);
                    // Set as soon as the intent starts, before any result is known.
                    status=1;

                } else if (items[item].equals("Gallery")) {
                    userChoosenTask = "Gallery";
                    // ACTION_PICK on external images returns the chosen item's content Uri in the
                    // result Intent's data.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, GALLERY);
                    status=1;

                } else if (items[item].equals("Cancel")) {
                    // This dialog is the callback parameter, which hides the activity's dialog
                    // field, so it closes the chooser itself.
                    dialog.dismiss();

                }
            }
        });

        //display the dialog box
        builder.show();
    }

    /**
     * Handles three results in turn: requestCode 1 (camera file), requestCode GALLERY (picked Uri)
     * and resultCode 2 from Rak_Crop. The crop branch checks the result code, not the request
     * code, so any result returned with code 2 refreshes the picture and thumbnails.
     */
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or crop returns here without touching the current image.
        if (resultCode==RESULT_CANCELED){
            return;
        }



        // The camera result is read from the file at theimgpath, because the output was sent
        // there.
        if (requestCode == 1) {
            File imgFile = new File(theimgpath);


            if (imgFile.exists()) {
                bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                // decodeFile gives null for a file it can't decode, so nothing is used before this.
                if (bitmap != null) {
                    // Scales to a fixed width of 512 and keeps the aspect ratio: a 4000 by 3000
                    // photo gives scaleSize 0.128 and height 384, and a 256-wide image is enlarged
                    // by 2. The cast to int truncates the height.
                    double h = bitmap.getHeight();
                    double w = bitmap.getWidth();
                    int scaledWidth = 512;
                    double scaleSize = ((double) scaledWidth / w);
                    double scaledHeight = scaleSize * h;
                    scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, (int) scaledHeight, true);
                    // Rak_Crop is started with request code 2; the scaled bitmap is passed through
                    // the static field, not through the intent.
                    Intent conv = new Intent(getApplicationContext(), Rak_Crop.class);
                    startActivityForResult(conv, 2);
                    // startActivityForResult returns at once, so this shows whatever
                    // Rak_Crop.cropped holds now; the resultCode 2 branch sets the image again
                    // once cropping returns.
                    camgalimage.setImageBitmap(Rak_Crop.cropped);
                    // Enables the effects strip for this picture.
                    num=1;
                }
                else{
                    Toast.makeText(this, "Bitmap Is Too Large ",Toast.LENGTH_SHORT).show();
                }

            }
        }

        // A null data means no Uri came back, so the gallery branch is skipped.
        if (requestCode == GALLERY && data != null) {
            Uri selectedImage = data.getData();
            try {
                // getBitmap reads the whole image through the content resolver and throws
                // IOException if the Uri cannot be opened, which lands in the catch below.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                double h = bitmap.getHeight();
                double w = bitmap.getWidth();
                int scaledWidth = 512;
                double scaleSize = ((double) scaledWidth / w);
                double scaledHeight = scaleSize * h;
                scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, (int) scaledHeight, true);
                Intent conv = new Intent(getApplicationContext(), Rak_Crop.class);
                startActivityForResult(conv, 2);
                camgalimage.setImageBitmap(Rak_Crop.cropped);
                num=1;


            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(Main_Frame.this, "Failed!", Toast.LENGTH_SHORT).show();
            }
        }
        // Each thumbnail is reset to the cropped image before its effect, as onClick also does for
        // the main image. imeff1 to imeff10 take effects 1 to 10, imeff11 takes effect 2 and
        // imeff12 effect 4, which matches the cole cases in onClick, so a thumbnail previews what
        // its tap applies.
        if (resultCode==2){
            camgalimage.setImageBitmap(Rak_Crop.cropped);
            imeff1.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect1(imeff1);
            imeff2.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect2(imeff2);
            imeff3.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect3(imeff3);
            imeff4.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect4(imeff4);
            imeff5.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect5(imeff5);
            imeff6.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect6(imeff6);
            imeff7.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect7(imeff7);
            imeff8.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect8(imeff8);
            imeff9.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect9(imeff9);
            imeff10.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect10(imeff10);
            imeff11.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect2(imeff11);
            imeff12.setImageBitmap(Rak_Crop.cropped);
            Effects.applyEffect4(imeff12);
        }
    }

    /**
     * Builds and shows the text dialog: 20 font buttons, 12 colour swatches, an edit box, a
     * preview TextView and Cancel and OK. The preview is what OK renders into the overlay bitmap,
     * so font and colour changes are applied to it as well as to the edit box.
     */
    public void customDailog() {
        dialog = new Dialog(this, R.style.CustomDialog);
        // requestFeature must run before setContentView on the window, or Android throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialogg);

        // These fields are replaced on every call, so they always refer to the most recently built
        // dialog.
        this.butcol1 = (Button) dialog.findViewById(R.id.col1);
        this.butcol2 = (Button) dialog.findViewById(R.id.col2);
        this.butcol3 = (Button) dialog.findViewById(R.id.col3);
        this.butcol4 = (Button) dialog.findViewById(R.id.col4);
        this.butcol5 = (Button) dialog.findViewById(R.id.col5);
        this.butcol6 = (Button) dialog.findViewById(R.id.col6);
        this.butcol7 = (Button) dialog.findViewById(R.id.col7);
        this.butcol8 = (Button) dialog.findViewById(R.id.col8);
        this.butcol9 = (Button) dialog.findViewById(R.id.col9);
        this.butcol10 = (Button) dialog.findViewById(R.id.col10);
        this.butcol11 = (Button) dialog.findViewById(R.id.col11);
        this.butcol12 = (Button) dialog.findViewById(R.id.col12);
        this.butcol13 = (Button) dialog.findViewById(R.id.col13);
        this.butcol14 = (Button) dialog.findViewById(R.id.col14);
        this.butcol15 = (Button) dialog.findViewById(R.id.col15);
        this.butcol16 = (Button) dialog.findViewById(R.id.col16);
        this.butcol17 = (Button) dialog.findViewById(R.id.col17);
        this.butcol18 = (Button) dialog.findViewById(R.id.col18);
        this.butcol19 = (Button) dialog.findViewById(R.id.col19);
        this.butcol20 = (Button) dialog.findViewById(R.id.col20);
        this.butco1 = (Button) dialog.findViewById(R.id.bcol1);
        this.butco2 = (Button) dialog.findViewById(R.id.bcol2);
        this.butco3 = (Button) dialog.findViewById(R.id.bcol3);
        this.butco4 = (Button) dialog.findViewById(R.id.bcol4);
        this.butco5 = (Button) dialog.findViewById(R.id.bcol5);
        this.butco6 = (Button) dialog.findViewById(R.id.bcol6);
        this.butco7 = (Button) dialog.findViewById(R.id.bcol7);
        this.butco8 = (Button) dialog.findViewById(R.id.bcol8);
        this.butco9 = (Button) dialog.findViewById(R.id.bcol9);
        this.butco10 = (Button) dialog.findViewById(R.id.bcol10);
        this.butco11 = (Button) dialog.findViewById(R.id.bcol11);
        this.butco12 = (Button) dialog.findViewById(R.id.bcol12);
        this.editText = (EditText) dialog.findViewById(R.id.edit);
        this.textView = (TextView) dialog.findViewById(R.id.text);
        this.butcancel = (Button) dialog.findViewById(R.id.cancel);
        this.butok = (Button) dialog.findViewById(R.id.ok);
        // Each font button shows its own typeface. col1 to col5 use card_shop1 to card_shop5 and
        // col6 to col20 use card_shop7 to card_shop21, the same mapping as the col cases in
        // onClick. Asset names are case sensitive, so the mixed .ttf, .TTF and .otf endings must
        // match the files exactly.
        this.butcol1.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop1.otf"));
        this.butcol2.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop2.TTF"));
        this.butcol3.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop3.ttf"));
        this.butcol4.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop4.ttf"));
        this.butcol5.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop5.ttf"));
        this.butcol6.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop7.otf"));
        this.butcol7.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop8.otf"));
        this.butcol8.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop9.ttf"));
        this.butcol9.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop10.TTF"));
        this.butcol10.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop11.ttf"));
        this.butcol11.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop12.otf"));
        this.butcol12.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop13.ttf"));
        this.butcol13.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop14.TTF"));
        this.butcol14.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop15.ttf"));
        this.butcol15.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop16.TTF"));
        this.butcol16.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop17.otf"));
        this.butcol17.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop18.otf"));
        this.butcol18.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop19.otf"));
        this.butcol19.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop20.otf"));
        this.butcol20.setTypeface(Typeface.createFromAsset(getAssets(), "card_shop21.ttf"));
        // Swatch colours match the bcol cases in onClick, so a swatch's colour is the one it gives
        // the text.
        this.butco8.setBackgroundColor(Color.GRAY);
        this.butco9.setBackgroundColor(Color.BLACK);
        this.butco10.setBackgroundColor(Color.WHITE);
        this.butco11.setBackgroundColor(Color.YELLOW);
        this.butco12.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        this.butco6.setBackgroundColor(getResources().getColor(R.color.col1_pink_50));
        this.butco7.setBackgroundColor(getResources().getColor(R.color.col2_purple_50));
        this.butco1.setBackgroundColor(getResources().getColor(R.color.col3_indigo_50));
        this.butco2.setBackgroundColor(getResources().getColor(R.color.col4_blue_50));
        this.butco3.setBackgroundColor(getResources().getColor(R.color.col5_teal_A700));
        this.butco4.setBackgroundColor(getResources().getColor(R.color.col6_lime_A700));
        this.butco5.setBackgroundColor(getResources().getColor(R.color.col7_amber_A700));
        // A view keeps only its latest click listener, so the anonymous listeners set below for
        // cancel and ok replace these; editText reaches the default case of onClick.
        this.butcancel.setOnClickListener(this);
        this.editText.setOnClickListener(this);
        this.butcol1.setOnClickListener(this);
        this.butcol2.setOnClickListener(this);
        this.butcol3.setOnClickListener(this);
        this.butcol4.setOnClickListener(this);
        this.butcol5.setOnClickListener(this);
        this.butcol6.setOnClickListener(this);
        this.butcol7.setOnClickListener(this);
        this.butcol8.setOnClickListener(this);
        this.butcol9.setOnClickListener(this);
        this.butcol10.setOnClickListener(this);
        this.butcol11.setOnClickListener(this);
        this.butcol12.setOnClickListener(this);
        this.butcol13.setOnClickListener(this);
        this.butcol14.setOnClickListener(this);
        this.butcol15.setOnClickListener(this);
        this.butcol16.setOnClickListener(this);
        this.butcol17.setOnClickListener(this);
        this.butcol18.setOnClickListener(this);
        this.butcol19.setOnClickListener(this);
        this.butcol20.setOnClickListener(this);
        this.butco1.setOnClickListener(this);
        this.butco2.setOnClickListener(this);
        this.butco3.setOnClickListener(this);
        this.butco4.setOnClickListener(this);
        this.butco5.setOnClickListener(this);
        this.butco6.setOnClickListener(this);
        this.butco7.setOnClickListener(this);
        this.butco8.setOnClickListener(this);
        this.butco9.setOnClickListener(this);
        this.butco10.setOnClickListener(this);
        this.butco11.setOnClickListener(this);
        this.butco12.setOnClickListener(this);
        this.butok.setOnClickListener(this);
        // Mirrors the typed text into the preview and shrinks the preview font as the text gets
        // longer.
        this.editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Lengths 21 to 499 give 30sp. For 500 to 1000 the first branch sets 30 and then
                // the second test fails, so 10 is applied; at 1001 or more, 30 is replaced by 9.
                // At 20 characters or fewer the size is left as it was.
                if (s.toString().length() > 20) {
                    Main_Frame.this.textView.setTextSize(30.0f);
                    Main_Frame.this.textView.setText(Main_Frame.this.textView.getText().toString());
                } else if (s.toString().length() > 500) {
                    Main_Frame.this.textView.setTextSize(20.0f);
                }
                if (s.toString().length() < 500 || s.toString().length() > 1000) {
                    if (s.toString().length() >= 1001) {
                        Main_Frame.this.textView.setTextSize(9.0f);
                    }
                    return;
                }
                Main_Frame.this.textView.setTextSize(10.0f);
            }

            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged, so the preview text is updated after its size is
                // chosen.
                Main_Frame.this.textView.setText(s.toString());
            }
        });
        // Closes without adding an overlay.
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Main_Frame.this.dialog.dismiss();
            }
        });
        // OK renders the preview TextView into a bitmap and adds it as a new overlay when its text
        // is not blank, then always closes the dialog.
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Main_Frame.this.textView.getText() != null && Main_Frame.this.textView.getText().toString().trim().length() > 0) {
                    // The drawing cache holds what the preview shows, with its current font,
                    // colour and size, and createBitmap keeps an image of it after the cache is
                    // switched off.
                    Main_Frame.this.textView.setDrawingCacheEnabled(true);
                    Main_Frame.this.textView.buildDrawingCache(true);
                    Main_Frame.this.bp = Bitmap.createBitmap(Main_Frame.this.textView.getDrawingCache());
                    Main_Frame.bmps.add(Main_Frame.this.bp);
                    Main_Frame.this.textView.setDrawingCacheEnabled(false);
                    // Shows the bitmap just added as a new overlay view; blank text adds none.
                    int i = Main_Frame.bmps.size() - 1;
                    // Each overlay starts centred in textrell and shifted right by a 40 pixel left
                    // margin.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    params.leftMargin = 40;
                    ImageView imageView = new ImageView(Main_Frame.this);
                    imageView.setLayoutParams(params);
                    imageView.setMaxHeight(300);
                    imageView.setMaxWidth(300);
                    imageView.setImageBitmap(Main_Frame.bmps.get(i));
                    Main_Frame.this.textrell.addView(imageView);
                    Main_Frame.this.myview.add(imageView);
                    // Each overlay gets its own Mul_Touch_1 instance.
                    imageView.setOnTouchListener(new Mul_Touch_1());
                }
                Main_Frame.this.dialog.dismiss();
            }
        });
        // The back key cannot close this dialog; only Cancel or OK do.
        dialog.setCancelable(false);
        dialog.show();
    }
    /**
     * Returns true only when camera and storage write access are both granted. Otherwise it asks
     * for just the missing ones with request code 1 and returns false; the answer arrives later in
     * onRequestPermissionsResult.
     */
    public boolean checkAndRequestPermissions() {
        boolean result = true; // Permission is granted by default
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> permissions = new ArrayList<>();

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
            result = false;
        }
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            result = false;
        }
        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 1);
            result = false;
        }


        return result;
    }

    /**
     * Treats request code 1 as the camera and storage request from checkAndRequestPermissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {


        if (requestCode == 1) { //Multiple Permissions Case
            // Both entries start as granted because the request names only the missing
            // permissions; the loop then overwrites the ones that were asked for.
            HashMap<String, Integer> perms = new HashMap<>();
            perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

            // An empty grantResults means the request was interrupted, and nothing is done.
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);

                // When both are granted nothing opens; the user taps the crop button again to
                // reach the picker.
                if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                        perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        ) {
                    // all permissions granted, nothing more to do
                }
                else {

                    // shouldShowRequestPermissionRationale is false once the user has chosen not
                    // to be asked again, so that case goes to the settings prompt instead of
                    // retrying.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) ||

                            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    {
                        showDialogOK("Permissions are required for this app",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                // OK asks again through the same method, which
                                                // starts another request for whatever is still
                                                // missing.
                                                checkAndRequestPermissions();
                                                break;
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                dialog.dismiss();
                                                break;
                                        }
                                    }
                                });
                    }
                    else {
                        explain("You need to give some mandatory permissions to continue. Do you want to go to app settings?");

                    }
                }
            }
        }

    }

    /**
     * Uses one listener for both buttons, which tells them apart by the which argument, and the
     * dialog cannot be dismissed by back or an outside tap.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(Main_Frame.this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    /**
     * Offers to open this app's details page in system settings, where permissions can be granted
     * after requests are blocked.
     */
    private void explain(String msg){
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(msg)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    // The package: Uri built from getPackageName selects this app's details page.
                    Main_Frame.this. startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + Main_Frame.this.getPackageName())));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        dialog.setCancelable(true);
                    }
                });
        // The back key cannot close this prompt; one of its buttons must be used.
        dialog.setCancelable(false);
        dialog.show();
    }
    /**
     * Finishes this screen, clears status and brings Menu forward; CLEAR_TOP with SINGLE_TOP
     * reuses a Menu already in the task and finishes the activities above it rather than creating
     * another.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        status=0;
        startActivity(new Intent(this, Menu.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * Dispatches by view id: bcol ids set the text colour and col ids the font of both the edit
     * box and the preview, and cole ids reset camgalimage to the cropped image and apply one
     * effect. The bcol and col ids exist only in the text dialog, so those cases run only after
     * customDailog has set editText and textView.
     */
    public void onClick(final View v) {
        switch (v.getId()) {
            // Colour applied here matches the swatch's background set in customDailog.
            case R.id.bcol1:
                Main_Frame.this.editText.setTextColor(getResources().getColor(R.color.col3_indigo_50));
                Main_Frame.this.textView.setTextColor(getResources().getColor(R.color.col3_indigo_50));
                return;
            case R.id.bcol10:
                Main_Frame.this.editText.setTextColor(Color.WHITE);
                Main_Frame.this.textView.setTextColor(Color.WHITE);
                return;
            case R.id.bcol11:
                Main_Frame.this.editText.setTextColor(Color.YELLOW);
                Main_Frame.this.textView.setTextColor(Color.YELLOW);
                return;
            case R.id.bcol12:
                Main_Frame.this.editText.setTextColor(getResources().getColor(R.color.colorPrimary));
                Main_Frame.this.textView.setTextColor(getResources().getColor(R.color.colorPrimary));
                return;
            case R.id.bcol2:
                Main_Frame.this.editText.setTextColor(getResources().getColor(R.color.col4_blue_50));
                Main_Frame.this.textView.setTextColor(getResources().getColor(R.color.col4_blue_50));
                return;
            case R.id.bcol3:
                Main_Frame.this.editText.setTextColor(getResources().getColor(R.color.col5_teal_A700));
                Main_Frame.this.textView.setTextColor(getResources().getColor(R.color.col5_teal_A700));
                return;
            case R.id.bcol4:
                Main_Frame.this.editText.setTextColor(getResources().getColor(R.color.col6_lime_A700));
                Main_Frame.this.textView.setTextColor(getResources().getColor(R.color.col6_lime_A700));
                return;
            case R.id.bcol5:
                Main_Frame.this.editText.setTextColor(getResources().getColor(R.color.col7_amber_A700));
                Main_Frame.this.textView.setTextColor(getResources().getColor(R.color.col7_amber_A700));
                return;
            case R.id.bcol6:
                Main_Frame.this.editText.setTextColor(getResources().getColor(R.color.col1_pink_50));
                Main_Frame.this.textView.setTextColor(getResources().getColor(R.color.col1_pink_50));
                return;
            case R.id.bcol7:
                Main_Frame.this.editText.setTextColor(getResources().getColor(R.color.col2_purple_50));
                Main_Frame.this.textView.setTextColor(getResources().getColor(R.color.col2_purple_50));
                return;
            case R.id.bcol8:
                Main_Frame.this.editText.setTextColor(Color.GRAY);
                Main_Frame.this.textView.setTextColor(Color.GRAY);
                return;
            case R.id.bcol9:
                Main_Frame.this.editText.setTextColor(Color.BLACK);
                Main_Frame.this.textView.setTextColor(Color.BLACK);
                return;
            // Each click loads the font asset twice, once for each view.
            case R.id.col1:
                Main_Frame.this.editText.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop1.otf"));
                Main_Frame.this.textView.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop1.otf"));
                return;
            case R.id.col10:
                Main_Frame.this.editText.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop11.ttf"));
                Main_Frame.this.textView.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop11.ttf"));
                return;
            case R.id.col11:
                Main_Frame.this.editText.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop12.otf"));
                Main_Frame.this.textView.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop12.otf"));
                return;
            case R.id.col12:
                Main_Frame.this.editText.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop13.ttf"));
                Main_Frame.this.textView.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop13.ttf"));
                return;
            case R.id.col13:
                Main_Frame.this.editText.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop14.TTF"));
                Main_Frame.this.textView.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop14.TTF"));
                return;
            case R.id.col14:
                Main_Frame.this.editText.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop15.ttf"));
                Main_Frame.this.textView.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop15.ttf"));
                return;
            case R.id.col15:
                Main_Frame.this.editText.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop16.TTF"));
                Main_Frame.this.textView.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop16.TTF"));
                return;
            case R.id.col16:
                Main_Frame.this.editText.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop17.otf"));
                Main_Frame.this.textView.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop17.otf"));
                return;
            case R.id.col17:
                Main_Frame.this.editText.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop18.otf"));
                Main_Frame.this.textView.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop18.otf"));
                return;
            case R.id.col18:
                Main_Frame.this.editText.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop19.otf"));
                Main_Frame.this.textView.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop19.otf"));
                return;
            case R.id.col19:
                Main_Frame.this.editText.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop20.otf"));
                Main_Frame.this.textView.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop20.otf"));
                return;
            case R.id.col2:
                Main_Frame.this.editText.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop2.TTF"));
                Main_Frame.this.textView.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop2.TTF"));
                return;
            case R.id.col20:
                Main_Frame.this.editText.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop21.ttf"));
                Main_Frame.this.textView.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop21.ttf"));
                return;
            case R.id.col3:
                Main_Frame.this.editText.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop3.ttf"));
                Main_Frame.this.textView.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop3.ttf"));
                return;
            case R.id.col4:
                Main_Frame.this.editText.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop4.ttf"));
                Main_Frame.this.textView.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop4.ttf"));
                return;
            case R.id.col5:
                Main_Frame.this.editText.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop5.ttf"));
                Main_Frame.this.textView.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop5.ttf"));
                return;
            case R.id.col6:
                Main_Frame.this.editText.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop7.otf"));
                Main_Frame.this.textView.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop7.otf"));
                return;
            case R.id.col7:
                Main_Frame.this.editText.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop8.otf"));
                Main_Frame.this.textView.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop8.otf"));
                return;
            case R.id.col8:
                Main_Frame.this.editText.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop9.ttf"));
                Main_Frame.this.textView.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop9.ttf"));
                return;
            case R.id.col9:
                Main_Frame.this.editText.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop10.TTF"));
                Main_Frame.this.textView.setTypeface(Typeface.createFromAsset(Main_Frame.this.getAssets(), "card_shop10.TTF"));
                return;
            // cole1 shows the cropped image with applyEffectNone.
            case R.id.cole1:
                // The image is reset first so each effect starts from the cropped picture.
                Main_Frame.this.camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffectNone(Main_Frame.this.camgalimage);
                return;
            case R.id.cole10:
                Main_Frame.this.camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect9(Main_Frame.this.camgalimage);
                return;
            case R.id.cole11:
                Main_Frame.this.camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect10(Main_Frame.this.camgalimage);
                return;
            case R.id.cole12:
                Main_Frame.this.camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect2(Main_Frame.this.camgalimage);
                return;
            case R.id.cole13:
                Main_Frame.this.camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect4(Main_Frame.this.camgalimage);
                return;
            case R.id.cole2:
                Main_Frame.this.camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect1(Main_Frame.this.camgalimage);
                return;
            case R.id.cole3:
                Main_Frame.this.camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect2(Main_Frame.this.camgalimage);
                return;
            case R.id.cole4:
                Main_Frame.this.camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect3(Main_Frame.this.camgalimage);
                return;
            case R.id.cole5:
                Main_Frame.this.camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect4(Main_Frame.this.camgalimage);
                return;
            case R.id.cole6:
                Main_Frame.this.camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect5(Main_Frame.this.camgalimage);
                return;
            case R.id.cole7:
                Main_Frame.this.camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect6(Main_Frame.this.camgalimage);
                return;
            case R.id.cole8:
                Main_Frame.this.camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect7(Main_Frame.this.camgalimage);
                return;
            case R.id.cole9:
                Main_Frame.this.camgalimage.setImageBitmap(Rak_Crop.cropped);
                Effects.applyEffect8(Main_Frame.this.camgalimage);
                return;
            // Covers the edit box, which also reports its clicks here.
            default:
                return;
        }
    }

    /**
     * Adds nothing to the base lifecycle step.
     */
    protected void onStart() {
        super.onStart();
    }


    /**
     * Adds nothing to the base lifecycle step.
     */
    protected void onStop() {
        super.onStop();
    }

}
