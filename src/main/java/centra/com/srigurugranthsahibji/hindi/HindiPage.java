/*
 * Reads the one-based "position" extra and titles the screen with that Ang. It looks the Ang up in
 * the app database under a string key, and fills the text view only when a row is found.
 */
package centra.com.srigurugranthsahibji.hindi;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import centra.com.srigurugranthsahibji.AngDataHindi;
import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.helpers.AppDatabase;

/**
 * Shows one Ang of the Hindi darpan, as list_hindi saved it, for the one-based "position" extra.
 */
public class HindiPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on the action bar's up arrow, which onOptionsItemSelected turns into finish.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_hindi_page);

        // If the extra is missing, Ang 1 is shown.
        int ang = getIntent().getIntExtra("position", 1);
        setTitle("Ang " + ang);
        // The number becomes the lookup key as text, so Ang 5 is fetched as "5".
        AngDataHindi angDataHindi = new AppDatabase(this, "ApplicationNew.db", null, 12).getAngHindiDarpan(ang + "");
        // If no saved row is found, the text view keeps what the layout gave it.
        if (angDataHindi != null) {
            ((TextView) findViewById(R.id.hindiText)).setText(angDataHindi.getData());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
