/*
 * Displays Punjabi quotes from a local database and downloads them once from Firebase on first
 * use. onCreate checks the gotQuotes preference. When it is set, the stored quotes are shown
 * straight away. Otherwise, with a connection, printData reads the QuotesPunjabi/quotes node once,
 * doYourWorkSnapshot stores each quote and sets the flag, and refreshList rebuilds the list from
 * the database. Without a connection, a dialog is shown and dismissing it closes the screen. The
 * database helper is opened in onCreate and closed in onDestroy, and every path that shows a list
 * reads it from the database rather than from the downloaded snapshot.
 */
package centra.com.srigurugranthsahibji.multi_items;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.helpers.AppConstants;
import centra.com.srigurugranthsahibji.helpers.AppDatabase;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import uk.me.lewisdeane.ldialogs.BaseDialog;
import uk.me.lewisdeane.ldialogs.CustomDialog;

public class MultiViewRecycler extends AppCompatActivity {
    RecyclerView recyclerView;
    ArrayList<NameIcon> arrayList;
    private static final String TAG = "MultiView";
    MultiItemAdapter mainRecyclerAdapter;
    AppDatabase localDb;
    SharedPreferences sharedPreferences;
    /**
     * The editor is shared by the whole activity; doYourWorkSnapshot writes the gotQuotes flag
     * through it.
     */
    SharedPreferences.Editor editor;
    FirebaseDatabase firebaseDatabase;
    ProgressDialog progressDialog;
    DatabaseReference mDatabase;
    Typeface regular;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.quotes_single);
        arrayList = new ArrayList<>();
        recyclerView = findViewById(R.id.recycleView);
        // The same helper instance serves the inserts during download and the reads in refreshList
        // until onDestroy closes it.
        localDb = new AppDatabase(this, "ApplicationNew.db", null, 12);
        localDb.getWritableDatabase();
        localDb.getReadableDatabase();
        localDb.getWritableDatabase();
        // This is false on first launch and after any download that stored nothing, so both of
        // those cases go to the network.
        boolean gotQuotes = sharedPreferences.getBoolean("gotQuotes", false);
        if (gotQuotes) {
            init();
        } else {
            boolean b = new AppConstants().checkConnection(this);
            if (b) {
                printData();
            } else {
                notNetAlert();
            }
        }
    }

    /**
     * Used when quotes were already downloaded. The visible list comes from refreshList, which
     * reads the local database.
     */
    private void init() {
        List<NameIcon> listRectangle = new ArrayList<>();
        listRectangle.add(new NameIcon("Prabh", "https://lh3.googleusercontent.com/proxy/tNvQstawODB2eoLASZQmpjqQA85CUEkmHHiyLmaMODr9Aee7bZ7bn2kIFVx1eWrkOK_mqZS4dx2lijxZnP6EKHRaBCkeJ0CSE44x61Jg2d1KV2NBxw_h0WT_l8i6_p85cqVw-SiYXPJ14Bn2P_wiBNZHiwlb0g"));
        listRectangle.add(new NameIcon("Aman", "https://images.example/wp-content/uploads/2017/08/pagination-4-recyclerview-multiple-viewtypes-header.png"));
        listRectangle.add(new NameIcon("Pman", "https://images.example/wp-content/uploads/2017/08/pagination-4-recyclerview-multiple-viewtypes-header.png"));
        listRectangle.add(new NameIcon("adf", "https://images.example/wp-content/uploads/2017/08/pagination-4-recyclerview-multiple-viewtypes-header.png"));
        listRectangle.add(new NameIcon("fd", "https://images.example/wp-content/uploads/2017/08/pagination-4-recyclerview-multiple-viewtypes-header.png"));
        listRectangle.add(new NameIcon("Pman", "https://images.example/wp-content/uploads/2017/08/pagination-4-recyclerview-multiple-viewtypes-header.png"));
        listRectangle.add(new NameIcon("df", "https://images.example/wp-content/uploads/2017/08/pagination-4-recyclerview-multiple-viewtypes-header.png"));

        refreshList();
    }


    /**
     * The dismiss listener finishes the activity, so pressing OK, or dismissing the dialog any
     * other way, leaves the screen without showing a list.
     */
    private void notNetAlert() {
        Log.e(TAG, "notNetAlert: alert going.");
        regular = Typeface.createFromAsset(getAssets(),
                "fonts/regular.ttf");
        CustomDialog.Builder builder = new CustomDialog.Builder(MultiViewRecycler.this, "Please connect to the internet", "OK");
        builder.darkTheme(true);
        builder.typeface(regular);
        builder.titleTextSize(20);
        builder.contentTextSize(15);
        builder.titleColor("#000000");
        builder.positiveColor("#000000");
        builder.titleAlignment(BaseDialog.Alignment.CENTER);
        builder.build();
        final CustomDialog dialog = builder.build();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
        dialog.show();
    }


    /**
     * Shows a non-cancellable progress dialog, then asks for a single read of
     * QuotesPunjabi/quotes. Success, cancellation and a setup exception all end by dismissing the
     * dialog and calling refreshList, so the list is rebuilt from whatever the database holds even
     * when nothing was fetched.
     */
    public void printData() {
        try{
        firebaseDatabase = FirebaseDatabase.getInstance();
        progressDialog = new ProgressDialog(MultiViewRecycler.this);
        progressDialog.setMessage("Just a moment...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        mDatabase = firebaseDatabase.getReference().child("QuotesPunjabi").child("quotes");


        // A single-value listener fires once and is then removed, so later server changes are not
        // picked up by this screen.
        mDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {


                try {
                    doYourWorkSnapshot(dataSnapshot);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("MultiView", "onDataChange: error due to: " + e.toString());
                }

                // This runs whether or not storing threw, since errors from doYourWorkSnapshot are
                // caught just above.
                progressDialog.dismiss();
                refreshList();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                progressDialog.dismiss();
                refreshList();
            }

        });
        } catch (Exception ex) {
            progressDialog.dismiss();
            refreshList();
        }
    }

    /**
     * Reads all stored quotes, wraps them in a fresh adapter and attaches it. The decoration count
     * check keeps repeated calls from stacking a second divider on the list.
     */
    private void refreshList() {
        arrayList = localDb.getQuotes();
        mainRecyclerAdapter = new MultiItemAdapter(arrayList);
        recyclerView.setAdapter(mainRecyclerAdapter);
        mainRecyclerAdapter.notifyDataSetChanged();
        if (recyclerView.getItemDecorationCount() == 0) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(MultiViewRecycler.this,  DividerItemDecoration.VERTICAL);
            recyclerView.addItemDecoration(dividerItemDecoration);
        }
    }


    /**
     * Receives the whole quotes node. Each child must map to NameIcon and yield a quote for
     * insertQuote.
     */
    private void doYourWorkSnapshot(DataSnapshot dataSnapshot) {
        try {

            // Each child is mapped to NameIcon and only its quote text is stored. The flag is
            // written only after every child has been stored.
            boolean saved = false;
            for (DataSnapshot childSnapshot : dataSnapshot.getChildren()) {
                NameIcon names = childSnapshot.getValue(NameIcon.class);
                localDb.insertQuote(names.getQuote());
                saved = true;
                Log.e(TAG, "onDataChange: saved to db:" + names);

            }
            // An empty node leaves saved false, so the flag stays unset and the next launch with a
            // connection downloads again.
            if (saved) {
                editor.putBoolean("gotQuotes", true).apply();
            }

        } catch (Exception ex) {
            // Quotes inserted before the failing child stay in the database, and "gotQuotes" is
            // left unset.
            Log.e(TAG, "doYourWorkSnapshot: exception : " + ex.toString());
            progressDialog.dismiss();
            refreshList();
        }
    }

    /**
     * It is public and takes a View, the form a layout's onClick attribute calls; it only closes
     * the screen.
     */
    public void finishIt(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Closed before the superclass call; the helper was opened in onCreate and is used by
        // refreshList until here.
        localDb.close();
        super.onDestroy();
    }
}
