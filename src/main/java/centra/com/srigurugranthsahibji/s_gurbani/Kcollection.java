/*
 * Shows a searchable list of artists whose database ids carry a "K" prefix. The list is downloaded
 * once from a remote JSON file into the local database, and read back from that database
 * afterwards. onCreate either starts ParseJsonK, whose onPostExecute calls fetchNotify, or calls
 * fetchNotify directly. That path and every search keep only the "K" rows and sort them by
 * last-opened time, most recent first. The activity field albumList holds the same list the
 * current adapter shows, so a tapped position maps to the right entry when LoadRagi is launched.
 * On each resume a bar for the track now playing is shown or hidden from the shared
 * PlaylistManager state, and tapping it opens the audio player.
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
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import ir.beigirad.zigzagview.ZigzagView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Kcollection extends AppCompatActivity {
    private static final String TAG = "Collection";
    /**
     * Keeps the download dialog created in ParseJsonK.onPreExecute so onDestroy can dismiss it if
     * the activity goes away while the download is still running.
     */
    ProgressDialog progressDialogFirst;
    @BindView(R.id.recycle_view) RecyclerView recyclerView;
    public final String NO_IMAGE_URL = "https://media.example/no_image.jpg";

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    boolean isNight;
    FirebaseDatabase firebaseDatabase;
    DatabaseReference mDatabase;
    /**
     * fetchNotify and each search replace this list as a whole rather than editing it. The tap
     * listener reads entries from this field by adapter position.
     */
    private List<DisplayHelperGlide> albumList;
    private DisplayAdapterUpdated adapter;
    AppDatabase mainDb;
    ArrayList<Datas> radioList;

    Animation roundAnimation;
    @BindView(R.id.searchEditText) EditText searchEditText;
    @BindView(R.id.searchIcon) ImageView searchIcon;
    Context context;
    @BindView(R.id.dadLayout) LinearLayout dadLayout;
    // artist ids that have no image of their own; these get the placeholder image
    public String[] noimgNids = {
            "46370",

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
            "13237", "13212", "8423",
            "2960",
            "38611", "38577",
            "37876", "38029", "38035", "7854",

            "4943",
            "39895",
            "13096", "16516", "41784", "7881",
            "9049",
            "9200",
            "36733",
            "44952",
            "19085",
            "61929",


            "38637",
            "24367",
            "36775",
            "26832", "44597",

            "15532", "15265",
            "44927",
            "36680",
            "36670",
            "8061", "8072",
            "45717",
            "13402",
            "13563",

            "61823",

            "2742",

    };
    /**
     * onCreate replaces this with a view over noimgNids, which the adapter checks with contains().
     */
    List<String> nodeIdNoimage = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        setContentView(R.layout.activity_collection_new_k);
        ButterKnife.bind(this);
        context = this;
        // Arrays.asList wraps the array without copying it, so this list can't grow or shrink.
        nodeIdNoimage = Arrays.asList(noimgNids);
        mainDb = new AppDatabase(this, "ApplicationNew.db", null, 12);
        albumList = new ArrayList<>();
        // The flag is set only after a complete, successful parse. A failed download, or one
        // skipped for lack of a connection, is tried again on the next launch.
        if (!sharedPreferences.getBoolean("isArtistAddedK", false)) {
            if (new AppConstants().checkConnection(this)) {
                // Uses the thread pool executor so the download doesn't queue behind other
                // AsyncTasks on the default serial executor.
                new ParseJsonK().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/arts.json?alt=media&token=YOUR_STORAGE_TOKEN");
            } else {
                new AppConstants().centralToast(this, "Please connect to the internet.");
            }
        } else {
            fetchNotify();
        }

        // All three callbacks re-run the search, so one edit queries the database up to three
        // times. beforeTextChanged still sees the text from before the edit, and the last call,
        // from afterTextChanged, decides what stays on screen.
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
        // Restores the search text stored under "artist", which onStop resets to empty. setText
        // fires the watcher, so a query runs at once, even while ParseJsonK may still be filling
        // the database.
        searchEditText.setText(sharedPreferences.getString("artist", ""));


    }


    /**
     * Day styling: sky gradient behind the page, search icon tinted by multiplying with the sky
     * colour, and black hint text.
     */
    private void skySet() {
        dadLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.grads_sky));
        searchIcon.setColorFilter(ContextCompat.getColor(context, R.color.searchIconColorSky), PorterDuff.Mode.MULTIPLY);
        searchEditText.setHintTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Night version of skySet, using the night gradient, icon colour and hint colour.
     */
    private void nightSet() {
        dadLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.grads_night));
        searchIcon.setColorFilter(ContextCompat.getColor(context, R.color.searchIconColorNight), PorterDuff.Mode.MULTIPLY);
        searchEditText.setHintTextColor(getResources().getColor(R.color.searchHintColorNight));
    }

    /**
     * Downloads the artist JSON on a worker thread and writes each entry into the database. The
     * on-screen list is built only afterwards, in onPostExecute.
     */
    class ParseJsonK extends AsyncTask<String, Integer, String> {
        ProgressDialog progressDialog;
        ArrayList<NameValuePair> nameValuePairs;
        boolean status = true;

        String[] coverPhotoUrls;

        @Override
        protected void onPreExecute() {
            // The dialog can't be cancelled, so the user waits until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(Kcollection.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialogFirst = progressDialog;
            nameValuePairs = new ArrayList<NameValuePair>();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Log.e(TAG, "doInBackground: yea status true" + params[0]);
                String response = "";
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(params[0]).build();
                try {
                    // If an IOException occurs, response stays empty. The JSONObject constructor
                    // below then throws, the outer catch returns null, and onPostExecute shows the
                    // error toast.
                    Response temp = client.newCall(request).execute();
                    response = temp.body().string();
                    Log.e(TAG, "doInBackground: response is t; " + response);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }


                // Expects a top-level object with a "result" array whose items each hold "id",
                // "name" and "attachment_name". A missing key throws JSONException and stops the
                // loop, but rows already inserted stay in the database.
                JSONObject mainJSONObjectForEntireFile = new JSONObject(response);
                JSONArray jsonArray = mainJSONObjectForEntireFile.getJSONArray("result");
                int len = jsonArray.length();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String parsedId = jsonObject.getString("id");
                    String title_recording = jsonObject.getString("name");
                    String image_filename = jsonObject.getString("attachment_name");
                    Log.e(TAG, "onPostExecute: parsed:" + parsedId);
                    Log.e(TAG, "onPostExecute: title:" + title_recording);
                    Log.e(TAG, "onPostExecute: filename:" + image_filename);
                    new DisplayHelperGlide(title_recording, image_filename, parsedId, "no", "0");

                    Log.e(TAG, "onPostExecute: coverPHoto[" + i + "]" + image_filename);
                    // Ids are stored with a "K" prefix; for example, id 3282 becomes "K3282".
                    // fetchNotify and the search keep only rows with this prefix, and the adapter
                    // strips it again before checking noimgNids.
                    mainDb.insertArtists("K" + parsedId, title_recording, image_filename, "no", "0");

                }
                // Only this value counts as success; any exception returns null instead.
                return "done";


            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }


        @Override
        protected void onPostExecute(String aVoid) {

            progressDialog.dismiss();
            // fetchNotify runs in both branches. After a failure the list shows whatever "K" rows
            // were already stored, which may be none.
            if ("done".equals(aVoid)) {
                editor.putBoolean("isArtistAddedK", true).commit();
            } else {
                new AppConstants().centralToast(Kcollection.this, "Some error occured. Please restart App and check internet connection.");
            }

            fetchNotify();

        }
    }

    /**
     * Loads all artists, keeps the "K" rows and sorts them. It then gives the RecyclerView a new
     * adapter, layout manager, spacing decoration and tap listener.
     */
    private void fetchNotify() {

        albumList = mainDb.getNids(false);
        List<DisplayHelperGlide> shabadTitles = new ArrayList<>();
        for (int i = 0; i < albumList.size(); i++) {
            if (albumList.get(i).getNid().startsWith("K")) {
                shabadTitles.add(albumList.get(i));
                Log.e(TAG, "fetchNotify: size of title and time: " + albumList.get(i).getTitle() + "\t" + albumList.get(i).getLastOpenedTime());
            }
        }
        // albumList must be the same list the adapter holds, because the tap listener indexes it
        // by adapter position.
        albumList = shabadTitles;
        sortList();
        adapter = new DisplayAdapterUpdated(this, shabadTitles);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // One column with 10dp around each card. With spanCount 1, GridSpacingItemDecoration gives
        // every item the full margin on both sides.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opening an artist needs a connection. Without one, only a toast is shown and no
                // open time is updated.
                if (new AppConstants().checkConnection(Kcollection.this)) {
                    Intent intent = new Intent(Kcollection.this, LoadRagi.class);
                    // Passes LoadRagi the tapped artist's position, prefixed nid, name, image and
                    // liked value.
                    intent.putExtra("currentPostionofArtistinLIst", position);
                    intent.putExtra("nid", albumList.get(position).getNid());
                    intent.putExtra("nameRagi", albumList.get(position).getTitle());
                    intent.putExtra("imageRagiSikhnet", albumList.get(position).getImage_filename());
                    intent.putExtra("isArtistLiked", albumList.get(position).getIsLiked());
                    Log.e(TAG, "onItemClick: sending nid,nameiage: " + albumList.get(position).getNid() + "\t" + albumList.get(position).getTitle());
                    startActivity(intent);
                    // Updates the stored open time for this nid after the Intent is built. The
                    // list order changes only the next time it is reloaded and sorted.
                    mainDb.updateTimeArtistOpened("" + albumList.get(position).getNid());
                } else {
                    new AppConstants().centralToast(Kcollection.this, "Please connect to the internet.");
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
        // Re-applies the saved search text. Through the watcher this runs the search, which
        // installs a new adapter over freshly queried rows.
        searchEditText.setText(sharedPreferences.getString("artist", ""));
    }

    /**
     * Sorts albumList in place by last-opened time, newest first, parsing each time as a long. For
     * example, times "500", "0" and "1200" end up in the order 1200, 500, 0. Equal times keep
     * their order because Collections.sort is stable. A time that isn't a number makes parseLong
     * throw NumberFormatException.
     */
    private void sortList() {
        Collections.sort(albumList, new Comparator<DisplayHelperGlide>() {
            public int compare(DisplayHelperGlide one, DisplayHelperGlide other) {
                if (Long.parseLong(one.getLastOpenedTime()) > Long.parseLong(other.getLastOpenedTime())) {
                    return -1;
                }
                if (Long.parseLong(one.getLastOpenedTime()) < Long.parseLong(other.getLastOpenedTime())) {
                    return 1;
                }
                return 0;
            }
        });
    }


    /**
     * RecyclerView item decoration - give equal margin around grid item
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

            // With edges, a cell's left and right offsets add up to spacing and the outer edges
            // get the full spacing. For spanCount 2 and spacing 10, column 0 gets left 10 and
            // right 5, and column 1 gets left 5 and right 10. Only the first row gets a top gap;
            // every row gets a bottom gap.
            if (includeEdge) {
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
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        // Scales dp by the screen density and rounds; for example, 10dp at density 2.0 gives 20px.
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the up arrow is handled. It closes the activity with the same slide-out as back,
        // then still falls through to super.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.nothing, R.anim.slide_out);
        }

        return super.onOptionsItemSelected(item);


    }

    @Override
    public void onBackPressed() {
        // Skips the default back handling and finishes with a slide-out animation.
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out);
    }


    /**
     * Re-queries the database for whatISearch, keeps the "K" rows, sorts them and installs a new
     * adapter over the result. Because albumList is reassigned, taps index the list now on screen.
     */
    public void searchDatabaseForWhatISearch(String whatISearch) {


        // Empties the list the old adapter still holds, just before the new adapter replaces it.
        albumList.clear();
        albumList = mainDb.getArtistsNames(whatISearch, false);
        List<DisplayHelperGlide> shabadTitles = new ArrayList<>();
        for (int i = 0; i < albumList.size(); i++) {
            if (albumList.get(i).getNid().startsWith("K")) {
                shabadTitles.add(albumList.get(i));
                Log.e(TAG, "fetchNotify: size of title and time: " + albumList.get(i).getTitle() + "\t" + albumList.get(i).getLastOpenedTime());
            }
        }
        albumList = shabadTitles;
        sortList();
        adapter = new DisplayAdapterUpdated(this, albumList);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        // The download dialog may still be showing if the activity is destroyed mid-download.
        // Dismissing it here keeps its window from leaking.
        if (progressDialogFirst != null) {
            progressDialogFirst.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Resets the saved search so the next setText in onCreate or fetchNotify starts with an
        // empty query. commit() writes synchronously.
        editor.putString("artist", "").commit();
    }

    public void printData() {
        Log.e(TAG, "printData: ");
    }


    /**
     * Adapter for the main list. It loads each artist's image with Glide, with a waiting drawable
     * as thumbnail, and picks colours from the activity's isNight flag.
     */
    class DisplayAdapterUpdated extends RecyclerView.Adapter<DisplayAdapterUpdated.MyViewHolder> {

        private Context mContext;
        /**
         * This is the list passed in, not a copy; the activity keeps the same reference in its own
         * albumList.
         */
        private List<DisplayHelperGlide> albumList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView title;
            LinearLayout chota;

            ImageView ken;


            public MyViewHolder(View view) {
                super(view);
                title = (TextView) view.findViewById(R.id.title);
                chota = (LinearLayout) view.findViewById(R.id.chota);

                ken = (ImageView) view.findViewById(R.id.ken);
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
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            DisplayHelperGlide album = albumList.get(position);

            Log.e(TAG, "onBindViewHolder: url:" + album.getImage_filename().toString());
            // Compared with the stored nid without its "K" prefix.
            if (nodeIdNoimage.contains(albumList.get(position).getNid().replaceFirst("^K", ""))) {
                //it means that this singh doesn't have associtated image on sikhnet
                Glide.with(mContext)
                        .load("https://media.example/no_image.jpg")
                        .thumbnail(Glide.with(mContext).load(R.drawable.waiting))
                        .into(holder.ken);
            } else {
                // Artists not in noimgNids load their stored image_filename directly.
                Glide.with(mContext)
                        .load(album.getImage_filename())
                        .thumbnail(Glide.with(mContext).load(R.drawable.waiting))
                        .into(holder.ken);
            }

            holder.title.setText(album.getTitle());


            // At night, saturation 0 shows the image in grayscale, and the card gets the night
            // title colour and gradient. Otherwise the day colours apply.
            if (isNight) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);

                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                holder.ken.setColorFilter(filter);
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

    @Override
    protected void onResume() {
        super.onResume();
        // roundAnimation must be rebuilt before playerHideVisi, which attaches it to the blur
        // view.
        blurRotate();
        playerHideVisi();
    }

    private void blurRotate() {
        // Four full turns (1440 degrees) around the view's centre every 21 seconds at a constant
        // speed, restarting forever.
        roundAnimation = new RotateAnimation(0, 360 * 4, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        roundAnimation.setInterpolator(new LinearInterpolator());
        roundAnimation.setDuration(21000);
        roundAnimation.setFillEnabled(true);
        roundAnimation.setFillAfter(true);
        roundAnimation.setRepeatCount(Animation.INFINITE);
        roundAnimation.setRepeatMode(Animation.RESTART);
    }

    @BindView(R.id.isPlayingLayout)
    ZigzagView isPlayingLayout;

    @BindView(R.id.isPlayingDummy)
    LinearLayout isPlayingDummy;

    @BindView(R.id.playing)
    TextView playing;

    @BindView(R.id.blur)
    ImageView blur;


    private void playerHideVisi() {
        Log.e(TAG, "playerHideVisi: called.");
        // Also stores the shared PlaylistManager in the field that userClicked reads.
        App mApp = App.Singleton.getInstance();
        playlistManager = mApp.getPlaylistManager();
        PlaybackState playbackState = playlistManager.getCurrentPlaybackState();
        // Only the PLAYING state shows the bar. Any other state hides it with INVISIBLE, which
        // keeps its space in the layout.
        if (playbackState == PlaybackState.PLAYING) {
            isPlayingLayout.setVisibility(View.VISIBLE);
            blur.setAnimation(roundAnimation);
            // Html.fromHtml renders the bold label and the italic track title.
            playing.setText(Html.fromHtml("<b>Playing: </b><i> " + playlistManager.getCurrentItem().getTitle()));
            isPlayingDummy.setVisibility(View.VISIBLE);
            // If the bounce animation fails, the error is only logged and the bar stays visible.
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

    @OnClick(R.id.isPlayingLayout)
    void userClicked() {
        Log.e(TAG, "userClicked: called.");
        // Opens the player for the current item, passing its title, media URL and artwork. It
        // relies on playlistManager having been set by playerHideVisi in onResume.
        Intent audioActivity = new Intent(this, AudioPlayerActivity_sg.class);

        audioActivity.putExtra("EXTRA_INDEX", 0);
        audioActivity.putExtra("TITLE_OF_SHABAD", playlistManager.getCurrentItem().getTitle());
        audioActivity.putExtra("AUDIO_URL", playlistManager.getCurrentItem().getMediaUrl());
        audioActivity.putExtra("URL", playlistManager.getCurrentItem().getArtworkUrl());

        startActivity(audioActivity);
    }

    /**
     * Set in playerHideVisi on every resume and read by userClicked.
     */
    private PlaylistManager playlistManager;
}
