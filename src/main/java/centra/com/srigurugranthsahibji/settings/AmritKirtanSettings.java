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
 * Amrit Kirtan display settings, opened from ShowShabad's menu: which lines of a shabad show, and
 * the two colour screens. ShowShabad reads these keys when it binds its rows and on resume.
 */
public class AmritKirtanSettings extends AppCompatActivity {
    private static final String[] KEYS = {"ppgTextAmrit", "pphTextAmrit", "ppeTextAmrit", "etTextAmrit", "angInfoAmrit"};
    private static final int[] BOXES = {R.id.ppgTextAmrit, R.id.pphTextAmrit, R.id.ppeTextAmrit, R.id.etTextAmrit, R.id.angInfoAmrit};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_amrit_kirtan_settings);
        setTitle("Amrit Kirtan Settings");

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        for (int i = 0; i < KEYS.length; i++) {
            final String key = KEYS[i];
            CheckBox box = findViewById(BOXES[i]);
            // The same defaults ShowShabad reads with: the lines show, the Ang info does not.
            box.setChecked(sharedPreferences.getBoolean(key, !key.equals("angInfoAmrit")));
            box.setOnCheckedChangeListener((buttonView, isChecked) -> sharedPreferences.edit().putBoolean(key, isChecked).apply());
        }
    }

    public void textColors(View view) {
        startActivity(new Intent(this, TextColorSettingsAmrit.class));
    }

    public void backgroundColors(View view) {
        startActivity(new Intent(this, BackgroundColorSettingsAmrit.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
