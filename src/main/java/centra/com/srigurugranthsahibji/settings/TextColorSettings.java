/*
 * Lists color rows for verse and translation text. Each row shows a swatch read from default
 * SharedPreferences under that row's key, and tapping a row opens a color wheel. Picked colors are
 * written straight back under the same key through one shared editor, and the list is redrawn, so
 * the swatch follows the wheel as it moves. The last two rows are actions: Reset stores black
 * (white for BC keys) in every key. Random rebuilds the list with sixteen text and background rows
 * plus the two actions, then stores freshly generated colors for all of them.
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

public class TextColorSettings extends AppCompatActivity {
    private static final String TAG = "TextColorSettings";
    Context context;
    SharedPreferences sharedPreferences;
    /**
     * One editor made in onCreate serves every write. Each write ends with apply, which updates
     * the in-memory preferences at once and saves to disk in the background, so the redrawn rows
     * already see the new value.
     */
    SharedPreferences.Editor editor;
    Typeface regularTypeface;

    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView mRecyclerView;

    RecyclerAdapter adapter;
    /**
     * Rows shown by the adapter, in display order. The click handler finds the two action rows by
     * their place at the end of this list, so any new color row has to go before them.
     */
    ArrayList<SettingHelper> newspaperList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();

        context = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_text_color_settings);
        regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/regular.ttf");

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLinearLayoutManager = new LinearLayoutManager(this);

        // The adapter reads newspaperList through the outer instance on each bind, so it can be
        // created before the list is filled.
        adapter = new RecyclerAdapter();
        newspaperList = new ArrayList<>();
        newspaperList.add(new SettingHelper("TextColor", "Paavan Pankti Gurmukhi", "TCppg", AppConstants.returnLightColor(context)));
        newspaperList.add(new SettingHelper("TextColor", "Paavan Pankti Larivaar", "TCppl", AppConstants.returnLightColor(context)));
        newspaperList.add(new SettingHelper("TextColor", "Paavan Pankti English", "TCppe", AppConstants.returnLightColor(context)));
        newspaperList.add(new SettingHelper("TextColor", "Paavan Pankti Hindi", "TCpph", AppConstants.returnLightColor(context)));
        newspaperList.add(new SettingHelper("TextColor", "Punjabi Translation", "TCpt", AppConstants.returnLightColor(context)));
        newspaperList.add(new SettingHelper("TextColor", "English Translation", "TCet", AppConstants.returnLightColor(context)));
        newspaperList.add(new SettingHelper("TextColor", "Spanish Translation", "TCst", AppConstants.returnLightColor(context)));
        newspaperList.add(new SettingHelper("TextColor", "Shahmukhi Translation", "TCstURDU", AppConstants.returnLightColor(context)));
        // In this ten-row list, Reset sits at index 8 and Random at index 9. They also get
        // swatches, read from whatever is stored for them.
        newspaperList.add(new SettingHelper("Reset", "Reset to Defaults", "text color set to defaults.", Color.BLACK));
        newspaperList.add(new SettingHelper("Random Colors", "Random Colors", "RandomBackText", AppConstants.returnLightColor(context)));

        // The list starts fully transparent and fades in, because alphaBy(1f) animates alpha from
        // 0 up to 1.
        mRecyclerView.setAlpha(0f);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.animate().alphaBy(1f);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        setTitle("Text Color Settings");
    }

    /**
     * Refills the same list object in place with eight text rows, eight BC background rows and the
     * two action rows, 18 in all. Each color row gets a new value from AppConstants. Because the
     * adapter reads this same object, Reset now sits at index 16 and Random at index 17.
     */
    private void random() {
        newspaperList.clear();
        newspaperList.add(new SettingHelper("TextColor", "Paavan Pankti Gurmukhi", "TCppg", AppConstants.returnLightColor(context)));
        newspaperList.add(new SettingHelper("TextColor", "Paavan Pankti Larivaar", "TCppl", AppConstants.returnLightColor(context)));
        newspaperList.add(new SettingHelper("TextColor", "Paavan Pankti English", "TCppe", AppConstants.returnLightColor(context)));
        newspaperList.add(new SettingHelper("TextColor", "Paavan Pankti Hindi", "TCpph", AppConstants.returnLightColor(context)));
        newspaperList.add(new SettingHelper("TextColor", "Punjabi Translation", "TCpt", AppConstants.returnLightColor(context)));
        newspaperList.add(new SettingHelper("TextColor", "English Translation", "TCet", AppConstants.returnLightColor(context)));
        newspaperList.add(new SettingHelper("TextColor", "Spanish Translation", "TCst", AppConstants.returnLightColor(context)));
        newspaperList.add(new SettingHelper("TextColor", "Shahmukhi Translation", "TCstURDU", AppConstants.returnLightColor(context)));

        newspaperList.add(new SettingHelper("BackgroundColor", "Paavan Pankti Gurmukhi", "BCppg", AppConstants.returnDarkColor(context)));
        newspaperList.add(new SettingHelper("BackgroundColor", "Paavan Pankti Larivaar", "BCppl", AppConstants.returnDarkColor(context)));
        newspaperList.add(new SettingHelper("BackgroundColor", "Paavan Pankti English", "BCppe", AppConstants.returnDarkColor(context)));
        newspaperList.add(new SettingHelper("BackgroundColor", "Paavan Pankti Hindi", "BCpph", AppConstants.returnDarkColor(context)));
        newspaperList.add(new SettingHelper("BackgroundColor", "Punjabi Translation", "BCpt", AppConstants.returnDarkColor(context)));
        newspaperList.add(new SettingHelper("BackgroundColor", "English Translation", "BCet", AppConstants.returnDarkColor(context)));
        newspaperList.add(new SettingHelper("BackgroundColor", "Spanish Translation", "BCst", AppConstants.returnDarkColor(context)));
        newspaperList.add(new SettingHelper("BackgroundColor", "Shahmukhi Translation", "BCstURDU", AppConstants.returnDarkColor(context)));

        newspaperList.add(new SettingHelper("Reset", "Reset to Defaults", "text color set to defaults.", AppConstants.returnLightColor(context)));
        newspaperList.add(new SettingHelper("Random Colors", "Random Colors", "RandomBackText", AppConstants.returnLightColor(context)));
    }


    /**
     * Opens a circular color wheel for the row at indexItem, always starting from
     * R.color.index_color rather than the row's stored color. Every change on the wheel is stored
     * at once, and ok stores the final pick again, so a color is already saved before ok is
     * pressed.
     */
    private void changeBackgrounding(final int indexItem) {
        ColorPickerDialogBuilder builder = ColorPickerDialogBuilder
                .with(this);
        builder.setTitle("Choose Text Color")
                .initialColor(ContextCompat.getColor(this, R.color.index_color))
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12);

        builder.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int selectedColor) {
                // Handle on color change
                Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(selectedColor));
                changeBackgroundColor(indexItem, selectedColor);
            }
        });

        builder.setOnColorSelectedListener(new OnColorSelectedListener() {
            @Override
            public void onColorSelected(int selectedColor) {
                // Redraws the rows so the swatches show the colors stored while the wheel moved.
                refreshColors("onColorSelected: 0x" + Integer.toHexString(selectedColor));
            }
        })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        changeBackgroundColor(indexItem, selectedColor);

                        if (allColors != null) {
                            StringBuilder sb = null;
                            for (Integer color : allColors) {
                                if (color == null)
                                    continue;
                                if (sb == null)
                                    sb = new StringBuilder("Color List:");
                                String line = "\r\n#" + Integer.toHexString(
                                        color).toUpperCase();
                                sb.append(line);
                            }
                        }
                    }
                })
                .showColorEdit(true)
                .setColorEditTextColor(
                        ContextCompat.getColor(this,
                                android.R.color.holo_blue_bright))
                .build().show();
    }

    /**
     * Stores selectedColor under the preference key of the row at position, then redraws every
     * row. Position must be a valid index into the current list, or get throws.
     */
    private void changeBackgroundColor(int position, int selectedColor) {
        editor.putInt(newspaperList.get(position).getPreferenceKey(), selectedColor);
        editor.apply();
        adapter.notifyDataSetChanged();
    }

    private void refreshColors(String selectedColor) {
        adapter.notifyDataSetChanged();
    }


    /**
     * Binds each list entry to item_color_setting. The position in newspaperList is both the
     * display row and the index the click handlers write through.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> implements View.OnClickListener {
        private LayoutInflater inflater;

        public RecyclerAdapter() {
            inflater = LayoutInflater.from(TextColorSettings.this);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e(TAG, "onCreateViewHolder: ");
            View view = inflater.inflate(R.layout.item_color_setting, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            Log.e(TAG, "onBindViewHolder: postion: " + position);

            SettingHelper currentObj = newspaperList.get(position);
            holder.title.setTypeface(regularTypeface);
            holder.title.setText(currentObj.getTitle());

            // The swatch comes from SharedPreferences, not from the row's own color code. A key
            // with nothing stored shows R.color.black.
            holder.colorBox.setBackgroundColor(sharedPreferences.getInt(newspaperList.get(position).getPreferenceKey(),
                    ContextCompat.getColor(TextColorSettings.this, R.color.black)));
        }

        @Override
        public int getItemCount() {
            return newspaperList.size();
        }

        @Override
        public void onClick(View v) {

        }


        /**
         * Clicks are taken on the row's R.id.layout child, not on the whole item view, and are
         * dispatched by adapter position.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            String typeName;
            TextView title;
            LinearLayout mainLayout, colorBox;

            public MyViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.title);
                mainLayout = (LinearLayout) itemView.findViewById(R.id.layout);
                colorBox = (LinearLayout) itemView.findViewById(R.id.colorBox);

                mainLayout.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Reset writes black to every row's key, including the two action rows, so their
                // swatches turn black too. After Random the list holds the BC background keys too;
                // they go back to white, the background default.
                if (getAdapterPosition() == newspaperList.size() - 2) {
                    // Reset is found by position, not by row type: it is the second-to-last row,
                    // which is index 8 in the starting ten-row list and 16 after Random. Each
                    // iteration stores and redraws, so the loop triggers one redraw per row.
                    for (int n = 0; n < newspaperList.size(); n++) {
                        changeBackgroundColor(n, newspaperList.get(n).getPreferenceKey().startsWith("BC") ? Color.WHITE : Color.parseColor("#000000"));
                    }
                    new AppConstants().centralToast(TextColorSettings.this, "Reset all to black (default) color.");

                } else if (getAdapterPosition() == newspaperList.size() - 1) {

                    // random() must run before the loop, so that the stored colors are the new
                    // ones and the loop also covers the BC rows it adds.
                    random();
                    for (int n = 0; n < newspaperList.size(); n++) {
                        changeBackgroundColor(n, newspaperList.get(n).getColorCode());
                    }
                    new AppConstants().centralToast(TextColorSettings.this, "Randomly colors assigned.");

                    // Setting the same adapter again drops the old row views, so all eighteen rows
                    // are rebuilt, and the list fades back in from transparent.
                    mRecyclerView.setAlpha(0f);
                    mRecyclerView.setAdapter(adapter);
                    mRecyclerView.animate().alphaBy(1f);
                    mRecyclerView.setLayoutManager(mLinearLayoutManager);
                } else
                    changeBackgrounding(getPosition());
            }
        }

    }


    @Override
    public void finish() {
        super.finish();
        // The close transition is replaced only above API 10, using R.anim.nothing for the screen
        // underneath and R.anim.slide_down for this one. It follows super.finish() so that it
        // applies to this closing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            overridePendingTransition(R.anim.nothing, R.anim.slide_down);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate closes the screen here. With no break, control
            // falls out of the switch and returns the superclass result.
            case android.R.id.home:
                finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
