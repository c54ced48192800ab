/*
 * Builds the local Santhya audio list from a bundled JSON string and then hands off to the audio
 * screen. onCreate sets up the toolbar and calls printData, which parses each array entry with
 * Gson into a SanthyaObject. For each entry it fills in the link's domain placeholder, strips
 * "Ang" from the name, adds the object to arrayList and inserts it into the local AppDatabase.
 * After the loop it saves the "allSanthyaAddedd" flag, starts SanthyaAudios and finishes.
 * Everything runs on the main thread behind a progress dialog the user cannot cancel.
 */
package centra.com.srigurugranthsahibji.santhya;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.helpers.AppConstants;
import centra.com.srigurugranthsahibji.helpers.AppDatabase;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class santhyaSnapshot extends AppCompatActivity {
    String TAG = "akj";
    FirebaseDatabase firebaseDatabase;
    DatabaseReference mDatabase;
    ProgressDialog progressDialog;
    String allEntriesKey = "allEntries";
    AppDatabase localDb;
    //list to get data from db
    ArrayList<SanthyaObject> arrayList;
    ArrayList<SanthyaObject> newList;
    ArrayList<String> typeNames;


    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.snanpshot);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();

        // Opens the app's SQLite helper on the "ApplicationNew.db" file at schema version 12.
        // printData relies on this field being set before it runs.
        localDb = new AppDatabase(getApplicationContext(),"ApplicationNew.db",null,12);

        //toolbar start
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(this, R.color.black),
                PorterDuff.Mode.SRC_ATOP);
        setTitle("Santhya");
        setSupportActionBar(toolbar);

        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Called only after the toolbar and action bar are set up. Because the work is
        // synchronous, onCreate does not return until every row is parsed and stored.
        printData();

    }



    public void printData() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Getting audio files from server...Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        try {
                arrayList = new ArrayList<>();
                Gson gson = new Gson();
                // The whole list comes from AppConstants.santhya() as one JSON array; an empty
                // array skips the loop and still sets the flag and moves on.
                JSONArray jsonArray = new JSONArray(AppConstants.santhya());

                for (int i = 0; i < jsonArray.length(); i++) {
                    Log.e(TAG, "printData: check");
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    SanthyaObject organizationObject = gson.fromJson(jsonObject.toString(), SanthyaObject.class);

                    // Only the placeholder token is rewritten, so a link without it is stored
                    // unchanged.
                    organizationObject.link = organizationObject.link.replace("$DYMAMIC_DOMAIN",
                            "https://www.shabads.live/gurbani/santheya/sggs_santheya/");

                    // Removes every "Ang" substring with no trim, so "Ang 12" is stored as " 12".
                    organizationObject.name = organizationObject.name.replace("Ang","");
                    Log.e(TAG, "printData: checkAudioLocal");
                    arrayList.add(organizationObject);
                    localDb.getWritableDatabase();
                    // Each entry is written to the database as soon as it is parsed, so rows
                    // inserted before a failing entry stay stored.
                    localDb.insertSanthya(organizationObject);
                }
                progressDialog.dismiss();
                // commit() writes synchronously, so the flag is on disk before SanthyaAudios
                // starts.
                editor.putBoolean("allSanthyaAddedd",true).commit();
                startActivity(new Intent(santhyaSnapshot.this,SanthyaAudios.class));
                // Finishing removes this screen from the back stack, so Back from SanthyaAudios
                // does not run the import again.
                finish();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "setList: error due to : " + e);
        }


    }








}
