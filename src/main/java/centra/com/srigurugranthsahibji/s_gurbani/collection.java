/*
 * Shows a searchable list of artists from the local AppDatabase, sorted so the most recently
 * opened comes first, and opens LoadRagi for the one tapped. On a launch where the preference flag
 * isArtistAdded is still false, it first downloads the list. printData reads key/value pairs from
 * the Firebase node "svaLakh" into shared preferences. doYourWorkSnapshot then starts ParseJson,
 * which posts to the URL saved under "mainApiLink", inserts every artist it parses into the
 * database, sets the flag and calls fetchNotify to build the list. Readings from the light sensor
 * switch the screen and the list rows between a day style and a grey night style. A bar shows the
 * track the shared PlaylistManager is playing and opens the player when tapped.
 */
package centra.com.srigurugranthsahibji.s_gurbani;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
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

public class collection extends AppCompatActivity {

    private static final String TAG = "Collection";
    /**
     * The click listener, the search and the sort all work on this field, and each new adapter
     * gets the same list object, so a tapped adapter position indexes the row that is on screen.
     */
    private List<DisplayHelperGlide> albumList;
    private DisplayAdapterUpdated adapter;
    @BindView(R.id.recycle_view) RecyclerView recyclerView;
    ProgressDialog progressDialogFirst;
    FirebaseDatabase firebaseDatabase;
    DatabaseReference mDatabase;
    AppDatabase mainDb;
    /**
     * Fallback artwork, used both for node ids in noimgNids and for parsed filenames that contain
     * "null".
     */
    public final String NO_IMAGE_URL = "https://media-host.example/no_image.jpg";
    Context context;
    SensorManager mySensorManager;
    /**
     * Read by onBindViewHolder and written only by the light listener; it starts false, so rows
     * use the day style until the first sensor reading.
     */
    boolean isNight;
    // node ids of artists that have no usable image
    public String []noimgNids = {"46370","38735","32339","12881","62876","3282","3299","15342","8709","14401","26779","47863","50746","83478","55087","49258","61633","51736","12026","13241","61099","43666","5528","13237","13212","8423","2960","38611","38577","37876","38029","38035","7854","4943","39895","13096","16516","41784","7881","9049","9200","36733","44952","19085","61929","38637","24367","36775","26832","44597","15532","15265","44927","36680","36670","8061","8072","45717","13402","13563","61823","2742"};
    /**
     * Replaced in onCreate by a fixed-size list view of noimgNids; it is used only for contains()
     * lookups against each row's nid.
     */
    List<String> nodeIdNoimage = new ArrayList<>();
    @BindView(R.id.dadLayout) LinearLayout dadLayout;
    @BindView(R.id.searchIcon) ImageView searchIcon;
    @BindView(R.id.searchEditText) EditText searchEditText;
    @BindView(R.id.songsNext) ZigzagView isPlayingLayout;
    @BindView(R.id.blur) ImageView blur;
    @BindView(R.id.playing) TextView playing;
    Animation roundAnimation;
    private PlaylistManager playlistManager;
    @BindView(R.id.isPlaying) LinearLayout isPlayingDummy;
    ArrayList<Datas> radioList;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        setContentView(R.layout.activity_collection_new);
        ButterKnife.bind(this);
        context = this;

        // Arrays.asList is backed by the array, so adding to or removing from this list would
        // throw UnsupportedOperationException.
        nodeIdNoimage = Arrays.asList(noimgNids);

        // Keeps the soft keyboard closed when the screen opens, even though the search field is on
        // screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mainDb = new AppDatabase(this,"ApplicationNew.db",null,12);
        albumList = new ArrayList<>();

        // The flag is set only after ParseJson returns "done", so every launch that is online
        // retries the full download until one import succeeds; when offline, no download is
        // started.
        if(!sharedPreferences.getBoolean("isArtistAdded",false))
        {
            //load data from firebase and the server
            if(new AppConstants().checkConnection(this))
                printData();
            else
                new AppConstants().centralToast(this,"Please connect to the internet.");

        }
        else
        {
            //get data from db
            fetchNotify();

        }

