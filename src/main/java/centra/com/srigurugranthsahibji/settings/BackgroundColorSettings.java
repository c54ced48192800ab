/*
 * Settings screen that lets the user pick a background colour for each text section. Every row of
 * newspaperList maps, by its index, to a SharedPreferences key, and the adapter draws each row's
 * box from that key, white if unset. Tapping a content row opens a colour picker that writes into
 * that row's key. The last two rows are Reset and Random, found by their position from the end of
 * the list. refresh rebuilds the ten-row list on create and on every resume; random swaps in an
 * eighteen-row list that also holds text-colour keys until the next refresh.
 */
package centra.com.srigurugranthsahibji.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.helpers.AppConstants;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.util.ArrayList;

public class BackgroundColorSettings extends AppCompatActivity {

    Context context;
    SharedPreferences sharedPreferences;
    ColorPickerDialogBuilder colorPickerDialogBuilder;
    SharedPreferences.Editor editor;
    private static final String TAG = "TextColorSettings";
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView mRecyclerView;
    RecyclerAdapter adapter;
    /**
     * Shared by refresh, random, the adapter and the click handler; the adapter always indexes
     * into whichever list is current.
     */
    ArrayList<SettingHelper> newspaperList;
    Typeface regularTypeface;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();

        context = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_text_color_settings);
        regularTypeface = Typeface.createFromAsset(getAssets(),"fonts/regular.ttf");

        mRecyclerView = findViewById(R.id.recyclerView);
        mLinearLayoutManager = new LinearLayoutManager(this);

        adapter = new RecyclerAdapter();
        newspaperList = new ArrayList<>();


        // onResume calls refresh again, so on first start the list is built and the adapter
        // attached twice.
        refresh();
        setTitle("Background Color");
    }
    /**
     * Rebuilds the ten default rows: eight BC keys, then Reset at index 8, then Random at index 9.
     * The -1 colour codes are never drawn, because binding reads the stored preference.
     */
    private void refresh() {
        newspaperList.clear();

        newspaperList.add(new SettingHelper("BackgroundColor", "Paavan Pankti Gurmukhi", "BCppg",
                -1));
        newspaperList.add(new SettingHelper("BackgroundColor", "Paavan Pankti Larivaar", "BCppl",
                -1));
        newspaperList.add(new SettingHelper("BackgroundColor", "Paavan Pankti English", "BCppe",
                -1));
        newspaperList.add(new SettingHelper("BackgroundColor", "Paavan Pankti Hindi", "BCpph",
                -1));
        newspaperList.add(new SettingHelper("BackgroundColor", "Punjabi Translation", "BCpt",
                -1));
        newspaperList.add(new SettingHelper("BackgroundColor", "English Translation", "BCet",
                -1));
        newspaperList.add(new SettingHelper("BackgroundColor", "Spanish Translation", "BCst",
                -1));
        newspaperList.add(new SettingHelper("BackgroundColor", "Shahmukhi Translation", "BCstURDU",
                -1));

        // The preference key here is a sentence, but the Reset loop still writes a colour under it
        // like any other row.
        newspaperList.add(new SettingHelper("Reset", "Reset to Defaults", "background color to defulat color", -1));

        newspaperList.add(new SettingHelper("Random Colors", "Random Colors", "RandomBack",
                AppConstants.returnDarkColor(context)));


        // Starts fully transparent and animates alpha up by 1 to opaque. Re-setting the adapter
        // rebinds every row with the current preference values.
        mRecyclerView.setAlpha(0f);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.animate().alphaBy(1);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
    }

    /**
     * Builds eighteen rows: eight BC rows with random dark colours, eight TC rows with random
     * light colours, then Reset at 16 and Random at 17. Each colour is drawn once here and stored
     * only when onClick loops over the list. The TC rows stay visible until refresh runs on the
     * next resume.
     */
    private void random() {
        newspaperList.clear();

        newspaperList.add(new SettingHelper("BackgroundColor", "Paavan Pankti Gurmukhi", "BCppg",
                AppConstants.returnDarkColor(context)));
        newspaperList.add(new SettingHelper("BackgroundColor", "Paavan Pankti Larivaar", "BCppl",
                AppConstants.returnDarkColor(context)));
        newspaperList.add(new SettingHelper("BackgroundColor", "Paavan Pankti English", "BCppe",
                AppConstants.returnDarkColor(context)));
        newspaperList.add(new SettingHelper("BackgroundColor", "Paavan Pankti Hindi", "BCpph",
                AppConstants.returnDarkColor(context)));
        newspaperList.add(new SettingHelper("BackgroundColor", "Punjabi Translation", "BCpt",
                AppConstants.returnDarkColor(context)));
        newspaperList.add(new SettingHelper("BackgroundColor", "English Translation", "BCet",
                AppConstants.returnDarkColor(context)));
        newspaperList.add(new SettingHelper("BackgroundColor", "Spanish Translation", "BCst",
                AppConstants.returnDarkColor(context)));
        newspaperList.add(new SettingHelper("BackgroundColor", "Shahmukhi Translation", "BCstURDU",
                AppConstants.returnDarkColor(context)));

        newspaperList.add(new SettingHelper("TextColor", "Paavan Pankti Gurmukhi", "TCppg",
                AppConstants.returnLightColor(context)));
        newspaperList.add(new SettingHelper("TextColor", "Paavan Pankti Larivaar", "TCppl",
                AppConstants.returnLightColor(context)));
        newspaperList.add(new SettingHelper("TextColor", "Paavan Pankti English", "TCppe",
                AppConstants.returnLightColor(context)));
        newspaperList.add(new SettingHelper("TextColor", "Paavan Pankti Hindi", "TCpph",
                AppConstants.returnLightColor(context)));
        newspaperList.add(new SettingHelper("TextColor", "Punjabi Translation", "TCpt",
                AppConstants.returnLightColor(context)));
        newspaperList.add(new SettingHelper("TextColor", "English Translation", "TCet",
                AppConstants.returnLightColor(context)));
        newspaperList.add(new SettingHelper("TextColor", "Spanish Translation", "TCst",
                AppConstants.returnLightColor(context)));
        newspaperList.add(new SettingHelper("TextColor", "Shahmukhi Translation", "TCstURDU",
                AppConstants.returnLightColor(context)));

        newspaperList.add(new SettingHelper("Reset", "Reset to Defaults", "background color to defulat color", -1));

        newspaperList.add(new SettingHelper("Random Colors", "Random Colors", "RandomBack",
                AppConstants.returnDarkColor(context)));



    }

    /**
     * The picker always opens on R.color.index_color, not on the row's stored colour. indexItem
     * fixes which preference key every callback writes.
     */
    private void changeBackgrounding(final int indexItem) {
        colorPickerDialogBuilder = ColorPickerDialogBuilder.with(this);
        colorPickerDialogBuilder
                .setTitle(R.string.color_dialog_title)
                .initialColor(ContextCompat.getColor(this, R.color.index_color))
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12);
        // Each wheel move is saved at once, so the key already holds the last hovered colour even
        // if the dialog is dismissed without ok.
        colorPickerDialogBuilder.setOnColorChangedListener(new OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int selectedColor) {
                        Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(selectedColor));
                        changeBackgroundColor(indexItem, selectedColor);

                    }
                });



        colorPickerDialogBuilder.setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                        // refreshColors() notifies the adapter, so a picked colour redraws the colour
                        // boxes.
                        refreshColors("onColorSelected: 0x" + Integer.toHexString(selectedColor));
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // Stores the confirmed colour. The colour list built below is not passed
                        // anywhere.
                        changeBackgroundColor(indexItem, selectedColor);
                        if (allColors != null) {
                            StringBuilder allColorsStr = null;
                            for (Integer color : allColors) {
                                if (color != null) {
                                    if (allColorsStr == null) {
                                        allColorsStr = new StringBuilder("Color List:");
                                    }
                                    allColorsStr.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                }
                            }
                        }
                    }
                })
                .showColorEdit(true)
                .setColorEditTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                .build()
                .show();
    }

    /**
     * Looks up the key by list position, so the position must be valid for the current list.
     * apply() saves asynchronously, and every call also redraws all rows, so a loop over n rows
     * notifies n times.
     */
    private void changeBackgroundColor(int position, int color){
        editor.putInt(newspaperList.get(position).getPreferenceKey(),color);
        editor.apply();
        adapter.notifyDataSetChanged();
    }

    private void refreshColors(String msg) {
        adapter.notifyDataSetChanged();
    }


    // animation back to main page
    @Override
    public void finish() {
        super.finish();
        // GINGERBREAD_MR1 is API 10, so the slide-down exit runs on API 11 and above, after
        // super.finish().
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            overridePendingTransition(R.anim.nothing, R.anim.slide_down);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs after every return to this screen, replacing any random() list with the ten default
        // rows.
        refresh();
    }

    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> implements View.OnClickListener {
        private LayoutInflater inflater;

        public RecyclerAdapter() {
            inflater = LayoutInflater.from(BackgroundColorSettings.this);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e(TAG, "onCreateViewHolder: ");
            View view = inflater.inflate(R.layout.item_color_setting, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            Log.e(TAG, "onBindViewHolder: postion: " + position);
            SettingHelper temp = newspaperList.get(position);
            holder.title.setTypeface(regularTypeface);
            holder.title.setText(temp.getTitle());
            // Reads the row's key with white as the default, so an unset row shows white.
            holder.colorBox.setBackgroundColor(sharedPreferences.getInt(newspaperList.get(position).getPreferenceKey(),ContextCompat.getColor(BackgroundColorSettings.this, R.color.white)));


        }

        @Override
        public int getItemCount() {
            return newspaperList.size();
        }

        @Override
        public void onClick(View view) {

        }



        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            LinearLayout mainLayout , colorBox;
            TextView title;
            String typeName;

            public MyViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.title);
                mainLayout = itemView.findViewById(R.id.layout);
                colorBox = itemView.findViewById(R.id.colorBox);

                // Only the row's root layout listens for taps; the colour box and title pass taps
                // up to it.
                mainLayout.setOnClickListener(this);


            }

            @Override
            public void onClick(View view) {
                // The loop covers every row, so the Reset and Random rows' own keys are also set
                // to white. After Random the list holds the TC text keys too; they go back to
                // black, the text default.
                if (getAdapterPosition() == newspaperList.size() - 2) {
                    for (int i = 0; i < newspaperList.size(); i++) {
                        // Keys starting with "TC" get black, and all other keys, including the
                        // Reset and Random keys, get white.
                        changeBackgroundColor(i, newspaperList.get(i).getPreferenceKey().startsWith("TC") ? Color.BLACK : Color.parseColor("#ffffff"));
                    }
                    new AppConstants().centralToast(BackgroundColorSettings.this,"Reset all to white (default) color.");
                    // refresh drops any TC rows and re-attaches the adapter with the fade.
                    refresh();
                } else if (getAdapterPosition() == newspaperList.size() - 1) {
                    // random() must run first so getColorCode returns colours. The Reset row's -1
                    // is stored as 0xFFFFFFFF, opaque white, and the Random key receives a dark
                    // colour.
                    random();
                    for (int i = 0; i < newspaperList.size(); i++) {
                        changeBackgroundColor(i, newspaperList.get(i).getColorCode());
                    }
                    new AppConstants().centralToast(BackgroundColorSettings.this,"Randomly colors assigned.");
                    // Re-attaching the adapter redraws all eighteen rows with the just-saved
                    // colours and the same fade as refresh.
                    mRecyclerView.setAlpha(0f);
                    mRecyclerView.setAdapter(adapter);
                    mRecyclerView.animate().alphaBy(1);
                    mRecyclerView.setLayoutManager(mLinearLayoutManager);
                } else {
                    // Every other row opens the picker for its own index.
                    changeBackgrounding(getPosition());
                }

            }
        }
    }


}
