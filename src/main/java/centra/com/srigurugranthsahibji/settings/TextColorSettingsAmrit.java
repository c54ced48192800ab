/*
 * Shows five color rows for the Amrit display. Each swatch is read from default SharedPreferences
 * under the row's key, showing black when nothing is stored, and tapping a row opens a
 * flower-style color wheel. Every color the wheel passes through is written under that row's key
 * with a synchronous commit, and the list is redrawn so the swatch follows the wheel. Unlike
 * TextColorSettings, there are no Reset or Random rows; every row opens the picker. Closing the
 * screen plays a slide-down transition.
 */
package centra.com.srigurugranthsahibji.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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

public class TextColorSettingsAmrit extends AppCompatActivity {
    /**
     * Log lines from this screen share the tag string used by TextColorSettings.
     */
    private static final String TAG = "TextColorSettings";
    Context context;
    SharedPreferences sharedPreferences;
    /**
     * One editor created in onCreate serves every write. commit finishes the disk write before
     * returning, and it runs on each wheel movement as well as on ok.
     */
    SharedPreferences.Editor editor;
    Typeface regularTypeface;

    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView mRecyclerView;

    RecyclerAdapter adapter;
    ArrayList<SettingHelper> newspaperList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        context = this;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_text_color_settings_amrit);
        regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/regular.ttf");

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLinearLayoutManager = new LinearLayoutManager(this);

        adapter = new RecyclerAdapter();
        newspaperList = new ArrayList<>();
        // These five rows have indexes 0 to 4. The click handler passes the tapped index straight
        // to the picker, so every row here is a color row.
        newspaperList.add(new SettingHelper("TextColor", "Pankti text Color", "Pankti GurmukhiColor", AppConstants.returnLightColor(context)));
        newspaperList.add(new SettingHelper("TextColor", "English text color", "Pankti EnglishColor", AppConstants.returnLightColor(context)));
        newspaperList.add(new SettingHelper("TextColor", "Ang Info", "angInfoAmritColor", AppConstants.returnLightColor(context)));
        newspaperList.add(new SettingHelper("TextColor", "Pankti Hindi", "colorHcolor", AppConstants.returnLightColor(context)));
        newspaperList.add(new SettingHelper("TextColor", "English Translation", "colorETcoolo", AppConstants.returnLightColor(context)));

        // This is the same fade-in as in TextColorSettings: the list starts transparent and is
        // animated up to full alpha.
        mRecyclerView.setAlpha(0f);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.animate().alphaBy(1f);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        setTitle("Text Color Settings");
    }


    /**
     * Follows the same picker flow as TextColorSettings but with the FLOWER wheel. It starts at
     * R.color.index_color, stores each change live and stores the final pick again on ok.
     */
    private void changeBackgrounding(final int indexItem) {
        ColorPickerDialogBuilder builder = ColorPickerDialogBuilder
                .with(this);
        builder.setTitle("Choose Text Color")
                .initialColor(ContextCompat.getColor(this, R.color.index_color))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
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
     * Stores the color under the key of the row at position, waits for the write through commit,
     * then redraws all rows. Position must index the five-row list.
     */
    private void changeBackgroundColor(int position, int selectedColor) {
        editor.putInt(newspaperList.get(position).getPreferenceKey(), selectedColor);
        editor.commit();
        adapter.notifyDataSetChanged();
    }

    private void refreshColors(String selectedColor) {
        adapter.notifyDataSetChanged();
    }


    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> implements View.OnClickListener {
        private LayoutInflater inflater;

        public RecyclerAdapter() {
            inflater = LayoutInflater.from(TextColorSettingsAmrit.this);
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

            // The swatch color comes from the stored preference, falling back to R.color.black.
            // The row's own color code is not read here.
            holder.colorBox.setBackgroundColor(sharedPreferences.getInt(newspaperList.get(position).getPreferenceKey(),
                    ContextCompat.getColor(TextColorSettingsAmrit.this, R.color.black)));
        }

        @Override
        public int getItemCount() {
            return newspaperList.size();
        }

        @Override
        public void onClick(View v) {

        }


        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            String typeName;
            TextView title;
            LinearLayout mainLayout, colorBox;

            public MyViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.title);
                mainLayout = (LinearLayout) itemView.findViewById(R.id.layout);
                colorBox = (LinearLayout) itemView.findViewById(R.id.colorBox);

                // Only the R.id.layout child listens for clicks, so a tap elsewhere in the item
                // does nothing.
                mainLayout.setOnClickListener(this);
            }

            /**
             * Any tap opens the picker for this row's adapter position.
             */
            @Override
            public void onClick(View v) {
                changeBackgrounding(getPosition());
            }
        }

    }


    @Override
    public void finish() {
        super.finish();
        // From API 11 up, closing uses R.anim.nothing for the screen beneath and R.anim.slide_down
        // for this one. The call must follow super.finish() to apply.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            overridePendingTransition(R.anim.nothing, R.anim.slide_down);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes the screen. With no break, control then returns the superclass
            // result.
            case android.R.id.home:
                finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
