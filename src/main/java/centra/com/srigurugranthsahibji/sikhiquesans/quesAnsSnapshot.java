/*
 * Downloads every question and answer under QuesAnsSikhi/questions in the Firebase Realtime
 * Database once, saves them into the local AppDatabase, then hands over to QAMain. printData
 * starts a single read, and its callback fills arrayList through doYourWorkSnapshot. That method
 * launches InsertionTask, which inserts each row on a background thread while a progress dialog
 * names the current question. On success the task sets "allQuesAdded1" and opens QAMain. A
 * cancelled read, a parse exception or an insert failure shows a toast and closes the screen
 * without setting the flag.
 */
package centra.com.srigurugranthsahibji.sikhiquesans;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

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

public class quesAnsSnapshot extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.snanpshot_qa);
        // Preferences, editor and localDb are set before printData runs, since the insertion task
        // later uses localDb and editor.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        localDb = new AppDatabase(getApplicationContext(), "ApplicationNew.db", null, 12);
        //Toolbar init
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(this,R.color.black), PorterDuff.Mode.SRC_ATOP);
        String appName = "Sikhism Related QA";
        setTitle(appName);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        printData();
    }
    ProgressDialog progressDialog;
    ProgressDialog dialog;
    String TAG = "quesAnsSnapshot";
    FirebaseDatabase firebaseDatabase;
    DatabaseReference mDatabase;
    ArrayList<SikhiQuesAns> arrayList;
    ArrayList<String> typeNames;
    AppDatabase localDb;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String allEntriesKey = "allEntries";
    ArrayList<SikhiQuesAns> newList;
    /**
     * The try guards only the setup and listener registration; the callbacks run later, outside
     * it.
     */
    public void printData(){
        try{
            arrayList = new ArrayList<>();
            firebaseDatabase = FirebaseDatabase.getInstance();
            mDatabase = firebaseDatabase.getReference().child("QuesAnsSikhi").child("questions");
            progressDialog = new ProgressDialog(quesAnsSnapshot.this);
            progressDialog.setMessage("Getting Sikhism Related Questions and Answers ...Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // addListenerForSingleValueEvent reads the path once, so later changes under this path
            // do not repeat the parse and insertion run.
            mDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    doYourWorkSnapshot(dataSnapshot);
                    // This dismisses the fetch dialog once parsing has started the insertion task.
                    // onPostExecute dismisses the insertion task's own dialog.
                    progressDialog.dismiss();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // On a cancelled read nothing is stored and the flag stays unset, so QAMain
                    // sends the user here again on its next launch.
                    progressDialog.dismiss();
                    Log.e(TAG, "printData: "+"read cancelled : "+databaseError.getMessage());
                    Toast.makeText(quesAnsSnapshot.this, "Some error occured.", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        } catch (Exception e){
            Log.e(TAG, "printData: "+"exception due to : "+e.toString());
        }
    }
    /**
     * Clears arrayList and fills it with one SikhiQuesAns per child of the snapshot, in the
     * snapshot's order, then starts the insertion.
     */
    private void doYourWorkSnapshot(DataSnapshot dataSnapshot) {
        try {
            arrayList.clear();
            for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                SikhiQuesAns model = snapshot.getValue(SikhiQuesAns.class);
                arrayList.add(model);
                Log.e(TAG, "onDataChange: " + "saved to db:" + model.getQuestion() + " " + model.getAnswer());
            }
            // Reached only if every child was mapped; an exception skips insertion and closes the
            // screen.
            new InsertionTask().execute();
        } catch (Exception e){
            Log.e(TAG, "doYourWorkSnapshot: "+"exception : "+e.toString());
            Toast.makeText(quesAnsSnapshot.this, "Some error occured.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * AsyncTask runs onPreExecute, then doInBackground off the main thread, with onProgressUpdate
     * and onPostExecute back on it; doInBackground returns "done" or "error" for onPostExecute.
     */
    private class InsertionTask extends AsyncTask<String, String, String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(quesAnsSnapshot.this);
            dialog.setMessage("Getting Sikhism related Questions and answers...\nPlease wait");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            dialog.setMessage("Fetching : "+values[0]+"\n"+"Saving in your phone.");
            super.onProgressUpdate(values);
        }

        @Override
        protected String doInBackground(String... params) {
            try{
                // Opens or creates the writable database once, before the insert loop starts.
                localDb.getWritableDatabase();
                for (int i = 0;i<arrayList.size();i++){
                    localDb.insertQuesAns(arrayList.get(i));
                    // Each inserted question is published so that onProgressUpdate can show it in
                    // the dialog on the main thread.
                    publishProgress(arrayList.get(i).getQuestion());
                }

                return "done";
            } catch (Exception e){
                e.printStackTrace();
                return "error";
            }

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dialog.dismiss();
            if (s.equalsIgnoreCase("error")){
                Toast.makeText(quesAnsSnapshot.this, "Some error occured.", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                // commit stores the flag before QAMain starts, so QAMain's onCreate check passes
                // and it does not send the user back here.
                editor.putBoolean("allQuesAdded1", true).commit();
                Intent intent = new Intent(quesAnsSnapshot.this, QAMain.class);
                startActivity(intent);
                finish();
            }
        }
    }
}
