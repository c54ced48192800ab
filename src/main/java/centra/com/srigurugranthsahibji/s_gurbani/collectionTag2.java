/*
 * Shows a searchable list of gurbani tags read from the local AppDatabase, and fills that database
 * from a remote JSONP tag feed until one download succeeds. onCreate checks a preference flag: if
 * it is unset, ParseJson downloads and inserts the tags, sets the flag and then calls fetchNotify;
 * if it is set, fetchNotify runs at once and binds the sorted rows to the RecyclerView. Text in
 * the search box reloads the list through searchDatabaseForWhatISearch. Tapping a row opens
 * LoadTag2 and records the time it was opened. On each resume a bar shows the track the shared
 * PlaylistManager is playing, and tapping the bar opens the player.
 */
package centra.com.srigurugranthsahibji.s_gurbani;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.RecyclerItemClickListener;
import centra.com.srigurugranthsahibji.helpers.App;
import centra.com.srigurugranthsahibji.helpers.AppConstants;
import centra.com.srigurugranthsahibji.helpers.AppDatabase;
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.devbrackets.android.playlistcore.data.PlaybackState;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import ir.beigirad.zigzagview.ZigzagView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class collectionTag2 extends AppCompatActivity {

@BindView(R.id.blur) ImageView blur;
Animation roundAnimation;
    @BindView(R.id.isplayingLayout)
    ZigzagView isPlayingLayout;
    @BindView(R.id.playing)
    TextView playing;
    @BindView(R.id.isplayingDummy)
    LinearLayout isPlayingDummy;

    @BindView(R.id.dad_layout)
    LinearLayout dadLayout;
    @BindView(R.id.search_icon)
    ImageView searchIcon;
    @BindView(R.id.searchEditText)
    EditText searchEditText;


    /**
     * Set to this activity in onCreate and used to load drawables and colours in the theme setters
     * and the adapter.
     */
    Context context;
    /**
     * Read by the adapter on every bind to choose between the grey night style and the day style;
     * it starts false.
     */
    boolean isNight = false;
    SharedPreferences sharedPreferences;
    /**
     * Shared by onStop, printData's snapshot handler and ParseJson; each write here uses commit(),
     * which saves synchronously.
     */
    SharedPreferences.Editor editor;

    private static final String TAG = "Collection";

    /**
     * Replaced with a new list, not refilled, by fetchNotify and by each search. The click
     * listener reads this field when a tap happens, so row positions match the list the adapter
     * shows.
     */
    private List<DisplayHelperGlide> albumList;

    private DisplayAdapterUpdated adapter;


    ProgressDialog progressDialogFirst;
    AppDatabase mainDb;

    FirebaseDatabase firebaseDatabase;
    DatabaseReference mDatabase;
    ArrayList<Datas> radioList;
    SensorManager mySensorManager;
    public final String NO_IMAGE_URL = "https://app-assets.example/no_image.jpg";
    /**
     * Copied into nodeIdNoimage in onCreate with Arrays.asList, which gives a fixed-size view; add
     * or remove on that list throws UnsupportedOperationException.
     */
    public String[] noimgNids = {"46370",
            "38735",
            "32339",
            "12881",
            "62876",
            "3282",
            "3299",
            "15342",
            "8709",
            "14401",
            "26779",
            "47863",
            "50746",
            "83478",
            "55087",
            "49258",
            "61633",
            "51736",
            "12026",
            "13241",
            "61099",
            "43666",
            "5528",
            "13237",
            "13212",
            "8423",
            "2960",
            "38611",
            "38577",
            "37876",
            "38029",
            "38035",
            "7854",
            "4943",
            "39895",
            "13096",
            "16516",
            "41784",
            "7881",
            "9049",
            "9200",
            "36733",
            "44952",
            "19085",
            "61929",
            "38637",
            "24367",
            "36775",
            "26832",
            "44597",
            "15532",
            "15265",
            "44927",
            "36680",
            "36670",
            "8061",
            "8072",
            "45717",
            "13402",
            "13563",
            "61823",
            "2742"};

    List<String> nodeIdNoimage = new ArrayList<>();

    @BindView(R.id.recycle_view) RecyclerView recyclerView;
    /**
     * Assigned in playerHideVisi on every resume; userClicked relies on that assignment.
     */
    private PlaylistManager playlistManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        editor = sharedPreferences.edit();

        setContentView(R.layout.activity_collection_new);


        // Must follow setContentView, because the bound views are looked up in the inflated layout
        // and stay null before it.
        ButterKnife.bind(this);
        context = this;
        nodeIdNoimage = Arrays.asList(noimgNids);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        mainDb = new AppDatabase(this, "ApplicationNew.db", null, 12);
        albumList = new ArrayList<>();


        // The flag becomes true only in ParseJson.onPostExecute after a parse that succeeds, so
        // the download is tried again on each launch until one works. On the download path,
        // fetchNotify runs later, after the background task ends.
        if (!sharedPreferences.getBoolean("TAGS_COLLECRTON", false)) {
            if (new AppConstants().checkConnection(this)) {
                // The callback name in this URL must match the prefix that doInBackground removes,
                // or the response will not parse as a JSON array.
                new collectionTag2.ParseJson().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "https://" + getString(R.string.y) + ".sikhnet.com/v1/legacy/get-all-gurbani-tags/format/jsonp/callback/vaheguru");
            } else {
                new AppConstants().centralToast(collectionTag2.this, "Please connect to the internet.");
            }
        } else {
            fetchNotify();
        }


        // All three callbacks query with the box's current text. In beforeTextChanged that text is
        // still the text before the edit, so one keystroke queries the old text once and the new
        // text twice.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                searchDatabaseForWhatISearch(searchEditText.getText().toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchDatabaseForWhatISearch(searchEditText.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchDatabaseForWhatISearch(searchEditText.getText().toString());
            }
        });
        // setText fires the watcher, so this line loads the list filtered by the saved "artist"
        // value before any download has finished.
        searchEditText.setText(sharedPreferences.getString("artist", ""));


    }


    private void skySet() {
        dadLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.grads_sky));
        // MULTIPLY multiplies each icon pixel by the colour, tinting dark parts less than light
        // ones.
        searchIcon.setColorFilter(ContextCompat.getColor(context, R.color.searchIconColorSky), PorterDuff.Mode.MULTIPLY);
        searchEditText.setHintTextColor(getResources().getColor(R.color.black));
    }

    private void nightSet() {
        dadLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.grads_night));

        searchIcon.setColorFilter(ContextCompat.getColor(context, R.color.searchIconColorNight), PorterDuff.Mode.MULTIPLY);
        searchEditText.setHintTextColor(getResources().getColor(R.color.searchHintColorNight));
    }

    private void fetchNotify() {

        // Sorting before the adapter is built keeps adapter positions equal to the indexes the
        // click listener reads.
        albumList = mainDb.getNids(true);
        sortList();
        adapter = new DisplayAdapterUpdated(this, albumList);

        for (int i = 0; i < albumList.size(); i++) {
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With one span and edges on, every row gets 10dp padding on its left, right and bottom,
        // and the first row also gets it on top; see getItemOffsets.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Each call adds another decoration and another touch listener. On either onCreate path
        // fetchNotify runs once.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (new AppConstants().checkConnection(collectionTag2.this)) {
                    Intent intent = new Intent(collectionTag2.this, LoadTag2.class);
                    intent.putExtra("currentPostionofArtistinLIst", position);
                    // LoadTag2 gets the tag id, title, image name, like state and the tapped
                    // position through these extras.
                    intent.putExtra("TIDIS", albumList.get(position).getNid());
                    intent.putExtra("nameRagi", albumList.get(position).getTitle());
                    intent.putExtra("imageRagiSikhnet", albumList.get(position).getImage_filename());

                    intent.putExtra("isArtistLiked", albumList.get(position).getIsLiked());
                    Log.e(TAG, "onItemClick: sending nid,nameiage: " + albumList.get(position).getNid() + "\t" + albumList.get(position).getTitle());
                    startActivity(intent);
                    // Runs after startActivity; the list in memory is not sorted again until the
                    // next reload, so the tapped row keeps its place for now.
                    mainDb.updateTimeArtistOpened(albumList.get(position).getNid() + "");
                } else {
                    new AppConstants().centralToast(collectionTag2.this, "Please connect to the internet.");
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        // Fires the watcher again, so the adapter built above is replaced at once by the search
        // result for the saved text.
        searchEditText.setText(sharedPreferences.getString("artist", ""));

    }

    // Most recently opened first
    private void sortList() {
        Collections.sort(albumList, new Comparator<DisplayHelperGlide>() {
            @Override
            public int compare(DisplayHelperGlide lhs, DisplayHelperGlide rhs) {
                // Sorts in descending order: for times 1700 and 1200 the method returns -1, so
                // 1700 comes first, and equal times return 0. Each comparison parses both strings,
                // so a value that is not numeric throws NumberFormatException out of
                // Collections.sort.
                return Long.parseLong(lhs.getLastOpenedTime()) > Long.parseLong(rhs.getLastOpenedTime()) ? -1 : (Long.parseLong(lhs.getLastOpenedTime()) < Long.parseLong(rhs.getLastOpenedTime())) ? 1 : 0;
            }
        });
    }


    /**
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        // Scales by the screen density and rounds: 10dp at density 2.0 gives 20px, and at density
        // 1.5 gives 15px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }


    @Override
    public void onBackPressed() {
        finish();
        // Called after finish() so the slide-out exit animation is used in place of the default
        // one.
        overridePendingTransition(R.anim.nothing, R.anim.slide_out);
    }


    public void searchDatabaseForWhatISearch(String artist) {

        // The adapter that is still attached holds this same list object, so it shows nothing
        // until setAdapter below swaps in the new adapter.
        albumList.clear();
        albumList = mainDb.getArtistsNames(artist, true);
        sortList();
        for (int i = 0; i < albumList.size(); i++) {
        }
        // A new adapter is built on each search, and it keeps the new list's reference.
        adapter = new DisplayAdapterUpdated(collectionTag2.this, albumList);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("ApplySharedPref")
    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the saved search makes the next visit start unfiltered. commit() is used here,
        // which is why the lint warning is suppressed.
        editor.putString("artist", "").commit();
    }

    /**
     * Reads every child of the "svaLakh" node once, saves each key and value pair to preferences,
     * and then starts ParseJson with the "mainApiLink" value that those pairs may have set.
     */
    public void printData() {
        Log.e(TAG, "printData: ");
        // The dialog cannot be cancelled by the user. It is dismissed in doYourWorkSnapshot, or when the read is cancelled.
        progressDialogFirst = new ProgressDialog(this);
        progressDialogFirst.setTitle("Connecting to server...");
        progressDialogFirst.setCancelable(false);
        progressDialogFirst.show();
        try {


            radioList = new ArrayList<>();
            firebaseDatabase = FirebaseDatabase.getInstance();
            mDatabase = firebaseDatabase.getReference().child("svaLakh");

            // The listener fires once, so the copy and the download run once for this read.
            mDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    doYourWorkSnapshot(dataSnapshot);

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    progressDialogFirst.dismiss();
                }
            });

        } catch (Exception e) {
            Log.e(TAG, "printData: " + e.toString());

        }
    }

    private void doYourWorkSnapshot(DataSnapshot dataSnapshot) {

        try {
            // Emptied first so a repeated read does not add to rows from an earlier snapshot.
            radioList.clear();
            for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                Datas radiotest = postSnapshot.getValue(Datas.class);
                radioList.add(radiotest);

            }

            for (int i = 0; i < radioList.size(); i++) {

                // Each child's key becomes a preference key, so two children with the same key
                // leave the later value.
                editor.putString(radioList.get(i).getKey(), radioList.get(i).getValue());
                editor.commit();

            }

            progressDialogFirst.dismiss();
            // The download URL comes from the preferences written just above, so it depends on the
            // snapshot holding "mainApiLink".
            new collectionTag2.ParseJson().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, sharedPreferences.getString("mainApiLink", ""));


        } catch (Exception e) {
            Log.e(TAG, "doYourWorkSnapshot: exception : " + e.toString());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        blurRotate();
        playerHideVisi();
    }

    private void blurRotate() {

        // 1440 degrees is four full turns per 21000 ms cycle, about 68.6 degrees a second. The
        // linear interpolator keeps the speed even, and RESTART jumps back to 0, which looks the
        // same as 1440, so the loop shows no jump.
        roundAnimation = new RotateAnimation(0, 1440, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        roundAnimation.setInterpolator(new LinearInterpolator());
        roundAnimation.setDuration(21000);
        roundAnimation.setFillEnabled(true);
        roundAnimation.setFillAfter(true);
        roundAnimation.setRepeatCount(Animation.INFINITE);
        roundAnimation.setRepeatMode(Animation.RESTART);

    }

    private void playerHideVisi() {
        playlistManager = App.Singleton.getInstance().getPlaylistManager();
        // Only PLAYING shows the bar; any other state makes it INVISIBLE, and it still keeps its
        // space in the layout.
        if (playlistManager.getCurrentPlaybackState()== PlaybackState.PLAYING) {
            isPlayingLayout.setVisibility(View.VISIBLE);

            // setAnimation only attaches roundAnimation, which blurRotate has just rebuilt on this
            // resume.
            blur.setAnimation(roundAnimation);
            playing.setText(Html.fromHtml("<b>Playing: </b><i> "+playlistManager.getCurrentItem().getTitle()));
            isPlayingDummy.setVisibility(View.VISIBLE);

            try {
                YoYo.with(Techniques.Bounce)
                        .duration(1000)
                        .playOn(playing);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            isPlayingLayout.setVisibility(View.INVISIBLE);
        }

    }

    @OnClick(R.id.isplayingLayout)
    void userClicked() {
        Intent intent = new Intent(this, AudioPlayerActivity_sg.class);

        intent.putExtra("EXTRA_INDEX", 0);
        // Title, media URL and artwork come from the current playlist item; the index passed is
        // always 0.
        intent.putExtra("TITLE_OF_SHABAD", playlistManager.getCurrentItem().getTitle());
        intent.putExtra("AUDIO_URL", playlistManager.getCurrentItem().getMediaUrl());
        intent.putExtra("URL", playlistManager.getCurrentItem().getArtworkUrl());
        startActivity(intent);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up button closes the screen without the slide-out animation that onBackPressed
            // uses.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds its own list reference given at construction; a search gives a new adapter rather than
     * updating this one.
     */
    class DisplayAdapterUpdated extends RecyclerView.Adapter<DisplayAdapterUpdated.MyViewHolder> {
        private Context mContext;
        private List<DisplayHelperGlide> albumList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView title;
            ImageView ken;
            LinearLayout chota;

            public MyViewHolder(View view) {
                super(view);
                title = (TextView) view.findViewById(R.id.title);
                chota = view.findViewById(R.id.chota);
                ken = view.findViewById(R.id.ken);
            }
        }

        public DisplayAdapterUpdated(Context mContext, List<DisplayHelperGlide> albumList) {
            this.mContext = mContext;
            this.albumList = albumList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.tag_item, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            DisplayHelperGlide glide = albumList.get(position);
            // Every row loads the same fixed image below; the row's image_filename is only logged.
            Log.e(TAG, "onBindViewHolder: url:" + glide.getImage_filename().toString());
                Glide.with(mContext)
                        .load("https://i.imgur.com/NGjo3x9.png")
                        .into(holder.ken);
            holder.title.setText(glide.getTitle());

            if (isNight) {

                int matrix = 0;
                ColorMatrix matrixA = new ColorMatrix();
                // Saturation 0 removes all colour, so the row image shows in grey.
                matrixA.setSaturation(matrix);
                ColorMatrixColorFilter filterA = new ColorMatrixColorFilter(matrixA);
                holder.ken.setColorFilter(filterA);

                holder.title.setTextColor(getResources().getColor(R.color.artistTitleColorNight));

                holder.chota.setBackground(ContextCompat.getDrawable(context, R.drawable.grads_night));


            } else {
                holder.title.setTextColor(getResources().getColor(R.color.artistTitleColorSky));
                holder.chota.setBackground(ContextCompat.getDrawable(context, R.drawable.grads_day));
            }


        }


        @Override
        public int getItemCount() {
            return albumList.size();
        }
    }

    /**
     * Posts an empty form to the URL in params[0], strips the JSONP wrapper from the reply, and
     * inserts each tag into AppDatabase on the background thread; results reach the UI thread
     * through onPostExecute.
     */
    class ParseJson extends AsyncTask<String, Integer, String> {
        ProgressDialog progressDialog;
        ArrayList<NameValuePair> nameValuePairs;
        boolean status = true;
        String[] coverPhotoUrls;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(collectionTag2.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            nameValuePairs = new ArrayList<NameValuePair>();

        }

        @Override
        protected String doInBackground(String... params) {
            HttpClient httpClient = new DefaultHttpClient();
            try {

                HttpPost httpPost = new HttpPost(params[0]);

                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();

                String response = EntityUtils.toString(httpEntity);

                Log.e(TAG, "POST Response >>>" + response);
                // Strip the JSONP callback wrapper
                String ragiParseThis = response.replace("vaheguru(", "");

                // Together with the step above, this turns vaheguru([{"tid":"1","name":"x"}]) into
                // [{"tid":"1","name":"x"}], a bare JSON array.
                String madeArray = ragiParseThis.replace("}])", "}]");


                Log.e(TAG, "doInBackground: ok wala json: " + madeArray);

                JSONArray rootJsonArray = new JSONArray(madeArray);
                String nodeId[] = new String[rootJsonArray.length()];
                for (int k = 0; k < rootJsonArray.length(); k++) {
                    JSONObject jsonObject = rootJsonArray.getJSONObject(k);
                    // getString throws if a row lacks "tid" or "name"; the catch then ends the
                    // whole parse with null, but rows already inserted stay in the database.
                    String tid = jsonObject.getString("tid");
                    String name = jsonObject.getString("name");

                    // The check is case-sensitive, so a name holding "coronavirus" in lower case
                    // is still inserted.
                    if (!name.contains("Coronavirus")) {
                        mainDb.insertArtists(tid, name, "https://i.imgur.com/NGjo3x9.png" , "no", "0");
                    }

                }


                // "done" is the success value that onPostExecute checks; every exception path
                // returns null.
                return "done";

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on both paths, so the client's connections are closed after a success or a
                // failure.
                httpClient.getConnectionManager().shutdown();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String filePath) {
            progressDialog.dismiss();
            // Only success sets the flag. fetchNotify runs in both cases, so rows inserted before
            // a failure are still listed.
            if ("done".equals(filePath)) {
                editor.putBoolean("TAGS_COLLECRTON", true).commit();
            } else {
                new AppConstants().centralToast(collectionTag2.this, "Some error occured. Please restart App and check internet connection.");
            }
            fetchNotify();
        }
    }


    /**
     * Spreads a fixed gap among the columns so every item has the same total spacing. The values
     * are in pixels, and the math uses integer division.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Example with spanCount 2 and spacing 20: column 1 gets left 20 - 20/2 = 10 and
                // right 2*20/2 = 20, while column 0 gets left 20 and right 10. With spanCount 1
                // each side gets the full 20.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top gap; each row gets a bottom gap, so the gap
                // between two rows is one spacing, not two.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the outer columns touch the parent's sides and only the inner
                // gaps are split: with spanCount 2 and spacing 20, column 0 gets left 0 and right
                // 10.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }


}
