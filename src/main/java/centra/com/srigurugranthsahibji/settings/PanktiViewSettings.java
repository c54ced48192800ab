package centra.com.srigurugranthsahibji.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import centra.com.srigurugranthsahibji.R;

/**
 * Which lines the readers show: one switch for each display preference, saved as it is flipped.
 */
public class PanktiViewSettings extends AppCompatActivity {
    private static final String[] KEYS = {"ppgText", "pplText", "ppeText", "pphText", "ptText",
            "etText", "stText", "stTextuRDU", "otherInformation"};
    private static final int[] SWITCHES = {R.id.ppgText, R.id.pplText, R.id.ppeText, R.id.pphText,
            R.id.ptText, R.id.etText, R.id.stText, R.id.stTextuRDU, R.id.otherInformation};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pankti_view_settings);
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        for (int i = 0; i < KEYS.length; i++) {
            final String key = KEYS[i];
            CompoundButton toggle = findViewById(SWITCHES[i]);
            toggle.setChecked(sharedPreferences.getBoolean(key, false));
            toggle.setOnCheckedChangeListener((button, checked) ->
                    sharedPreferences.edit().putBoolean(key, checked).apply());
        }
    }
}
