/*
 * Shows a two-column grid of angs 1 to 1430 and opens HindiPage for the chosen ang, either from a
 * local database copy or after downloading it from Firebase Realtime Database and saving it
 * locally. A grid tap or a typed number goes to goToAngClicked, which takes a zero-based position.
 * It opens the page if the ang is already stored, and otherwise calls printData when online or
 * shows the no-internet dialog. printData's one-time listener hands the snapshot to
 * doYourWorkSnapshot, which saves every child and then opens the page. Every finish runs
 * finishCode, which counts exits for non-pro users and sometimes opens Subscribe.
 */
package centra.com.srigurugranthsahibji.hindi;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import centra.com.srigurugranthsahibji.AngDataHindi;
import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.RecyclerItemClickListener;
import centra.com.srigurugranthsahibji.amritKirtan.Subscribe;
import centra.com.srigurugranthsahibji.helpers.AppConstants;
import centra.com.srigurugranthsahibji.helpers.AppDatabase;
import centra.com.srigurugranthsahibji.pojos.AngItem;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import uk.me.lewisdeane.ldialogs.BaseDialog;
import uk.me.lewisdeane.ldialogs.CustomDialog;

public class list_hindi extends AppCompatActivity {

    RecyclerView recyclerView;
    EditText angEditText;
    FastScroller fastScroller;
    Typeface regular;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    DatabaseReference mDatabase;
    FirebaseDatabase firebaseDatabase;
    AppDatabase myDataBase;
    ProgressDialog progressDialog;

    private static final String TAG = "SriGuruGranthSahibJi";


