/*
 * Runs a tap counter screen whose count is kept as a string under "counter" in the default
 * SharedPreferences, shown in tvZikir and written back on every tap, reset or preset. Settings,
 * the sound toggle and the color picker write their own preference flags, which increaseCounter(),
 * checkVibration() and onCreate read on later calls. onCreate also spends one free opening for
 * users without the "proUser" flag and sends them to Subscribe once the openings run out.
 * Screenshots need the storage permission on API 23 and up: captureImageLayout() saves a JPEG of
 * mainSimrana and hands it to shareImage(), and onRequestPermissionsResult() only asks the user to
 * tap again. Leaving by back goes through proAlert() for non-pro users.
 */
package centra.com.srigurugranthsahibji.banicoutner;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.amritKirtan.Subscribe;
import centra.com.srigurugranthsahibji.banicoutner.DialogBoxUtil.DialogBoxUtil;
import centra.com.srigurugranthsahibji.banicoutner.DialogBoxUtil.Interfaces.YesNoDialogBoxCallback;
import centra.com.srigurugranthsahibji.helpers.AppConstants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.jetradarmobile.snowfall.SnowfallView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import uk.me.lewisdeane.ldialogs.CustomDialog;

public class SimranaFragment extends AppCompatActivity {

    private static final String TAG = "Zikar";
    /**
     * Vibration length in milliseconds, used by both API branches of checkVibration().
     */
    private static final long VIBRATE_TIME = 150;
    /**
     * Request code passed to every requestPermissions call here, so onRequestPermissionsResult()
     * can tell the storage request apart from others.
     */
    private static final int STORAGE_CODE= 1253;
    /**
     * Last palette color applied by changeBackgroundColor(); each new random pick is compared with
     * it so the same color is not applied twice in a row.
     */
    private int currentBgColor = R.color.MediumSeaGreen;

