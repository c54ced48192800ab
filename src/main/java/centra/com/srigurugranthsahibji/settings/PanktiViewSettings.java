package centra.com.srigurugranthsahibji.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import centra.com.srigurugranthsahibji.R;

/**
 * The readers' display settings: which lines of a pankti show, and the way to their text and
 * background colours. Each box writes the preference the readers read on every bind.
 */
public class PanktiViewSettings extends AppCompatActivity {
    private static final int[] BOXES = {R.id.ppgText, R.id.pplText, R.id.ppeText, R.id.pphText, R.id.ptText,
            R.id.etText, R.id.stText, R.id.stTextuRDU, R.id.otherInformation};
    private static final String[] KEYS = {"ppgText", "pplText", "ppeText", "pphText", "ptText",
            "etText", "stText", "stTextuRDU", "otherInformation"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_pankti_view_settings);
        setTitle("Display Settings");
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        for (int i = 0; i < BOXES.length; i++) {
            final String key = KEYS[i];
            CheckBox box = findViewById(BOXES[i]);
            // the readers show a line whose key is unset, except the other information
            box.setChecked(sharedPreferences.getBoolean(key, !key.equals("otherInformation")));
            box.setOnCheckedChangeListener((button, checked) -> sharedPreferences.edit().putBoolean(key, checked).apply());
        }
        findViewById(R.id.textColors).setOnClickListener(v -> startActivity(new Intent(this, TextColorSettings.class)));
        findViewById(R.id.backgroundColors).setOnClickListener(v -> startActivity(new Intent(this, BackgroundColorSettings.class)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
