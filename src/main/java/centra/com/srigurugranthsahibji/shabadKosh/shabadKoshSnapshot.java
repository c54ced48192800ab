/*
 * Downloads the Shabad Kosh entries once from Firebase Realtime Database and copies them into the
 * local database. printData attaches a one-shot listener on ShabadKoshMain/entries, and
 * doYourWorkSnapshot turns each child into a ShabadKosh in arrayList before starting
 * InsertionTask, which writes them on a background thread. Only a run that throws no exception
 * sets allKoshAdded and opens KoshMain. A failure shows a toast and closes the screen with the
 * flag unset, so KoshMain sends the user back here.
 */
package centra.com.srigurugranthsahibji.shabadKosh;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.helpers.AppDatabase;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class shabadKoshSnapshot extends AppCompatActivity {

    String TAG = "akj";
    FirebaseDatabase firebaseDatabase;
    DatabaseReference mDatabase;
    ProgressDialog progressDialog;
    /**
     * arrayList is filled on the main thread before InsertionTask starts and is then only read by
     * doInBackground.
     */
    ArrayList<ShabadKosh> arrayList, newList;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String entriesKey = "allEntries";
    AppDatabase localDb;
    /**
     * Progress dialog owned by InsertionTask, separate from progressDialog, which covers the
     * download.
     */
    ProgressDialog dialog;
    ArrayList<String> typeNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.snanpshot);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        // Same file name and version as KoshMain, so the inserted rows are the ones it later
        // reads.
        localDb = new AppDatabase(getApplicationContext(), "ApplicationNew.db", null, 12);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        setTitle("Shabad Kosh");
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        printData();
    }

    public void printData() {
        try {
            arrayList = new ArrayList<>();
            firebaseDatabase = FirebaseDatabase.getInstance();
            mDatabase = firebaseDatabase.getReference().child("ShabadKoshMain").child("entries");
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Getting kosh ...Please wait...");
            // Not cancelable, so the user cannot leave while the download is pending; either
            // listener callback dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();

            // addListenerForSingleValueEvent reads the node once, so only one InsertionTask
            // starts.
            mDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    doYourWorkSnapshot(dataSnapshot);
                    // Dismissed after doYourWorkSnapshot, which by then has shown InsertionTask's
                    // own dialog, since execute runs onPreExecute at once on this thread.
                    progressDialog.dismiss();

                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    progressDialog.dismiss();
                    Toast.makeText(shabadKoshSnapshot.this, "Some error occured.",
                            Toast.LENGTH_SHORT).show();
                    // Closing without setting allKoshAdded means the next KoshMain start redirects
                    // here again.
                    finish();
                }
            });


        } catch (Exception e) {
            Log.e(TAG, "printData: exception due to : " + e.toString());
        }


    }

    /**
     * Runs on the main thread inside onDataChange.
     */
    private void doYourWorkSnapshot(DataSnapshot dataSnapshot) {
        try {
            // Cleared first so the list holds only this snapshot's children.
            arrayList.clear();
            for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                // Firebase maps the child's fields onto ShabadKosh; the child keys themselves are
                // not kept.
                ShabadKosh shabadKosh = postSnapshot.getValue(ShabadKosh.class);
                arrayList.add(shabadKosh);
                Log.e(TAG, "onDataChange: saved to db:" + shabadKosh.getKeyword() + " " + shabadKosh.getMeaning());
            }
            // Started only after the whole list is built, so doInBackground never sees a partly
            // filled list.
            new InsertionTask().execute();
        } catch (Exception e) {
            Log.e(TAG, "doYourWorkSnapshot: exception : " + e.toString());
            Toast.makeText(shabadKoshSnapshot.this, "Some error occured.",
                    Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Progress values are keywords, and the result is the string done or error.
     */
    private class InsertionTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(shabadKoshSnapshot.this);
            dialog.setMessage("Getting kosh...\nPlease wait");
            dialog.setCancelable(false);
            dialog.show();

        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Runs on the main thread for each keyword published from doInBackground.
            dialog.setMessage("Fetching : " + values[0] + "\nSaving into your phone.");
            super.onProgressUpdate(values);
        }

        @Override
        protected String doInBackground(String... strings) {
            String response = "done";
            try {
                localDb.getWritableDatabase();
                // One insert per entry; an exception stops the loop, so the remaining entries are
                // not inserted.
                for (int i = 0; i < arrayList.size(); i++) {
                    localDb.insertKosh(arrayList.get(i));
                    publishProgress(arrayList.get(i).getKeyword());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // onPostExecute compares against this value case-insensitively.
                response = "error";
            }

            return response;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            if (result.equalsIgnoreCase("error")) {
                Toast.makeText(shabadKoshSnapshot.this, "Some error occured.",
                        Toast.LENGTH_SHORT).show();
                finish();
            } else {
                // commit writes before KoshMain is launched, so its onCreate reads true and does
                // not redirect back.
                editor.putBoolean("allKoshAdded", true).commit();
                startActivity(new Intent(shabadKoshSnapshot.this,
                        KoshMain.class));
                finish();
            }

        }
    }
}