    /**
     * Builds 1430 placeholder items labelled "Ang1" through "Ang1430", each with empty content, in
     * ascending order.
     */
    public static List<AngItem> loadDemoColorItems(Context context) {
        List<AngItem> demoColorItems = new ArrayList<>();
        for (int i = 1; i <= 1430; i++) {
            AngItem demoColorItem = new AngItem();
            demoColorItem.angNumber = "Ang" + i;
            demoColorItem.content = "";
            demoColorItems.add(demoColorItem);
        }

        return demoColorItems;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        setContentView(R.layout.list_hindi);
        regular = Typeface.createFromAsset(getAssets(), "fonts/regular.ttf");
        myDataBase = new AppDatabase(this, "ApplicationNew.db", null, 12);
        setTitle("SGGS AmritKirtan Darpan");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        angEditText = (EditText) findViewById(R.id.angEditText);
        fastScroller = (FastScroller) findViewById(R.id.fastscroll);

        recyclerView.setHasFixedSize(true);

        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        fastScroller.setRecyclerView(recyclerView);

        final HindiAdapter adapter = new HindiAdapter(this);
        recyclerView.setAdapter(adapter);
        fastScroller.setRecyclerView(recyclerView);

        //Listeners
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView,
                new RecyclerItemClickListener.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        // Grid positions are zero-based, so position 0 stands for ang 1.
                        goToAngClicked(position);
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                }));

        try {
            sharedPreferences.getBoolean("proUser", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notNetAlert() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this,
                "Please connect to the internet",
                "OK");
        builder.darkTheme(true);
        builder.typeface(regular);
        builder.titleTextSize(20);
        builder.contentTextSize(15);
        builder.titleColor("#000000");
        builder.positiveColor("#000000");
        builder.titleAlignment(BaseDialog.Alignment.CENTER);
        builder.build();
        builder.build().show();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            overridePendingTransition(R.anim.nothing, R.anim.slide_out);
            finish();
        }
        return true;
    }

    public void onBackPressed() {
        super.onBackPressed();
        try {
            sharedPreferences.getBoolean("proUser", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        overridePendingTransition(R.anim.nothing, R.anim.slide_out);
        finish();
    }


    public void gotoAng(View vie) {

        // A connection is required here unless the typed ang is already stored locally.
        if (new AppConstants().checkConnection(this) || typedAngStored()) {
            try {
                int input = Integer.parseInt(angEditText.getText().toString());
                // Accepts 1 to 1430 inclusive, then converts to the zero-based position that
                // goToAngClicked expects. For example, typing 5 becomes 4, and goToAngClicked then
                // looks up "5".
                if (input > 0 && input < 1431) {
                    input--;
                    goToAngClicked(input);
                } else {
                    new AppConstants().centralToast(list_hindi.this, "Please input digit in between 1 and 1430.");
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            notNetAlert();
        }
    }

    /**
     * Parsing and then re-stringifying normalises the typed text, so "007" is looked up as "7".
     * Text that does not parse counts as not stored.
     */
    private boolean typedAngStored() {
        try {
            return myDataBase.ifAngHindiExists(Integer.parseInt(angEditText.getText().toString()) + "");
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The slide-down transition is applied only above API level 10.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            overridePendingTransition(R.anim.nothing, R.anim.slide_down);
        }
        finishCode();
    }


    /**
     * Expects a one-based ang number. It reads SggsHindi/angsID/<ang> once with a single-value
     * listener, so later remote changes are not observed. A progress dialog stays up until success
     * or failure dismisses it. Pressing its Cancel button closes this activity.
     */
    public void printData(final int ang) {
        try {
            myDataBase.getWritableDatabase();
            firebaseDatabase = FirebaseDatabase.getInstance();
            mDatabase = firebaseDatabase.getReference().child("SggsHindi").child("angsID").child(ang + "");
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Getting Ang " + ang + "...Please wait...\n\n(Also Saving for offline reading.");
            progressDialog.setCancelable(true);
            // Cancelling does not detach the Firebase listener, so a response that arrives later
            // can still be saved.
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                    Toast.makeText(list_hindi.this, "Data was not saved.", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
            progressDialog.show();
            mDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(final DataSnapshot dataSnapshot) {
                    doYourWorkSnapshot(dataSnapshot, ang);

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    progressDialog.dismiss();
                    new AppConstants().centralToast(list_hindi.this, "Could not get Ang " + ang + ". Please try again.");
                }

            });
        } catch (Exception e) {

        }
    }

    /**
     * Each child of the snapshot is mapped to AngDataHindi and inserted one by one. After that the
     * dialog is dismissed and the page opens. Any exception during mapping or insert stops the
     * loop, logs the error and shows a restart message instead of opening the page.
     */
    private void doYourWorkSnapshot(DataSnapshot dataSnapshot, int ang) {

        try {
            for (DataSnapshot ds : dataSnapshot.getChildren()) {
                AngDataHindi angDataHindi = ds.getValue(AngDataHindi.class);
                myDataBase.addHindiDarpan(angDataHindi);
                Log.e(TAG, "onDataChange: saved to db:" + angDataHindi.getAngNo() + "\t " + angDataHindi.getData());
            }

            Log.e(TAG, "printData: data successfully got.");
            progressDialog.dismiss();
            openActivity(ang);

        } catch (Exception e) {
            Log.e(TAG, "doYourWorkSnapshot: exception : " + e.toString());
            new AppConstants().centralToast(list_hindi.this, "Some error occured. Please restart app.");
        }

    }

    /**
     * Takes a zero-based position and works with ang + 1 throughout. A local copy wins even when
     * offline, and a download is attempted only when there is no local copy and a connection
     * exists.
     */
    private void goToAngClicked(int ang) {
        myDataBase.getReadableDatabase();
        if (myDataBase.ifAngHindiExists((ang + 1) + "")) {
            openActivity(ang + 1);
        } else if (new AppConstants().checkConnection(list_hindi.this)) {
            printData(ang + 1);
        } else {
            notNetAlert();
        }
    }

    /**
     * Passes the one-based ang number to HindiPage under the "position" extra.
     */
    private void openActivity(int ang) {
        Intent intent = new Intent(list_hindi.this, HindiPage.class);
        intent.putExtra("position", ang);
        startActivity(intent);
    }

    /**
     * Pro users just finish. For other users, the stored counter (default 1) is incremented and
     * saved on each call, and Subscribe opens whenever the new value is a multiple of 7. For
     * example, a stored value of 6 becomes 7, which triggers it, while 7 becomes 8, which does
     * not.
     */
    private void finishCode() {
        if (!sharedPreferences.getBoolean("proUser", false)) {
            int x = sharedPreferences.getInt("showPopup", 1);
            Log.e(TAG, "finish:  xi s: " + x);
            x++;
            editor.putInt("showPopup", x).apply();
            if (x % 7 == 0) {
                Intent intent = new Intent(list_hindi.this, Subscribe.class);
                startActivity(intent);
                super.finish();
            } else {
                super.finish();
            }
        } else {
            super.finish();
        }
    }


}
