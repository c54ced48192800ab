/*
 * Colour settings screen for five Amrit text sections, each bound by list index to its own
 * SharedPreferences key. onCreate builds the five rows once and attaches the adapter with a fade;
 * there is no Reset or Random row and no onResume rebuild. Tapping a row opens a flower-wheel
 * picker whose callbacks write into that row's key. changeBackgroundColor only commits the value,
 * so the boxes redraw when the picker's selected or ok callbacks call refreshColors. Binding reads
 * the stored preference, white if unset, rather than the random dark colour given to each row.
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

public class BackgroundColorSettingsAmrit extends AppCompatActivity {

    Context context;
    SharedPreferences sharedPreferences;
    ColorPickerDialogBuilder colorPickerDialogBuilder;
    SharedPreferences.Editor editor;
    /**
     * The tag is the same text as in the other colour screens, so log lines from this screen share
     * that tag.
     */
    private static final String TAG = "TextColorSettings";
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView mRecyclerView;
    RecyclerAdapter adapter;
    ArrayList<SettingHelper> newspaperList;
    Typeface regularTypeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();

        context = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_text_color_settings_amrit);
        regularTypeface = Typeface.createFromAsset(getAssets(),"fonts/regular.ttf");

        mRecyclerView = findViewById(R.id.recyclerView);
        mLinearLayoutManager = new LinearLayoutManager(this);

        adapter = new RecyclerAdapter();
        // The list is built once here and never changed afterwards, so positions 0 to 4 map to
        // these five keys for the life of the screen.
        newspaperList = new ArrayList<>();

        newspaperList.add(new SettingHelper("BackgroundColor","Pankti Gurmukhi","Pankti GurmukhiColor1",
                AppConstants.returnDarkColor(context)));
        newspaperList.add(new SettingHelper("BackgroundColor","Pankti Hindi","Pankti HindiColor1",
                AppConstants.returnDarkColor(context)));
        newspaperList.add(new SettingHelper("BackgroundColor","Pankti English","Pankti EnglishColor1",
                AppConstants.returnDarkColor(context)));
        newspaperList.add(new SettingHelper("BackgroundColor","Pankti Eng Translation","Pankti Eng TranslationColor1",
                AppConstants.returnDarkColor(context)));
        // The random dark colour codes given to these rows are stored on each row but never read
        // by the adapter.
        newspaperList.add(new SettingHelper("BackgroundColor","Ang Info","angInfobackColor1",
                AppConstants.returnDarkColor(context)));


        // Fades the list in from transparent to opaque.
        mRecyclerView.setAlpha(0f);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.animate().alphaBy(1);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        //settings title
        setTitle("Background Color");
    }

    /**
     * Same picker setup as the other colour screens except for the flower wheel and the edit-text
     * colour. The initial colour is always R.color.index_color.
     */
    private void changeBackgrounding(final int indexItem) {
        colorPickerDialogBuilder = ColorPickerDialogBuilder.with(this);
        colorPickerDialogBuilder
                .setTitle(R.string.color_dialog_title)
                .initialColor(ContextCompat.getColor(this, R.color.index_color))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12);
        // Saves each intermediate wheel colour without redrawing, so the box updates only on
        // selection or ok.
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
                        // One of the places this screen notifies the adapter after a colour is
                        // picked.
                        refreshColors("onColorSelected: 0x" + Integer.toHexString(selectedColor));
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // Stores the confirmed colour and then redraws, since
                        // changeBackgroundColor itself does not notify.
                        changeBackgroundColor(indexItem, selectedColor);
                        refreshColors("onClick: 0x" + Integer.toHexString(selectedColor));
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
                .setColorEditTextColor(ContextCompat.getColor(this, android.R.color.holo_blue_bright))
                .build()
                .show();
    }

    /**
     * commit() writes synchronously. There is no adapter notify here, so rows redraw only through
     * refreshColors() or a later bind.
     */
    private void changeBackgroundColor(int position ,  int color){
        // The position must be 0 to 4, since the list never grows.
        editor.putInt(newspaperList.get(position).getPreferenceKey(),color);
        editor.commit();
    }

    private void refreshColors(String msg) {
        adapter.notifyDataSetChanged();
    }


    // animation back to main page
    @Override
    public void finish() {
        super.finish();
        // Applies the slide-down exit on API 11 and above, after super.finish().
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

    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> implements View.OnClickListener {
        private LayoutInflater inflater;

        public RecyclerAdapter() {
            inflater = LayoutInflater.from(BackgroundColorSettingsAmrit.this);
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
            // The box shows the stored colour for the row's key, or white when nothing has been
            // saved.
            holder.colorBox.setBackgroundColor(sharedPreferences.getInt(newspaperList.get(position).getPreferenceKey(),ContextCompat.getColor(BackgroundColorSettingsAmrit.this, R.color.white)));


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

                // Only the row's root layout listens for taps.
                mainLayout.setOnClickListener(this);


            }

            @Override
            public void onClick(View view) {
                // Every row opens the picker; getPosition returns the holder's position, which
                // maps directly onto the fixed five-row list.
                changeBackgrounding(getPosition());

            }
        }
    }


}
