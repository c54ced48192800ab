package centra.com.srigurugranthsahibji.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import centra.com.srigurugranthsahibji.R;

/**
 * The readers' display settings, opened from their "settings" menu: which lines of a pankti show,
 * and the text and background colour screens. The readers read these keys when they bind a row.
 */
public class PanktiViewSettings extends AppCompatActivity {
    private static final String[] KEYS = {"ppgText", "pplText", "ppeText", "pphText", "ptText", "etText", "stText", "stTextuRDU", "otherInformation"};
    private static final int[] BOXES = {R.id.ppgText, R.id.pplText, R.id.ppeText, R.id.pphText, R.id.ptText, R.id.etText, R.id.stText, R.id.stTextuRDU, R.id.otherInformation};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_pankti_view_settings);
        setTitle("Settings");

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        for (int i = 0; i < KEYS.length; i++) {
            final String key = KEYS[i];
            CheckBox box = findViewById(BOXES[i]);
            // The readers show a line whose key was never written.
            box.setChecked(sharedPreferences.getBoolean(key, true));
            box.setOnCheckedChangeListener((buttonView, isChecked) -> sharedPreferences.edit().putBoolean(key, isChecked).apply());
        }
    }

    public void textColors(View view) {
        startActivity(new Intent(this, TextColorSettings.class));
    }

    public void backgroundColors(View view) {
        startActivity(new Intent(this, BackgroundColorSettings.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
