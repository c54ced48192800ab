/*
 * Lists the shabad titles for one letter of Amrit Kirtan. The titles come from the local database,
 * which is filled from Firebase on first use. onCreate reads the letter from the intent and checks
 * whether the local index already has it; if so, refreshList shows it, otherwise a dialog asks
 * whether to download. Choosing Yes with a connection runs printData, which reads the
 * AmritKirtan/letter node once, saves each child string through doYourWorkSnapshot and then
 * rebuilds the list from the database. Tapping a row opens ShowShabad with the activity's letter
 * and that row's title.
 */
package centra.com.srigurugranthsahibji.amritKirtan;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.helpers.AppConstants;
import centra.com.srigurugranthsahibji.helpers.AppDatabase;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import uk.me.lewisdeane.ldialogs.BaseDialog;
import uk.me.lewisdeane.ldialogs.CustomDialog;

public class AmritList extends AppCompatActivity{


    /**
     * refreshList replaces this with a fresh result from the local database each time it runs.
     */
    ArrayList<LetterTitle> arrayList;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    RecyclerAdapter adapter;
    private RequestManager glide;
    ArrayList<String> titles;
    AppDatabase localDb;
    Intent intent;
    String TAG = "akj";
    DatabaseReference mDatabase;
    FirebaseDatabase firebaseDatabase;
    String letter;
    /**
     * Assigned only in printData; doYourWorkSnapshot and the Firebase callbacks dismiss this same
     * instance.
     */
    ProgressDialog progressDialog;
    Typeface regular;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.amrit_list);

        intent = getIntent();
        // This letter keys the local index lookup, the Firebase path, the toolbar title and the
        // extra passed to ShowShabad.
        letter = intent.getStringExtra("letter");

        localDb = new AppDatabase(getApplicationContext(), "ApplicationNew.db", null, 12);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        setTitle("Amrit Kirtan : "+letter);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        arrayList = new ArrayList<>( );
        mRecyclerView = (RecyclerView) findViewById (R.id.recyclerView);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        glide = Glide.with( getApplicationContext() );

        localDb.getReadableDatabase();
        localDb.getWritableDatabase();

        // Picks the path: existing local data is shown at once, otherwise the user is asked before
        // any network read.
        boolean ifDataAvailable = localDb.ifLetterAmritIndexExists( letter );
        if(ifDataAvailable){
            refreshList();
        }
        else {
            showWheatherToDownload();
        }



    }

    private void showWheatherToDownload(){

        // Yes checks the connection first; No shows a short toast and closes the activity.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("It will take some time to download.")
                .setMessage("\u0a15\u0a30 \u0a26\u0a47\u0a08\u0a0f \u0a1c\u0a40 \u0a21\u0a3e\u0a0a\u0a28\u0a32\u0a4b\u0a21?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no connection, notNetAlert runs instead and its dismissal closes
                        // the activity, so nothing is downloaded.
                        boolean state = new AppConstants().checkConnection( AmritList.this );
                        if(state){
                            printData();
                        } else {
                            notNetAlert();
                        }



                    }

                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText( getApplicationContext(), "Ok Ji", Toast.LENGTH_LONG ).show();
                        finish();
                    }
                })
                .show();

    }


    /**
     * Runs one Firebase read under a progress dialog that cannot be cancelled. On success, on a
     * cancelled read or on a thrown error, it dismisses the dialog and rebuilds the list from the
     * local database.
     */
    public void printData() {

        try {
            firebaseDatabase = FirebaseDatabase.getInstance();

            progressDialog = new ProgressDialog( this);
            progressDialog.setMessage("Please wait...\nGetting All List of "+letter+" for Saving Locally (Read Without internet) \n\n\u0a25\u0a4b\u0a5c\u0a4d\u0a39\u0a3e \u0a07\u0a70\u0a24\u0a5b\u0a3e\u0a30 \u0a15\u0a30\u0a4b \u0a1c\u0a40 ");
            progressDialog.setCancelable(false);
            progressDialog.show();

            // The path uses the trimmed letter, while rows saved locally use letter as it arrived
            // in the intent.
            mDatabase = firebaseDatabase.getReference().child("AmritKirtan").child(letter.trim());
            Log.e(TAG, "printData: hit: fireabse: "+letter );
            // A single-value listener fires once with the node's current contents and is then
            // removed, so later changes in Firebase are not picked up.
            mDatabase.addListenerForSingleValueEvent( new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    try {

                        // Saving runs before the dismiss and refresh below, so the rebuilt list
                        // already contains the rows just stored.
                        doYourWorkSnapshot( dataSnapshot );
                    }catch (Exception e){
                        e.printStackTrace();
                        Log.e( TAG, "onDataChange: error due to: "+e.toString() );
                    }


                    progressDialog.dismiss();
                    refreshList();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // When the read is cancelled, the list is rebuilt from whatever the local
                    // database already holds.
                    progressDialog.dismiss();
                    refreshList();
                }
            });

        }catch (Exception e){
            // Any exception while setting up the read takes the same dismiss-and-refresh path as
            // the callbacks.
            progressDialog.dismiss();
            refreshList();
        }






    }

    private void refreshList(){
        // Each call reads the database again and builds a new adapter, rather than updating the
        // old one in place.
        arrayList = localDb.getIndexAmritShabads( letter );



        adapter = new AmritList.RecyclerAdapter( arrayList );
        mRecyclerView.setAlpha(0);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.animate().alphaBy(1);
    }

    /**
     * Stores each direct child of the snapshot as one index row for the current letter, in
     * iteration order.
     */
    private void doYourWorkSnapshot(DataSnapshot dataSnapshot) {
        try {
            for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                // A child that cannot be read as a String throws, ending the loop; rows saved
                // before it stay in the database.
                String s = postSnapshot.getValue(String.class);
                localDb.addAmritKirtanIndex( letter, s );
                Log.e( TAG, "onDataChange: saved to db:"+ s );
            }

        }catch (Exception e){
            // After a failure, this dismisses the dialog and refreshes, and onDataChange then
            // dismisses and refreshes again.
            Log.e(TAG, "doYourWorkSnapshot: exception : "+e.toString() );
            progressDialog.dismiss();
            refreshList();
        }

    }

    class RecyclerAdapter extends RecyclerView.Adapter<AmritList.RecyclerAdapter.MyViewHolder> implements View.OnClickListener {

        ArrayList<LetterTitle> temList;
        private LayoutInflater inflater;

        public RecyclerAdapter(ArrayList<LetterTitle> temList) {
            inflater = LayoutInflater.from( AmritList.this );
            this.temList = temList;

        }

        @Override
        public AmritList.RecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e(TAG, "onCreateViewHolder: ");
            View view = inflater.inflate( R.layout.amrit_item_index, parent, false );
            return new AmritList.RecyclerAdapter.MyViewHolder( view );
        }

        @Override
        public void onBindViewHolder(AmritList.RecyclerAdapter.MyViewHolder holder, int position) {

            LetterTitle title = temList.get( position );
            Log.e(TAG, "onBindViewHolder: postion: "+position +" and data"+title.getTitleShabad());
            holder.type.setText(title.getTitleShabad());

            // returnRandomColor runs on each bind, so row colors are not stable across scrolling.
            int color = returnRandomColor();
            holder.mainLayout.setBackgroundColor( color );

        }


        @Override
        public int getItemCount() {
            return temList.size();
        }




        @Override
        public void onClick(View v) {

        }


        class MyViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener  {
            TextView type;
            LinearLayout mainLayout;

            public MyViewHolder(View itemView) {
                super( itemView );
                type = (TextView) itemView.findViewById( R.id.type );
                mainLayout = (LinearLayout) itemView.findViewById( R.id.mainLayout );
                // Only the mainLayout view receives the tap, and it routes through this holder's
                // onClick.
                mainLayout.setOnClickListener( this );

            }

            @Override
            public void onClick(View v) {
                int index = getAdapterPosition();
                Intent i = new Intent( AmritList.this, ShowShabad.class );
                // This sends the activity's letter for every row; the row only supplies the title.
                i.putExtra( "letter", letter );
                i.putExtra( "titleShabad", temList.get(index).getTitleShabad() );
                startActivity( i );
            }
        }
    }

    public static int returnRandomColor(){

        String colorsW[] = {"#0074D9", "#39CCCC", "#2ECC40","#85144b","#cc3399","#ff3385","#ff5c33","#86b300","#00cccc","#751aff","#b30000","#0028ff",
                "#a773c3", "#fe5f55", "#8a00d4", "#d527b7", "#ffc46b", "#bdf2d5", "#7ad9f5", "#5d13e7", "#ff5d9e", "#87c0cd", "#226597", "#f3f9fb",
                "#113f67", "#048998", "#3bb4c1", "#e9e4e6", "#fff8cd", "#ffa0d2", "#ff78ae", "#f54291", "#8f1537", "#c7004c", "#ffaaaa", "#cdffeb",
                "#3a9679", "#e16262", "#11144c", "#7fe7cc", "#fcd307", "#1c1259", "#ee4266", "#49beb7", "#33313b", "#62374e", "#dfe38e"};

        // For example, Math.random() of 0.5 gives 22.5, truncated to index 22; values just under 0
        // truncate to 0.
        double rand = (Math.random() * 47)-1;
        int myColor = Color.parseColor( colorsW[(int)rand] );
        return myColor;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen with a slide-out animation before the item is passed on
        // to super.
        if(item.getItemId() == android.R.id.home){
            finish();
            overridePendingTransition(R.anim.nothing, R.anim.slide_out);
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Shown when Yes is chosen offline. The activity finishes once the dialog is dismissed.
     */
    private void notNetAlert() {

        Log.e(TAG, "notNetAlert: alert going." );
        regular = Typeface.createFromAsset(getAssets(), "fonts/regular.ttf");


        CustomDialog.Builder dialog = new CustomDialog.Builder(this, "Please connect to the internet", "OK");
        dialog.darkTheme(true);
        dialog.typeface(regular);
        dialog.titleTextSize(20);
        dialog.contentTextSize(15);
        dialog.titleColor("#000000");
        dialog.positiveColor("#000000");
        dialog.titleAlignment(BaseDialog.Alignment.CENTER);
        // Keeping the built instance lets the dismiss listener sit on the very dialog that is
        // shown; finish() waits until the user closes it.
        CustomDialog customDialog = dialog.build();
        customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                finish();
            }
        });
        customDialog.show();

    }

}