    private RequestManager glide;
    @BindView(R.id.tvZikir) TextView tvZikir;
    @BindView(R.id.btnReset) View btnReset;
    @BindView(R.id.btnZikir) View btnZikir;
    @BindView(R.id.imageViewO) ImageView imageViewO;
    @BindView(R.id.bk) ImageView bk;
    /**
     * Default preferences shared by every handler in this activity; one editor instance is reused
     * for all writes, some with commit (blocking) and some with apply (asynchronous).
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    @BindView(R.id.snowFall) SnowfallView snowFall;
    @BindView(R.id.imageView) ImageView imageView;
    @BindView(R.id.themeImgv) ImageView themeImgv;
    @BindView(R.id.whiteflower) ImageView whiteflower;
    @BindView(R.id.nightModeImgv) ImageView nightModeImgv;
    @BindView(R.id.screenshot) ImageView screenshot;
    @BindView(R.id.saveBtn) Button saveBtn;
    @BindView(R.id.zikirlerimBtn) Button zikirlerimBtn;
    @BindView(R.id.mainFragLayout) FrameLayout mainFragLayout;
    @BindView(R.id.mainSimrana) RelativeLayout mainSimrana;
    @BindView(R.id.settings) ImageView settings;
    /**
     * Sound ids returned by SoundPool.load in onCreate, played on a tap and on a confirmed reset
     * when the "ring" flag is set.
     */
    int tapB ,resetB;
    SoundPool soundPool;
    /**
     * Fifteen distinct palette colors for the random background; because no two are equal, the
     * retry in changeBackgroundColor() always ends.
     */
    int [] colorList = new int[]{
            Color.parseColor("#4d3e3e"),
            Color.parseColor("#862a5c"),
            Color.parseColor("#142850"),
            Color.parseColor("#16817a"),
            Color.parseColor("#0779e4"),
            Color.parseColor("#400082"),
            Color.parseColor("#fe346e"),
            Color.parseColor("#00bdaa"),
            Color.parseColor("#a1e6e3"),
            Color.parseColor("#ffe75e"),
            Color.parseColor("#000000"),
            Color.parseColor("#79bac1"),
            Color.parseColor("#fcf8e8"),
            Color.parseColor("#54123b"),
            Color.parseColor("#65587f") };
    /**
     * Free openings left, loaded and decremented in onCreate and shown by proAlert(); for pro
     * users it is never loaded and stays 0.
     */
    private int tries;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before any bound view
        // such as tvZikir is touched.
        setContentView(R.layout.simrana);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = sharedPreferences.edit();
        ButterKnife.bind(this);
        // The count is stored as text with "0" as default and is parsed back from the TextView by
        // increaseCounter() and the reset handler.
        tvZikir.setText(sharedPreferences.getString("counter", "0") + "");
        // Up to five sounds may play at once on the music stream.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        // Released in onDestroy.
        tapB= soundPool.load(this,R.raw.tap,1);
        resetB = soundPool.load(this,R.raw.reset,1);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.sample_animation);
        mainSimrana.setAnimation(animation);
        setImages();
        setShapes();
        addListeners();

        glide = Glide.with(getApplicationContext());
        try {
            // Math.random() is in [0,1), so the product truncates to 0..15 and the index is 1..16;
            // for example 0.99 gives 15.84, then 15, then 16.
            int random = (int) (Math.random() * 16) + 1;
            glide.load("https://flowers.example/ff" + random + ".png").into(whiteflower);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "onCreate: error duel to: " + e.toString());
        }

        try {
            // A saved tint is applied to both image views, with a default when none is saved;
            // parseColor throws on a malformed string, which is caught below and leaves the views
            // untinted.
            imageViewO.setColorFilter(Color.parseColor(sharedPreferences.getString("simranColor", "#4f81c7")), PorterDuff.Mode.SRC_IN);
            bk.setColorFilter(Color.parseColor(sharedPreferences.getString("simranColor", "#4f81c7")), PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "changeBackgroundColor: error due:" + e.toString());
        }
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSettings();
            }
        });

        // Flowers are shown unless the user switched them off in settings.
        if (sharedPreferences.getBoolean("SHOWFLOWERS", true)) {
            whiteflower.setVisibility(View.VISIBLE);
        } else {
            whiteflower.setVisibility(View.GONE);
        }

        screenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(SimranaFragment.this, "Captured.", Toast.LENGTH_SHORT).show();
                // From API 23 the write permission is granted at runtime; when it is missing this
                // tap only requests it and captures nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (isStorageGranted(getApplicationContext())) {
                        captureImageLayout(mainSimrana);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_CODE);
                    }
                }else{
                    captureImageLayout(mainSimrana);
                }
            }
        });


        // The permission is also asked for as soon as the screen opens, so a later screenshot tap
        // can usually capture at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isStorageGranted(getApplicationContext())) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_CODE);
            }
        }

        // Free-use gate: a fresh install starts at 5, and each opening stores one less, so
        // openings one to five leave 4, 3, 2, 1, 0; the sixth finds 0, opens Subscribe with the
        // FromSimrana extra and finishes this activity.
        if(sharedPreferences.getBoolean("proUser" ,false) == false){

            tries = sharedPreferences.getInt("SIMRANtRIES" ,5);
            if(tries > 0){
                tries = tries -1;
                editor.putInt("SIMRANtRIES",tries).apply();
            }else{
                new AppConstants().centralToast(this ,"You need to Subscribe to use this service infinite times.");
                Intent iax = new Intent(this ,Subscribe.class);
                iax.putExtra("FromSimrana" ,true);
                startActivity(iax);
                this.finish();
            }

        }

    }


    /**
     * Gives the two icon views and bk one translucent background shape through ShapeUtil, and the
     * two buttons another built from the same color with different arguments.
     */
    private void setShapes() {

        nightModeImgv.setBackground(ShapeUtil.getShape(getResources().getColor(R.color.black_25_transparent), 0, 1, 50, 0));
        themeImgv.setBackground(ShapeUtil.getShape(getResources().getColor(R.color.black_25_transparent), 0, 1, 50, 0));
        saveBtn.setBackground(ShapeUtil.getShape(getResources().getColor(R.color.black_25_transparent), 0, 0, 25, 0));
        zikirlerimBtn.setBackground(ShapeUtil.getShape(getResources().getColor(R.color.black_25_transparent), 0, 0, 25, 0));
        bk.setBackground(ShapeUtil.getShape(getResources().getColor(R.color.black_25_transparent), 0, 1, 50, 0));

    }

    /**
     * Loads bundled drawables through Glide, scaled with fitCenter to fit inside each view.
     */
    private void setImages() {
        Glide.with(getApplicationContext()).load(R.drawable.icon_theme).fitCenter().into(themeImgv);
        Glide.with(getApplicationContext()).load(R.drawable.simrana).fitCenter().into(imageView);
    }

    private void addListeners() {

        // The icon starts in step with the saved "ring" flag, which is off by default, so the mute
        // icon shows until the user turns sound on.
        if (sharedPreferences.getBoolean("ring", false)) {
            nightModeImgv.setImageDrawable(getResources().getDrawable(R.drawable.vol));
        } else {
            nightModeImgv.setImageDrawable(getResources().getDrawable(R.drawable.mute));
        }

        bk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bk();
            }
        });


        nightModeImgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the "ring" flag and its icon together; increaseCounter() and the reset
                // handler read this flag before playing a sound.
                if (sharedPreferences.getBoolean("ring", false)) {
                    nightModeImgv.setImageDrawable(getResources().getDrawable(R.drawable.mute));
                    editor.putBoolean("ring", false).apply();
                } else {
                    nightModeImgv.setImageDrawable(getResources().getDrawable(R.drawable.vol));
                    editor.putBoolean("ring", true).apply();

                }
            }
        });

        themeImgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeBackgroundColor();
            }
        });

        btnZikir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                increaseCounter();

            }
        });

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current count is read from the TextView rather than from preferences; at
                // zero only a toast is shown and no confirmation dialog opens.
                if (Integer.parseInt(tvZikir.getText().toString()) == 0) {
                    Toast.makeText(SimranaFragment.this, getResources().getString(R.string.COUNTER_NUM_IS_ZERO), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    DialogBoxUtil.showYesNoDialog(SimranaFragment.this,
                            null, getResources().getString(R.string.WARNING_RESET_COUNTER),
                            new YesNoDialogBoxCallback() {

                                @Override
                                public void noClick() {
                                }

                                @Override
                                public void yesClick() {
                                    // Reset writes "0" with commit so it is stored before the
                                    // handler returns, and also restores the save button's text.
                                    tvZikir.setText(Integer.toString(0));
                                    editor.putString("counter", "0").commit();
                                    saveBtn.setText(getResources().getString(R.string.save));
                                    if (sharedPreferences.getBoolean("ring", false)) {
                                        soundPool.play(resetB,1,1,0,0,1);
                                    }
                                }
                            });
                }
            }

        });
    }

    /**
     * Reads the shown count, adds one, stores and shows it, then plays the tap sound if enabled;
     * vibration happens first so the feedback comes before the update.
     */
    private void increaseCounter() {

        checkVibration();

        int newCount = Integer.parseInt(tvZikir.getText().toString()) + 1;

        // Snow shows only on every tenth count while enabled and is hidden on any other tap; for
        // example 19 to 20 shows it and 20 to 21 hides it again.
        if(sharedPreferences.getBoolean("showSnow",false) && newCount % 10 == 0){
            snowFall.setVisibility(View.VISIBLE);
        }else{
            snowFall.setVisibility(View.GONE);
        }
        // Commit writes each new count before the tap handler returns.
        editor.putString("counter", newCount + "").commit();
        tvZikir.setText(Integer.toString(newCount));
        if (sharedPreferences.getBoolean("ring", false)) {
            soundPool.play(tapB,1,1,0,0,1);
        }

    }

    /**
     * Vibrates only when the "ISvIBRATION" flag is set; from API 26 a one-shot VibrationEffect is
     * used, while older systems use the plain millisecond overload.
     */
    private void checkVibration() {
        if(sharedPreferences.getBoolean("ISvIBRATION" ,false)){
            Vibrator v = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(VIBRATE_TIME, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(VIBRATE_TIME);
            }
        }
    }

    /**
     * Picks a random palette entry and calls itself again when it equals the current color; with
     * fifteen distinct colors each try ends with probability 14/15. The new color is applied to
     * mainFragLayout but is not saved.
     */
    private void changeBackgroundColor() {
        Random random = new Random();
        int newColor = colorList[ random.nextInt(colorList.length)];
        if(newColor == currentBgColor){
            changeBackgroundColor();
            return;
        }
        currentBgColor = newColor;
        mainFragLayout.setBackgroundColor(newColor);
    }

    /**
     * Formats epoch milliseconds as day/month/year and 24-hour time with seconds, in the device's
     * default time zone.
     */
    public String convertTime(long time) {
        Date date = new Date(time);
        Format format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        return format.format(date);
    }



    /**
     * Rebuilt from scratch on every bk() call, so no listener or setting carries over between
     * dialogs.
     */
    ColorPickerDialogBuilder colorPickerDialogBuilder;
    /**
     * Opens a flower-wheel color picker that starts at index_color; every live change already
     * saves and tints through changeBackgroundColor(String), and OK applies the final choice once
     * more.
     */
    public void bk() {

        colorPickerDialogBuilder
                = ColorPickerDialogBuilder
                .with(this);

        colorPickerDialogBuilder
                .setTitle(R.string.color_dialog_title)
                .initialColor(ContextCompat.getColor(this, R.color.index_color))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12);

        colorPickerDialogBuilder.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(color));
                // Integer.toHexString of an ARGB int gives the alpha digits first, so opaque red
                // 0xFFFF0000 becomes "#ffff0000", which parseColor reads as #AARRGGBB.
                changeBackgroundColor("#" + Integer.toHexString(color));
            }
        });

        colorPickerDialogBuilder.setOnColorSelectedListener(new OnColorSelectedListener() {
            @Override
            public void onColorSelected(int selectedColor) {
            }
        });

        colorPickerDialogBuilder
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        changeBackgroundColor("#" + Integer.toHexString(selectedColor));
                        if (allColors != null) {
                            StringBuilder sb = null;
                            for (Integer color : allColors) {
                                if (color != null) {
                                    if (sb == null) {
                                        sb = new StringBuilder("Color List:");
                                    }
                                    sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                }
                            }
                        }
                    }
                })
                .showColorEdit(true)
                .setColorEditTextColor(ContextCompat.getColor(this, android.R.color.holo_blue_bright))
                .build().show();
    }

    /**
     * Saves the hex string with commit before parsing it, so a string that parseColor rejects is
     * still stored and is caught again by the try in onCreate; the two image views are tinted only
     * when parsing succeeds.
     */
    private void changeBackgroundColor(String str) {
        editor.putString("simranColor", str);
        editor.commit();
        try {
            imageViewO.setColorFilter(Color.parseColor(str), PorterDuff.Mode.SRC_IN);
            bk.setColorFilter(Color.parseColor(str), PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "changeBackgroundColor: error due:" + e.toString());
        }

        Log.e(TAG, "changeBackgroundColor: color gettig " + str);


    }


    /**
     * Builds the settings dialog from its own layout; any exception while building it is only
     * logged and no dialog appears.
     */
    private void showSettings() {

        try {


            final CustomDialog customDialog = new CustomDialog.Builder(this,
                    "Simrana Settings: ","").build();
            View view = getLayoutInflater().inflate(R.layout.simrana_settings, null);
            Switch showSnow = view.findViewById(R.id.showSnow);
            Switch showFlowers = view.findViewById(R.id.showFlowers);
            Switch isVibrate = view.findViewById(R.id.isVibrate);
            Switch shaking = view.findViewById(R.id.shaking);
            EditText preset = view.findViewById(R.id.preset);
            Button setIt = view.findViewById(R.id.setIt);

            setIt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // An empty field shows a toast; otherwise a Yes/No dialog must confirm before
                    // the count is replaced.
                    if(preset.getText().toString().length() >0){

                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                switch (which){
                                    case DialogInterface.BUTTON_POSITIVE:

                                        // parseInt only validates, and the raw text is what gets
                                        // stored, so "0042" is saved and shown as "0042" until the
                                        // next tap turns it into 43; "-3" is accepted and the next
                                        // tap gives -2, while a value beyond int range fails here.
                                        String x = preset.getText().toString();
                                        try {
                                            Integer.parseInt(x);
                                        } catch (NumberFormatException e) {
                                            new AppConstants().centralToast(SimranaFragment.this ,"Type the number.");
                                            // Leaves the switch with the settings dialog still
                                            // open, so the user can correct the number.
                                            break;
                                        }
                                        editor.putString("counter",x).apply();
                                        // apply updates the in-memory preferences at once, so this
                                        // read already returns the new value.
                                        tvZikir.setText("" + sharedPreferences.getString("counter", "0"));
                                        customDialog.dismiss();

                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        break;
                                }


                            }
                        };

                        AlertDialog.Builder builder = new AlertDialog.Builder(SimranaFragment.this);
                        builder.setMessage("Are you sure?").setPositiveButton("Yes", dialogClickListener)
                                .setNegativeButton("No", dialogClickListener).show();

                    }else{
                        new AppConstants().centralToast(SimranaFragment.this ,"Type the number.");
                    }

                }
            });


            // All switch states are set before any listener is attached, so setting them does not
            // fire the handlers and rewrite the flags.
            if (sharedPreferences.getBoolean("SHOWFLOWERS", true)) {
                showFlowers.setChecked(true);
            } else {
                showFlowers.setChecked(false);
            }
            if (sharedPreferences.getBoolean("SHAKING", false)) {
                shaking.setChecked(true);
            } else {
                shaking.setChecked(false);
            }

            if(sharedPreferences.getBoolean("showSnow",false)){
                showSnow.setChecked(true);
            }else{
                showSnow.setChecked(false);
            }

            showSnow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(b){
                        editor.putBoolean("showSnow",true).apply();
                        // Snow shows as soon as it is enabled, but the next tap that is not a
                        // multiple of ten hides it through increaseCounter().
                        snowFall.setVisibility(View.VISIBLE);
                    }else{
                        editor.putBoolean("showSnow",false).apply();
                        snowFall.setVisibility(View.GONE);
                    }
                }
            });

            isVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(b){
                        editor.putBoolean("ISvIBRATION",true).apply();
                    }else{
                        editor.putBoolean("ISvIBRATION",false).apply();
                    }
                }
            });

            showFlowers.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        editor.putBoolean("SHOWFLOWERS", true).apply();
                        whiteflower.setVisibility(View.VISIBLE);
                    } else {
                        editor.putBoolean("SHOWFLOWERS", false).apply();
                        whiteflower.setVisibility(View.GONE);
                    }
                }
            });

            // The "SHAKING" flag is only stored; nothing else in this activity reads it.
            shaking.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        editor.putBoolean("SHAKING", true).apply();
                    } else {
                        editor.putBoolean("SHAKING", false).apply();
                    }
                }
            });

            customDialog.setCustomView(view);
            customDialog.show();

        } catch (Exception e) {
            Log.e(TAG, "showSettings: error due to : " + e.toString());
        }
    }
    private boolean isStorageGranted(Context ctx){

       // True only when WRITE_EXTERNAL_STORAGE is currently granted for the given context.
       return (ContextCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults) {
       // Only the storage request (STORAGE_CODE) is handled here; every other code goes to the superclass.
       if(requestCode == STORAGE_CODE)
        {
            // A grant does not capture anything, so the user is asked to tap again. After a denial
            // the permission is asked for again only when the system says a rationale should be
            // shown; otherwise the denial is just logged.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                new AppConstants().centralToast(SimranaFragment.this ,"Please press the button again.");
                return;
            }
            else if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED)
            {
                Toast.makeText(SimranaFragment.this, "You need to grant the requested permission..", Toast.LENGTH_SHORT).show();
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Log.e(TAG, "onRequestPermissionsResult: READ_CONTACTS DENIED");
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_CODE);
                }

            }
        }else{
           super.onRequestPermissionsResult(requestCode,permissions,grantResults);
       }
    }

    /**
     * Makes sure the public Pictures folder exists, then writes the capture under one fixed file
     * name, so each screenshot overwrites the last one, and finally shares it. Any failure while
     * writing, including a bitmap the view cannot produce, ends in the error toast.
     */
    private void captureImageLayout(View v) {

        new AppConstants().centralToast(this, "Screenshot Captured.");

        String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File directory = new File(dirPath);
        if (!directory.exists()) {
            directory.mkdirs();
            Toast.makeText(SimranaFragment.this, "Directory made.", Toast.LENGTH_SHORT).show();
        }

        File file = new File(dirPath, "Captured_Image_Simrana.jpg");

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            Bitmap bitmap = getScreenShot(v);
            // JPEG at quality 85, flushed and closed before sharing so the receiving app reads a
            // complete file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            Toast.makeText(SimranaFragment.this, "Ready to share.", Toast.LENGTH_SHORT).show();
            shareImage(file);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(SimranaFragment.this, "Screenshot could not be saved or shared.", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pool is released only if onCreate got far enough to create it.
        if (soundPool != null) {
            soundPool.release();
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size; a view with zero width or
     * height makes createBitmap throw, which captureImageLayout catches.
     */
    public Bitmap getScreenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Sends the file as an image through a system chooser, showing a toast when no app can take
     * it.
     */
    private void shareImage(File file) {
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");

        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // A second EXTRA_TEXT with the same key replaces the empty one set above.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.placeholder");
        try {
            startActivity(Intent.createChooser(intent, "Share Screenshot"));
        } catch (ActivityNotFoundException e) {

            Toast.makeText(SimranaFragment.this, "No App Available", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBackPressed() {

        // Pro users leave at once; everyone else sees proAlert(), which closes the activity
        // however it is dismissed.
        boolean proUser = sharedPreferences.getBoolean("proUser" ,false);
        if(proUser){
            finish();
        }else{
            proAlert();
        }

    }

    /**
     * Shows the openings left and a subscribe button; both the dismiss and cancel listeners call
     * finish, so pressing the button starts Subscribe and then, through dismiss, finishes this
     * activity.
     */
    private void proAlert() {
        // custom dialog
        final CustomDialog customDialog = new CustomDialog.Builder(this,
                "","").build();
        View view = getLayoutInflater().inflate(R.layout.pro_simrana, null);
        TextView proji = (TextView) view.findViewById(R.id.proji);
        Button proButton = (Button) view.findViewById(R.id.proButton);
        proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SimranaFragment.this ,Subscribe.class));
                customDialog.dismiss();
            }
        });
        // tries already holds the value after this opening's decrement, so during the second free
        // opening it reads 3.
        proji.setText("You can reach this screen for 5 times only in free version.\n\n" + "(" + tries + " this screen openings left"+")");
        customDialog.setCustomView(view);
        customDialog.show();

        customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });

        customDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });

    }
}