        // All three callbacks run the same database query on the field's current text, so the list
        // follows each edit, including edits made by setText.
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
        // setText fires the watcher above, so this line also fills the RecyclerView from the
        // search query; onStop resets this key to an empty string.
        searchEditText.setText(sharedPreferences.getString("artist",""));
    }

    /**
     * Both style setters unregister the light listener, so the theme is decided by the first
     * reading after each onResume and stays fixed until the next resume.
     */
    private void skySet() {
        dadLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.grads_sky));
        searchIcon.setColorFilter(ContextCompat.getColor(context,R.color.searchIconColorSky), PorterDuff.Mode.MULTIPLY);
        searchEditText.setHintTextColor(getResources().getColor(R.color.black));
        mySensorManager.unregisterListener(lightSensorListener);
    }

    private void nightSet() {
        dadLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.grads_night));
        searchIcon.setColorFilter(ContextCompat.getColor(context,R.color.searchIconColorNight), PorterDuff.Mode.MULTIPLY);
        searchEditText.setHintTextColor(getResources().getColor(R.color.searchHintColorNight));
        mySensorManager.unregisterListener(lightSensorListener);
    }

    /**
     * Builds the list from the database, sorts it and attaches the adapter, spacing, animator and
     * click handling; it runs once, either straight from onCreate or after ParseJson finishes.
     */
    private void fetchNotify() {
        albumList = mainDb.getNids(false);
        sortList();
        adapter = new DisplayAdapterUpdated(this, albumList);

        for (int i = 0; i < albumList.size(); i++) {
            Log.e(TAG, "fetchNotify: size of title and time: "+albumList.get(i).getTitle()+"\t"+albumList.get(i).getLastOpenedTime());
        }

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // The handler reads the albumList field when the tap happens, not when it is registered,
        // so it uses whichever list the latest search put in place.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Artist details load over the network in LoadRagi, so without a connection only a
                // toast is shown and nothing is recorded.
                if(new AppConstants().checkConnection(collection.this))
                {
                    Intent intent = new Intent(collection.this, LoadRagi.class);
                    // The position, nid, title, image URL and liked flag of the tapped row are the
                    // extras LoadRagi receives.
                    intent.putExtra("currentPostionofArtistinLIst",position);
                    intent.putExtra("nid",albumList.get(position).getNid());
                    intent.putExtra("nameRagi",albumList.get(position).getTitle());
                    intent.putExtra("imageRagiSikhnet",albumList.get(position).getImage_filename());
                    intent.putExtra("isArtistLiked",albumList.get(position).getIsLiked());

                    Log.e(TAG, "onItemClick: sending nid,nameiage: "+albumList.get(position).getNid()+"\t"+albumList.get(position).getTitle() );
                    startActivity(intent);
                    // Recording the open time only after startActivity means the list on screen is
                    // not re-sorted; the new order shows on the next load or search.
                    mainDb.updateTimeArtistOpened(""+albumList.get(position).getNid());
                }
                else
                    new AppConstants().centralToast(collection.this,"Please connect to the internet.");
            }

            @Override
            public void onLongItemClick(View view, int postion) {
            }
        }));
        // Resetting the query runs the text watcher, which replaces the adapter just attached with
        // one built from the search result.
        searchEditText.setText(sharedPreferences.getString("artist",""));
    }

    // most recently opened first
    private void sortList() {
            // Times are stored as strings and parsed to long on every comparison; a value that is
            // not a number makes Long.parseLong throw out of the sort. For example, "1700" against
            // "900" returns -1, so 1700 sorts first. Equal times return 0, and Collections.sort is
            // stable, so ties keep the database order.
            Collections.sort(albumList, new Comparator<DisplayHelperGlide>() {
                @Override
                public int compare(DisplayHelperGlide o1, DisplayHelperGlide o2) {
                    if (Long.parseLong(o1.getLastOpenedTime()) > Long.parseLong(o2.getLastOpenedTime())) {
                        return -1;
                    } else if (Long.parseLong(o1.getLastOpenedTime()) < Long.parseLong(o2.getLastOpenedTime())){
                        return 1;
                    }
                    return 0;
                }
            });
    }

    /**
     * Splits one spacing value across the columns of a grid so every item gets the same gap; this
     * screen uses it with one column.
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
                // Integer arithmetic truncates here, so when spacing is not a multiple of
                // spanCount the edges can differ by a pixel.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Converts density-independent pixels using the display metrics and rounds to whole pixels;
     * for example, 10dp on a density of 2.0 becomes 20px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Binds each artist row to a card showing the artist image and title, styled by the activity's
     * isNight flag.
     */
    class DisplayAdapterUpdated extends RecyclerView.Adapter<DisplayAdapterUpdated.MyViewHolder> {

        private Context mContext;
        /**
         * The activity passes its albumList field here, so the adapter and the click handler share
         * one list.
         */
        private List<DisplayHelperGlide> albumList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView title;
            LinearLayout chota;
            ImageView ken;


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
                    .inflate(R.layout.item_card_new, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder( MyViewHolder holder, int position) {
            DisplayHelperGlide album = albumList.get(position);
            Log.e(TAG, "onBindViewHolder: url:"+album.getImage_filename().toString());

            // Listed nids always get the placeholder image, even when the database holds a
            // filename for them; the waiting drawable shows as a thumbnail while either image
            // loads.
            if(nodeIdNoimage.contains(albumList.get(position).getNid())) {
                Glide.with(mContext).load(NO_IMAGE_URL)
                        .thumbnail(Glide.with(mContext).load(R.drawable.waiting))
                        .into(holder.ken);
            }
            else {
                Glide.with(mContext).load(album.getImage_filename())
                        .thumbnail(Glide.with(mContext).load(R.drawable.waiting))
                        .into(holder.ken);
            }
            holder.title.setText(album.getTitle());


            // Setting saturation to 0 makes the image greyscale at night; the day branch clears
            // the filter again.
            if(isNight){
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0f);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                holder.ken.setColorFilter(filter);
                    holder.title.setTextColor(getResources().getColor(R.color.artistTitleColorNight));
                    holder.chota.setBackground(ContextCompat.getDrawable(context,R.drawable.grads_night));
            }
             else {
                    holder.ken.clearColorFilter();
                    holder.title.setTextColor(getResources().getColor(R.color.artistTitleColorSky));
                    holder.chota.setBackground(ContextCompat.getDrawable(context, R.drawable.grads_day));

            }
        }

        @Override
        public int getItemCount() {
            return albumList.size();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation closes the screen with the same slide-out transition as Back; super still
        // receives the item afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.nothing, R.anim.slide_out);

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out);
    }
    /**
     * Runs the query through AppDatabase.getArtistsNames, re-sorts the result by open time and
     * swaps in a new adapter, so the list shows only matching rows.
     */
    public void searchDatabaseForWhatISearch(String what) {
        albumList.clear();
        // The field now points at the query result, which is the list the click handler and the
        // new adapter both use.
        albumList = mainDb.getArtistsNames(what,false);
        sortList();
        for(int i = 0; i<albumList.size(); i++){
        }

        adapter = new DisplayAdapterUpdated(this, albumList);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume always runs before onPause, so mySensorManager is set here; the listener is
        // registered again on the next resume.
        mySensorManager.unregisterListener(lightSensorListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onStop() {

        super.onStop();
        // commit writes synchronously, so the saved search is empty before the activity can be
        // recreated.
        editor.putString("artist","").commit();

    }

    /**
     * Starts the first-run download, guarded by a non-cancelable dialog that is closed either once
     * the snapshot is stored or when the read is cancelled.
     */
    public void printData(){
        Log.e(TAG, "printData: ");

        progressDialogFirst = new ProgressDialog(this);
        progressDialogFirst.setTitle("Connecting to server...");
        progressDialogFirst.setCancelable(false);
        // Because the dialog cannot be cancelled, the user stays on this screen until Firebase
        // answers.
        progressDialogFirst.show();
        try {

            radioList = new ArrayList<>();

            firebaseDatabase = FirebaseDatabase.getInstance();
            mDatabase = firebaseDatabase.getReference().child("svaLakh");

            // The listener fires once, so doYourWorkSnapshot and the ParseJson import run once
            // for this read.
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
    /**
     * Runs on the main thread with the "svaLakh" snapshot; each child deserializes into Datas and
     * is stored as a preference named by its key.
     */
    private void doYourWorkSnapshot(DataSnapshot dataSnapshot) {
        try {
            radioList.clear();

            for (DataSnapshot snapshot: dataSnapshot.getChildren())
            {
                Datas data = snapshot.getValue(Datas.class);
                radioList.add(data);
                Log.e(TAG, "onDataChange: saved to db:"+data.getKey()+" "+data.getValue());
            }

            for (int i = 0; i < radioList.size(); i++) {
                Log.e(TAG, "doYourWorkSnapshot: listitem: "+radioList.get(i).getKey()+"\t "+radioList.get(i).getValue() );
                // Each pair is committed synchronously, so "mainApiLink" is already readable when
                // the task is started below.
                editor.putString(radioList.get(i).getKey(),radioList.get(i).getValue());
                editor.commit();
            }

            progressDialogFirst.dismiss();
            ParseJson parseJson = new ParseJson();
            // THREAD_POOL_EXECUTOR runs the task in parallel instead of queueing it behind other
            // AsyncTasks on the default serial executor.
            parseJson.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, sharedPreferences.getString("mainApiLink", ""));

        } catch (Exception e) {
            Log.e(TAG, "doYourWorkSnapshot: exception : "+e.toString());
        }
    }

    /**
     * Posts to the API link and inserts each artist in the JSON array reply into the database off
     * the main thread; its result string tells onPostExecute whether the import finished.
     */
    class ParseJson extends AsyncTask<String, Integer, String>

    {
        String[] coverPhotoUrls;
        ArrayList<NameValuePair> nameValuePairs;

        ProgressDialog progressDialog;
        boolean status = true;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(collection.this);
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

                // The reply must be a JSON array of objects that each have nid, title and
                // filename; a missing key makes getString throw, which stops the loop. Rows
                // inserted before that point stay in the database, and the task returns null.
                JSONArray eventJsonArray = new JSONArray(response);
                String[] coverPhotoUrls = new String[eventJsonArray.length()];

                for (int i = 0; i < eventJsonArray.length(); i++) {
                    JSONObject finalJsonObject = eventJsonArray.getJSONObject(i);
                    String zid = finalJsonObject.getString("nid");
                    String zName = finalJsonObject.getString("title");
                    String zPhoto = finalJsonObject.getString("filename");


                    String filename;
                    Log.e(TAG, "onPostExecute: parsed:" + zid);
                    Log.e(TAG, "onPostExecute: title:" + zName);
                    Log.e(TAG, "onPostExecute: filename:" + zPhoto);

                    // The storage prefix is removed and a fixed image base path is put in front;
                    // for example, "public:/x.jpg" becomes "x.jpg" before the prefix is added.
                    coverPhotoUrls[i] = zPhoto.replace("public:/", "");
                    coverPhotoUrls[i] = "https://www.sikhnet.com/files/styles/hero-image/public/" + coverPhotoUrls[i];

                    // A JSON null filename comes back from getString as the text "null", so that
                    // case, and any filename that contains "null", is stored with the placeholder
                    // URL.
                    if (!coverPhotoUrls[i].contains("null")) {
                        DisplayHelperGlide displayHelperGlide = new DisplayHelperGlide(zName, coverPhotoUrls[i], zid, "no", "0");
                        filename = coverPhotoUrls[i];
                    } else {
                        DisplayHelperGlide displayHelperGlide = new DisplayHelperGlide(zName, NO_IMAGE_URL, zid, "no", "0");
                        filename = NO_IMAGE_URL;
                    }
                    Log.e(TAG, "onPostExecute: coverPHoto[" + i + "]" + coverPhotoUrls[i]);
                    mainDb.insertArtists(zid, zName, filename, "no", "0");
                }
                return "done";
            } catch(Exception e){
                e.printStackTrace();
            } finally {
                // Runs after both success and failure, so the client's connections are released
                // either way.
                httpClient.getConnectionManager().shutdown();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            if("done".equals(result))
                editor.putBoolean("isArtistAdded",true).commit();
             else
              new AppConstants().centralToast(collection.this,"Some error occured. Please restart App and check internet connection.");

            fetchNotify();
        }
    }
    private final SensorEventListener lightSensorListener = new SensorEventListener() {
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
                Log.e(TAG, "onSensorChanged: light: " + event.values[0]);
                // The light sensor reports lux in values[0]; for example, 25 gives the day style,
                // while 3, or exactly 10, gives night. notifyDataSetChanged rebinds the rows so
                // they pick up the new isNight value.
                if (event.values[0] > 10) {
                    skySet();
                    isNight = false;
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                } else {
                    nightSet();
                    isNight = true;
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered on each resume because the style setters and onPause
        // unregister it; without a light sensor the screen keeps the day style.
        mySensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor lightSensor = mySensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (lightSensor != null) {
            Log.e(TAG, "onCreate: sensor available");
            mySensorManager.registerListener(lightSensorListener, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            Log.e(TAG, "onCreate: sensor not available");
        }

        // The animation must be built before playerHideVisi attaches it to the blur image.
        blurRotate();
        playerHideVisi();

    }

    private void blurRotate() {

        // Four full turns around the view's centre every 21000 ms, which is 5250 ms per turn, at
        // constant speed and repeating forever.
        roundAnimation = new RotateAnimation(0, 360 * 4, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        roundAnimation.setInterpolator(new LinearInterpolator());
        roundAnimation.setDuration(21000);
        roundAnimation.setFillEnabled(true);
        roundAnimation.setFillAfter(true);
        roundAnimation.setRepeatCount(Animation.INFINITE);
        roundAnimation.setRepeatMode(Animation.RESTART);


    }

    private void playerHideVisi() {
        Log.e(TAG, "playerHideVisi: called.");
        // Stores the shared playlist manager in a field, because the click handler for the playing
        // bar reads its current item.
        playlistManager = App.Singleton.getInstance().getPlaylistManager();
        // The bar is shown only while playback is in the PLAYING state; in any other state it is
        // made INVISIBLE, which keeps its space in the layout.
        if (playlistManager.getCurrentPlaybackState() == PlaybackState.PLAYING) {

            isPlayingLayout.setVisibility(View.VISIBLE);

            blur.setAnimation(roundAnimation);

            // The label is bold and the track title italic.
            playing.setText(Html.fromHtml("<b>Playing: </b><i> " + playlistManager.getCurrentItem().getTitle()));
            isPlayingDummy.setVisibility(View.VISIBLE);
            // The one-second bounce draws attention to the playing text; any exception from the
            // animation library is only printed.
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

    @OnClick(R.id.songsNext)
    void userClicked()
    {
        Log.e(TAG, "userClicked: called." );
        Intent i = new Intent(this, AudioPlayerActivity_sg.class);
        i.putExtra("EXTRA_INDEX",0);
        i.putExtra("TITLE_OF_SHABAD",playlistManager.getCurrentItem().getTitle());
        i.putExtra("AUDIO_URL",playlistManager.getCurrentItem().getMediaUrl());
        i.putExtra("URL",playlistManager.getCurrentItem().getArtworkUrl());
        startActivity(i);
    }

}
