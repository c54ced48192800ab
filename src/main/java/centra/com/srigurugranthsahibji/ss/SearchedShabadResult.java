/*
 * Shows a list of search-result verses built from a JSON string handed in through the launching
 * Intent, and can append more pages fetched over HTTP. karParse is the single entry point for
 * data: onCreate feeds it the initial JSON, and run feeds it each downloaded page on the UI
 * thread. Both paths append to newspaperList, which RecyclerAdapter reads directly, so the list
 * and the adapter notifications must stay in step. nextPage carries the URL for the following page
 * from one parse to the next fetch. Tapping a row opens SearchedShabadResultDisplayUp with that
 * row's shabadId and gurmukhi text.
 */
package centra.com.srigurugranthsahibji.ss;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.helpers.AppConstants;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchedShabadResult extends AppCompatActivity {


    /*
     * Our Intents
     */
    Intent intent;
    /**
     * Log tag shared by every log call in this activity and its inner classes.
     */
    private static final String TAG = "SearchedShabad";
    RecyclerAdapter adapter;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Backing list for the adapter; only ever appended to, so earlier positions stay valid across
     * pages.
     */
    ArrayList<ShabadIdGurmukhi> newspaperList;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    Typeface punjabi;
    Typeface hindi;
    String fullData = "";
    /**
     * URL of the next result page, overwritten on each successful parse and left unchanged when a
     * response has no pages info.
     */
    String nextPage;
    Button loadMoreButton;
    /**
     * Count of items present before the current parse, used to compute the inserted range.
     */
    int size = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        editor = sharedPreferences.edit();

        setContentView(R.layout.activity_searched_shabad_result);
        punjabi = Typeface.createFromAsset(getAssets(), "fonts/gurbaniakhar_heavy.ttf");
        hindi = Typeface.createFromAsset(getAssets(), "fonts/GurbaniHindi.ttf");
// Define our Views
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLinearLayoutManager = new LinearLayoutManager(SearchedShabadResult.this);

        // The adapter is created before karParse runs so that its insertion notification has a
        // target.
        adapter = new SearchedShabadResult.RecyclerAdapter();
        newspaperList = new ArrayList<>();


        intent = getIntent();
        fullData = intent.getStringExtra("DATA");
        // Must be looked up before karParse, which hides this button when the data has no
        // next-page link.
        loadMoreButton = findViewById(R.id.loadMoreButton);

        karParse(fullData);






        // The list starts fully transparent and fades in, since alphaBy(1f) raises alpha from 0 to
        // 1.
        mRecyclerView.setAlpha(0f);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.animate().alphaBy(1f);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
    }

    /**
     * Takes a View so it can serve as a click handler; the request is asynchronous, so results
     * arrive later through karParse.
     */
    public void loadMore(View v) {
        try {
            run();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one page of verses to newspaperList and notifies only the newly added range, so
     * repeated pages grow the list without rebinding old rows.
     */
    private void karParse(String fullData) {
        size = newspaperList.size();
        try {
            JSONObject jsObj = new JSONObject(fullData);
            JSONArray verses = jsObj.getJSONArray("verses");
            // Kept in its own try so a page without resultsInfo/pages still has its verses read;
            // it only hides the load-more button.
            try {
                JSONObject resultsInfo = jsObj.getJSONObject("resultsInfo");
                JSONObject pages = resultsInfo.getJSONObject("pages");
                nextPage = pages.getString("nextPage");
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, "karParse:  error due to : " + e.toString());
                loadMoreButton.setVisibility(View.GONE);
            }

            for (int i = 0; i < verses.length(); i++) {
                JSONObject versesobj = verses.getJSONObject(i);
                String shabadId = versesobj.getString("shabadId");
                Log.e(TAG, "karParse: shabadId : " + shabadId);
                JSONObject versesobjdata = versesobj.getJSONObject("verse");

                String gurmukhi = versesobjdata.getString("gurmukhi");
                Log.e(TAG, "karParse: gurmukhi and unicode : " + gurmukhi + "\t" + versesobjdata.getString("unicode"));


                newspaperList.add(new ShabadIdGurmukhi(shabadId, gurmukhi));
            }

            // An empty list after parsing means even the first page returned nothing, so a toast
            // is shown and the activity is finished.
            if (newspaperList.size() == 0) {
                new AppConstants().centralToast(this, "No results found.");
                finish();
            }
            // Example: 10 rows already shown and a page of 10 arrives, so size is 10 and this
            // notifies 10 insertions starting at position 10.
            adapter.notifyItemRangeInserted(size, newspaperList.size() - size);
            mRecyclerView.scrollToPosition(size);
            // With the example above, 10 < 20 and 20 > 8, so the toast appears; a page adding
            // nothing, or a list of 8 or fewer, shows none.
            if (size < newspaperList.size() && newspaperList.size() > 8) {
                new AppConstants().centralToast(SearchedShabadResult.this, "Scroll up...");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "karParse: EXCEPTION " + e.toString());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes with the slide-out animation, and the item is still passed on to the
        // superclass.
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
     * Reads newspaperList from the enclosing activity rather than holding its own copy, so
     * getItemCount always reflects the latest appended page.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<SearchedShabadResult.RecyclerAdapter.MyViewHolder> implements View.OnClickListener {
        private LayoutInflater inflater;

        public RecyclerAdapter() {
            inflater = LayoutInflater.from(SearchedShabadResult.this);
        }


        @Override
        public SearchedShabadResult.RecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e(TAG, "onCreateViewHolder: ");
            View view = inflater.inflate(R.layout.r_item_searched_shabad, parent, false);
            SearchedShabadResult.RecyclerAdapter.MyViewHolder viewHolder = new SearchedShabadResult.RecyclerAdapter.MyViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(SearchedShabadResult.RecyclerAdapter.MyViewHolder holder, int position) {
            Log.e(TAG, "onBindViewHolder: postion: " + position);
            // Both text views receive the same gurmukhi string; they differ only in the typeface
            // each holder applies.
            ShabadIdGurmukhi shabadIdGurmukhi = newspaperList.get(position);
            holder.pun.setText(shabadIdGurmukhi.getGurmukhi());
            holder.hin.setText(shabadIdGurmukhi.getGurmukhi());


        }

        @Override
        public int getItemCount() {
            return newspaperList.size();
        }

        @Override
        public void onClick(View v) {

        }

        /**
         * Each holder sets its typefaces once at construction and registers itself as the row's
         * click listener.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView pun;
            TextView hin;
            LinearLayout mainLayout;

            String typeName;

            public MyViewHolder(View itemView) {
                super(itemView);
                pun = (TextView) itemView.findViewById(R.id.pun);
                hin = (TextView) itemView.findViewById(R.id.hin);
                mainLayout = (LinearLayout) itemView.findViewById(R.id.layout);
                mainLayout.setOnClickListener(this);
                hin.setTypeface(hindi);
                pun.setTypeface(punjabi);
            }


            @Override
            public void onClick(View view) {
                // Example: tapping row 3 sends row 3's shabadId as DATA_OBJECT and its gurmukhi
                // text as contentMatch to the next screen.
                Log.e(TAG, "onClick: ok values : getGurmukhi" + newspaperList.get(getPosition()).getGurmukhi() + "shabadBid" + newspaperList.get(getPosition()).getShabadId());

                Intent intent1 = new Intent(SearchedShabadResult.this, SearchedShabadResultDisplayUp.class);
                intent1.putExtra("DATA_OBJECT", newspaperList.get(getAdapterPosition()).getShabadId());
                intent1.putExtra("contentMatch", newspaperList.get(getAdapterPosition()).getGurmukhi());
                startActivity(intent1);

            }
        }
    }

    /**
     * Fetches nextPage with a GET and hands the body to karParse; the progress dialog stays up
     * until either callback dismisses it.
     */
    void run() throws IOException {
        final ProgressDialog progress = new ProgressDialog(SearchedShabadResult.this);
        progress.setMessage("Please wait..."); // Setting Message
        progress.show(); // Display Progress Dialog

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(nextPage)
                .build();

        // OkHttp runs these callbacks off the main thread, so dialog and list changes are posted
        // back with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the dialog is dismissed and nothing is added, so the list keeps its
                // current rows and the button stays as it was.
                call.cancel();
                Log.e(TAG, "onFailure: run");
                SearchedShabadResult.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the background thread, because reading it can block on
                // network I/O.
                final String myResponse = response.body().string();
                Log.e(TAG, "onResponse: data" + myResponse);
                SearchedShabadResult.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        Log.e(TAG, "run: data a ;" + myResponse);
                        // Parsing happens on the UI thread because karParse changes newspaperList
                        // and notifies the adapter.
                        karParse(myResponse);
                    }
                });
            }
        });
    }
}
