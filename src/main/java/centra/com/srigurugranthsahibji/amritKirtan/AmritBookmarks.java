/*
 * Shows the shabads the user has bookmarked as a tappable list. The list is read from a JSON
 * string kept in the default shared preferences. onCreate sets up the full-screen window, the
 * toolbar and the RecyclerView, then calls refreshList. refreshList parses the stored JSON into
 * LetterTitle entries, drops duplicates and hands the result to a new RecyclerAdapter. Tapping a
 * row opens ShowShabad with that entry's letter and title. The local database is opened in
 * onCreate and closed in onDestroy.
 */
package centra.com.srigurugranthsahibji.amritKirtan;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.helpers.AppDatabase;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.me.lewisdeane.ldialogs.BaseDialog;
import uk.me.lewisdeane.ldialogs.CustomDialog;

public class AmritBookmarks extends AppCompatActivity{


    /**
     * refreshList replaces this with a deduplicated copy, so the adapter holds whichever list was
     * current when it was built.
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
    String letter;
    Typeface regular;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so these calls
        // stay above it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.amrit_bookmarklist);

        intent = getIntent();
        letter = intent.getStringExtra("letter");

        localDb = new AppDatabase(getApplicationContext(), "ApplicationNew.db", null, 12);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        setTitle("Amrit Kirtan : Bookmarked Shabads");
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        arrayList = new ArrayList<>( );
        mRecyclerView = (RecyclerView) findViewById (R.id.recyclerView);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        glide = Glide.with( getApplicationContext() );

        // Both calls open the database before the list is built; onDestroy releases the
        // connection.
        localDb.getReadableDatabase();
        localDb.getWritableDatabase();

        refreshList();


    }

    private void refreshList(){

        try{

            // The default of "" stands for "nothing bookmarked yet", which the length check below
            // turns into the empty-list path.
            String bookmarkedData = sharedPreferences.getString( "bookmarkedShabads", "" );
            int count = bookmarkedData.length();
            if(count == 0){
                Toast.makeText( this, "Empty Bookmark list.", Toast.LENGTH_SHORT ).show();
                // finish() does not return, so execution falls through and an adapter over the
                // empty list is still attached while the activity closes.
                finish();
            }
            else {
                // The stored JSON must be an object holding an array "BookmarkedShabads" whose
                // elements each carry "shabadTitle" and "letter"; any missing key throws
                // JSONException.
                JSONObject jsonObject = new JSONObject( bookmarkedData );
                JSONArray jsonArray = jsonObject.getJSONArray( "BookmarkedShabads" );

                for(int i =0; i < jsonArray.length(); i++){
                    JSONObject dJO = jsonArray.getJSONObject( i );
                    String shabad = dJO.getString( "shabadTitle" );
                    // This local letter is per bookmark and shadows the field of the same name
                    // read from the intent.
                    String letter = dJO.getString( "letter" );
                    Log.e( TAG, "refreshList: shabad is : "+shabad +", letter: "+letter );
                    arrayList.add( new LetterTitle( letter, shabad ) );

                }

                // Duplicates are judged by LetterTitle's equals and hashCode, and the new order
                // follows HashSet iteration rather than the saved order.
                HashSet<LetterTitle> hashSet = new HashSet<LetterTitle>( arrayList );
                ArrayList<LetterTitle> listWithoutDuplicates = new ArrayList<LetterTitle>(  );
                for(LetterTitle item: hashSet){
                    listWithoutDuplicates.add( item );
                }

                arrayList = listWithoutDuplicates;
            }


        }catch (JSONException e) {
            // After a parse error, the entries added before it stay in arrayList without
            // deduplication and are still shown below.
            e.printStackTrace();
            Log.e(TAG, "generateJson: exception: "+e.toString());

        }


        adapter = new AmritBookmarks.RecyclerAdapter( arrayList );
        // The list starts fully transparent and alphaBy(1) animates it from 0 to 1, fading it in.
        mRecyclerView.setAlpha(0);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.animate().alphaBy(1);
    }

    class RecyclerAdapter extends RecyclerView.Adapter<AmritBookmarks.RecyclerAdapter.MyViewHolder> implements View.OnClickListener {

        ArrayList<LetterTitle> temList;
        private LayoutInflater inflater;


        public RecyclerAdapter(ArrayList<LetterTitle> temList) {
            inflater = LayoutInflater.from( AmritBookmarks.this );
            this.temList = temList;

        }

        @Override
        public AmritBookmarks.RecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e(TAG, "onCreateViewHolder: ");
            View view = inflater.inflate( R.layout.amrit_item_index, parent, false );
            return new AmritBookmarks.RecyclerAdapter.MyViewHolder( view );
        }

        @Override
        public void onBindViewHolder(AmritBookmarks.RecyclerAdapter.MyViewHolder holder, int position) {

            LetterTitle title = temList.get( position );
            Log.e(TAG, "onBindViewHolder: postion: "+position +" and data"+title.getTitleShabad());
            holder.type.setText(title.getTitleShabad());

            // A new random color is picked on every bind, so a row scrolled away and back can come
            // back in a different color.
            int color = returnRandomColor();
            holder.mainLayout.setBackgroundColor( color );

        }


        @Override
        public int getItemCount() {
            return temList.size();
        }




        /**
         * Left empty; row taps are handled by MyViewHolder on mainLayout instead.
         */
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
                mainLayout.setOnClickListener( this );

            }

            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's current position in temList, so the tap maps
                // to the entry bound there now.
                int index = getAdapterPosition();
                Intent i = new Intent( AmritBookmarks.this, ShowShabad.class );
                // Sends the letter stored with the bookmark.
                i.putExtra( "letter", temList.get(index).getLetter() );
                i.putExtra( "titleShabad", temList.get(index).getTitleShabad() );
                startActivity( i );
            }
        }
    }

    /**
     * Gives one color from the fixed palette, chosen at random on each call; both adapters'
     * onBindViewHolder use it.
     */
    public static int returnRandomColor(){

        String colorsW[] = {"#0074D9", "#39CCCC", "#2ECC40","#85144b","#cc3399","#ff3385","#ff5c33","#86b300","#00cccc","#751aff","#b30000","#0028ff",
                "#a773c3", "#fe5f55", "#8a00d4", "#d527b7", "#ffc46b", "#bdf2d5", "#7ad9f5", "#5d13e7", "#ff5d9e", "#87c0cd", "#226597", "#f3f9fb",
                "#113f67", "#048998", "#3bb4c1", "#e9e4e6", "#fff8cd", "#ffa0d2", "#ff78ae", "#f54291", "#8f1537", "#c7004c", "#ffaaaa", "#cdffeb",
                "#3a9679", "#e16262", "#11144c", "#7fe7cc", "#fcd307", "#1c1259", "#ee4266", "#49beb7", "#33313b", "#62374e", "#dfe38e"};

        // Math.random() is in [0,1), so rand is in [-1,46); the int cast truncates toward zero, so
        // -0.5 becomes 0 and 22.5 becomes 22.
        double rand = (Math.random() * 47)-1;
        int myColor = Color.parseColor( colorsW[(int)rand] );
        return myColor;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen with a slide-out animation; the item is still
        // passed on to super.
        if(item.getItemId() == android.R.id.home){
            finish();
            overridePendingTransition(R.anim.nothing, R.anim.slide_out);
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    protected void onDestroy() {
        if (localDb != null) {
            localDb.close();
        }
        super.onDestroy();
    }

    /**
     * Shows a "Please connect to the internet" dialog in the app's regular font. build() is called
     * twice and only the second instance is shown, and finish() runs right after show() without
     * waiting for OK.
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
        dialog.build();
        dialog.build().show();
        finish();

    }

}
