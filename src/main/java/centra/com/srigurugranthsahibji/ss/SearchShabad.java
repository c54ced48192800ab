/*
 * Lets the user build a Gurmukhi search string on an on-screen letter grid or by speech, queries a
 * search service whose base address is kept in shared preferences under "kLink", and lists the
 * matching verses. If that address is missing, onCreate reads it once from the Firebase "Jugaad"
 * node, and searches return early until it is stored. Each letter tap appends to mainEditText and,
 * once the text has two or more characters, run() sends an OkHttp request whose callback drops any
 * reply that is not from the latest call, parses the "verses" array into newspaperList and shows
 * it through RecyclerAdapterDynSearch. Tapping a row opens a detail screen with that verse's
 * shabad id, while the search icon opens a results screen with the whole raw response. Finishing
 * the screen also counts exits in shared preferences and, for non-pro users, periodically opens
 * the Subscribe screen.
 */
package centra.com.srigurugranthsahibji.ss;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.amritKirtan.Subscribe;
import centra.com.srigurugranthsahibji.helpers.AppConstants;
import centra.com.srigurugranthsahibji.helpers.GridItemObject;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.me.lewisdeane.ldialogs.BaseDialog;
import uk.me.lewisdeane.ldialogs.CustomDialog;


/**
 * Activity that is also the click listener for the letter grid; the fields below are shared
 * between onCreate, the checkbox listeners, the network callbacks and the Firebase listener.
 */
public class SearchShabad extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = "SearchShabad";
    GridView gridView;
    MyAdapter adapter;
    ArrayList<GridItemObject> arrayList;
    TextView mainEditText;
    Typeface typeface, regular;
    Typeface punjabi;
    Context context;
    Typeface hindi, typefaceHindi;
    String baniType = "G";
    private final int REQ_CODE_SPEECH_INPUT = 100;

    @BindView(R.id.mk) ImageView mk;
    @BindView(R.id.nowPress) ImageView nowPress;
    @BindView(R.id.anywhereCheck) AppCompatCheckBox anywhereCheck;
    @BindView(R.id.startingCheck) AppCompatCheckBox startingCheck;
    @BindView(R.id.searchShProgress) ProgressBar searchShProgress;
    @BindView(R.id.layoutPro) LinearLayout layoutPro;

    /**
     * DATA keeps the raw body of the last accepted search response, which the search icon hands to
     * the results screen; SEARCH_TYPE is appended to the query only while searchAnywhere is true.
     */
    String DATA = "", SEARCH_TYPE = "&searchtype=1";
    RecyclerAdapterDynSearch adapterDynSearch;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    /**
     * Verses parsed from the latest response; RecyclerAdapterDynSearch reads this list directly,
     * so karParse refills the same object in place rather than replacing it.
     */
    ArrayList<ShabadIdGurmukhi> newspaperList;
    /**
     * Set from resultsInfo.pages.nextPage; keeps its previous value when a response lacks that
     * block.
     */
    String nextPage;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * True by default; the two checkbox listeners each rewrite it, so whichever box was toggled
     * last decides the query.
     */
    boolean searchAnywhere = true;
    /**
     * Set to newspaperList's size at the start of each karParse call, before the list is cleared.
     */
    int size = 0;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    ProgressDialog progressDialog;

    FirebaseDatabase firebaseDatabase;
    DatabaseReference mDatabase;
    ArrayList<Jugaad> radioList;
    ArrayList<NameValuePair> nameValuePairs;
    /**
     * The most recently started search; both callbacks compare their call against it and drop
     * their result, so a slow older reply cannot overwrite newer results.
     */
    Call currentCall;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // context must be set before RecyclerAdapterDynSearch is built below, since that adapter
        // creates its inflater field from context at construction.
        context = this;
        setContentView(R.layout.activity_search_shabad);
        // Binds the @BindView fields, which are null until this runs, so it has to come after
        // setContentView and before the listeners and animations below use them.
        ButterKnife.bind(this);
        // punjabi and typeface load the same Gurmukhi font file, as do hindi and typefaceHindi;
        // the recycler rows use punjabi and hindi, the letter grid uses typeface and
        // typefaceHindi.
        punjabi = Typeface.createFromAsset(getAssets(), "fonts/gurbaniakhar_heavy.ttf");
        hindi = Typeface.createFromAsset(getAssets(), "fonts/GurbaniHindi.ttf");
        adapterDynSearch = new RecyclerAdapterDynSearch();
        mLinearLayoutManager = new LinearLayoutManager(this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        setTitle("Search Gurbani");

        regular = Typeface.createFromAsset(getAssets(), "fonts/regular.ttf");

        typefaceHindi = Typeface.createFromAsset(getAssets(), "fonts/GurbaniHindi.ttf");

        mainEditText = (TextView) findViewById(R.id.mainEditText);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/gurbaniakhar_heavy.ttf");
        mainEditText.setTypeface(typeface);
        gridView = (GridView) findViewById(R.id.gridView);
        gridView.setNumColumns(4);
        // Letter cells for the grid; onItemClick appends the tapped entry's name to the search
        // text.
        arrayList = new AppConstants().getGurmukhi();
        adapter = new MyAdapter();

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        baniType = "G";

        // An empty stored base address means no search can run yet, so it is fetched from
        // Firebase; once saved it is reused on later launches and this fetch is skipped.
        if (sharedPreferences.getString("kLink", "").length() == 0) {
            printData();
        }


        // Animation failures are caught so they cannot stop the screen from opening.
        try {
            YoYo.with(Techniques.Bounce)
                    .duration(3000)
                    .playOn(mk);

        } catch (Exception e) {
            e.printStackTrace();
        }

        newspaperList = new ArrayList<>();

        // The two checkboxes are not linked to each other in code: checking anywhereCheck or
        // unchecking startingCheck sets searchAnywhere true, and the reverse actions set it false.
        anywhereCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    searchAnywhere = true;
                } else {
                    searchAnywhere = false;
                }
            }
        });
        startingCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    searchAnywhere = false;
                } else {
                    searchAnywhere = true;
                }
            }
        });

    }

    /**
     * Starts the system speech recognizer with a free-form model in the device's default locale;
     * the recognized text comes back in onActivityResult under REQ_CODE_SPEECH_INPUT. Devices
     * without a recognizer get a short toast instead.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The search icon animates for every returned result, whatever its request code.
        YoYo.with(Techniques.Tada)
                .duration(400)
                .repeat(3)
                .playOn(nowPress);

        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // A cancelled recognition or a missing intent skips the letter mapping but still
                // reaches the animation and toast below.
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    String shret = result.get(0);
                    Log.e(TAG, "onActivityResult: speck: " + result.get(0));

                    // Lower-casing lets every prefix test below be written in lower case only.
                    shret = shret.trim().toLowerCase();

                    String[] stringList = shret.split(" ");
                    String arg = "";

                    // Map the start of up to four spoken words to Gurmukhi keyboard letters
                    for (int a = 0; a < stringList.length; a++) {
                        // Branch order matters: "fir" is tested before "f", so "fir ik" maps to
                        // "Q" then "e", giving "Qe", while "fal" gives "P". Words matching no
                        // prefix contribute their own first character unchanged, so "kar nal"
                        // gives "kn". Only words 0 to 3 are read, so a fifth word is ignored.
                        if (a > 3)
                            break;
                        if (stringList[a].startsWith("a")) {
                            arg = arg + "A";
                        } else if (stringList[a].startsWith("fir")) {
                            arg = arg + "Q";
                        } else if (stringList[a].startsWith("f")) {
                            arg = arg + "P";
                        } else if (stringList[a].startsWith("u")) {
                            arg = arg + "a";
                        } else if (stringList[a].startsWith("i")) {
                            arg = arg + "e";
                        } else if (stringList[a].startsWith("w")) {
                            arg = arg + "v";
                        } else if (stringList[a].startsWith("i")) {
                            arg = arg + "e";
                        } else if (stringList[a].startsWith("t")) {
                            arg = arg + "q";
                        } else if (stringList[a].startsWith("kh")) {
                            arg = arg + "K";
                        } else if (stringList[a].startsWith("jh")) {
                            arg = arg + "J";
                        } else if (stringList[a].startsWith("da") || stringList[a].startsWith("d")) {
                            arg = arg + "f";
                        } else if (stringList[a].startsWith("ph")) {
                            arg = arg + "P";
                        } else
                            arg = arg + stringList[a].charAt(0);

                    }
                    mainEditText.setText(arg);


                    // This path calls run() directly, without the connectivity check that
                    // startSearch makes; a single mapped letter is not searched.
                    if (mainEditText.getText().length() > 1)

                        try {
                            run();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                }
                YoYo.with(Techniques.Tada)
                        .duration(700)
                        .playOn(nowPress);

                // This toast appears after every speech result, including a cancelled one.
                AppConstants appConstants = new AppConstants();
                appConstants.centralToast(this, "Now press Search icon.");
                break;
            }

        }
    }

    /**
     * Sends one live search for the current text and shows the parsed verses when the reply
     * arrives. For text "Qe" with searchAnywhere true, the URL is the stored base address followed
     * by "v2/search/Qe?source=all&searchtype=1&page=1&livesearch=1"; with it false the
     * "&searchtype=1" part is left out. Returns at once when no base address is stored.
     */
    void run() throws IOException {

        if (sharedPreferences.getString("kLink", "").length() == 0) {
            return;
        }
        searchShProgress.setVisibility(View.VISIBLE);
        OkHttpClient client = new OkHttpClient();
        String searchUrl = sharedPreferences.getString("kLink", "") + "v2/search/" +
                mainEditText.getText().toString() +
                "?source=all" + (searchAnywhere ? SEARCH_TYPE : "") + "&page=" + "1" + "&livesearch=1";

        Request request = new Request.Builder()
                .url(searchUrl)
                .build();

        Call searchCall = client.newCall(request);
        // Recorded before enqueueing so that both callbacks can tell whether a newer search has
        // replaced this one.
        currentCall = searchCall;
        searchCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs this callback off the main thread, so the progress bar and toast are
                // updated through runOnUiThread.
                call.cancel();
                Log.e(TAG, "onFailure: run");
                SearchShabad.this.runOnUiThread(() -> {
                    // A failure from a superseded call leaves the progress bar and list of the
                    // newer search untouched.
                    if (call != currentCall) return;
                    searchShProgress.setVisibility(View.GONE);
                    Toast.makeText(context, "Search failed. Please try again.", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the callback thread, before switching to the UI thread;
                // any HTTP status is read and parsed the same way.
                final String myResponse = response.body().string();
                Log.e(TAG, "onResponse: data" + myResponse);
                SearchShabad.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (call != currentCall) return;
                        searchShProgress.setVisibility(View.GONE);
                        Log.e(TAG, "run: data a ;" + myResponse);
                        DATA = myResponse;
                        karParse(DATA);
                        // The search icon is rebound on each accepted response so it always opens
                        // the results screen with the latest DATA.
                        nowPress.setOnClickListener(v -> startActivity(new Intent(context, SearchedShabadResult.class).putExtra("DATA", DATA)));
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setAlpha(0f);
                        // Setting the adapter again makes the list rebuild from the refilled
                        // newspaperList, and the fade-in restarts from alpha 0 on each response.
                        recyclerView.setAdapter(adapterDynSearch);
                        recyclerView.animate().alphaBy(1.0f);
                        recyclerView.setLayoutManager(mLinearLayoutManager);
                    }
                });
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        mainEditText.append(arrayList.get(i).name);
        startSearch();

    }

    /**
     * Removes the last character without searching again; on empty text substring throws and the
     * catch leaves the field unchanged.
     */
    public void backspace(View view) {
        try {
            String str = mainEditText.getText().toString();
            str = str.substring(0, str.length() - 1);
            mainEditText.setText(str);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Searches only when the device reports a connection and the text has at least two characters;
     * offline it shows the connect dialog instead.
     */
    public void startSearch() {
        AppConstants appConstants = new AppConstants();
        if (appConstants.checkConnection(this)) {
            try {
                if (mainEditText.getText().length() > 1)
                    run();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, "onCreate: exception : " + e.toString());
            }
        } else {
            notNetAlert();
        }
    }

    /**
     * Grid adapter over arrayList; each cell shows an entry's Gurmukhi name in typeface and its
     * Hindi name in typefaceHindi.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return arrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View view1 = getLayoutInflater().inflate(R.layout.list_item_grid, null);
            TextView hindi = view1.findViewById(R.id.textHindi);
            TextView pun = view1.findViewById(R.id.text);
            pun.setTypeface(typeface, Typeface.NORMAL);
            hindi.setTypeface(typefaceHindi, Typeface.NORMAL);
            pun.setText(arrayList.get(i).getName());
            hindi.setText(arrayList.get(i).getHindiName());
            return view1;
        }
    }

    public void speak(View view) {
        promptSpeechInput();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a dark themed dialog with a single OK button asking the user to connect to the
     * internet.
     */
    private void notNetAlert() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this,
                "" +
                        "Please connect to the internet" +
                        "",
                "OK");


        builder.darkTheme(true);
        builder.typeface(regular);

        builder.titleTextSize(20);
        builder.contentTextSize(15);
        builder.titleColor("#000000");
        builder.positiveColor("#000000");
        builder.titleAlignment(BaseDialog.Alignment.CENTER);
        builder.build();
        CustomDialog dialog = builder.build();
        dialog.show();
    }

    /**
     * Calls super.finish(), applies the slide-down exit transition on API levels above
     * GINGERBREAD_MR1, then runs finishCode, which may open the Subscribe screen.
     */
    @Override
    public void finish() {
        super.finish();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            overridePendingTransition(R.anim.nothing, R.anim.slide_down);
        }

        finishCode();

    }

    /**
     * Loads the service base address from the Firebase "Jugaad" node with a one-time read behind a
     * cancelable progress dialog. Exceptions while setting up the read are swallowed; a cancelled
     * read dismisses the dialog and shows a restart toast.
     */
    public void printData() {
        try {
            radioList = new ArrayList<>();
            firebaseDatabase = FirebaseDatabase.getInstance();
            mDatabase = firebaseDatabase.getReference().child("Jugaad");
            progressDialog = new ProgressDialog(SearchShabad.this);
            progressDialog.setMessage("Please wait a moment...");
            progressDialog.setCancelable(true);
            progressDialog.show();

            mDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    doYourWorkSnapshot(dataSnapshot);
                    progressDialog.dismiss();

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    progressDialog.dismiss();
                    Log.e(TAG, "onCancelled: " + databaseError.getMessage());
                    new AppConstants().centralToast(SearchShabad.this, "Some error occured. Please restart app.");
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Deserializes each child into a Jugaad and stores the first one's value as "kLink". With no
     * children, get(0) throws and the catch shows the restart toast, so "kLink" stays empty and
     * the next launch fetches again.
     */
    private void doYourWorkSnapshot(DataSnapshot dataSnapshot) {
        try {
            for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                Jugaad jugaad = postSnapshot.getValue(Jugaad.class);
                radioList.add(jugaad);
                Log.e(TAG, "onDataChange: saved to db:" + jugaad.getJugaad());
            }

            progressDialog.dismiss();

            // apply() updates the in-memory preferences at once, so run() sees the new address in
            // this session even before it is written to disk.
            editor.putString("kLink", radioList.get(0).getJugaad()).apply();
        } catch (Exception e) {
            Log.e(TAG, "doYourWorkSnapshot: exception : "+e.toString() );
            AppConstants appConstants =new AppConstants();
            appConstants.centralToast(this,"Some error occured. Please restart app.");
        }
    }

    /**
     * Counts exits for non-pro users in "showPopup", starting from 1 when unset. The stored value
     * is incremented and the new value tested, so the first exit stores 2, the sixth stores 7 and
     * 7 % 7 == 0 opens Subscribe, and after that every seventh exit does. Pro users only finish.
     */
    private void finishCode() {
        if (!sharedPreferences.getBoolean("proUser", false)) {
            int xi = sharedPreferences.getInt("showPopup", 1);
            Log.e(TAG, "finish:  xi s: " + xi);

            editor.putInt("showPopup", xi + 1).apply();
            xi++;
            if (xi % 7 == 0) {
                startActivity(new Intent(this, Subscribe.class));
                super.finish();
            } else
                super.finish();
        } else {
            super.finish();
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Non-pro users see the upgrade panel animated on each resume; pro users have it hidden.
        if (!sharedPreferences.getBoolean("proUser", false)) {
            try {
                YoYo.with(Techniques.Tada)
                        .duration(500)
                        .playOn(layoutPro);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            layoutPro.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the subscription screen; the View parameter lets it serve as a click handler.
     */
    public void removeAds(View view) {
        startActivity(new Intent(this, Subscribe.class));
    }


    /**
     * Recycler adapter over newspaperList; tapping a row opens the verse detail screen.
     */
    class RecyclerAdapterDynSearch extends RecyclerView.Adapter<RecyclerAdapterDynSearch.MyViewHolder> implements View.OnClickListener {
        /**
         * Built from the outer context field, which onCreate sets before constructing this
         * adapter.
         */
        private LayoutInflater inflater = LayoutInflater.from(context);

        public RecyclerAdapterDynSearch() {
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e(TAG, "onCreateViewHolder: ");
            View v = inflater.inflate(R.layout.r_item_searched_shabad, parent, false);
            MyViewHolder mVH = new MyViewHolder(v);

            return mVH;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            Log.e(TAG, "onBindViewHolder: postion: " + position);

            final ShabadIdGurmukhi current = newspaperList.get(position);

            // Both views get the same Gurmukhi string; they differ only by the fonts set in
            // MyViewHolder, punjabi for pun and hindi for hin.
            holder.pun.setText(current.getGurmukhi());
            holder.hin.setText(current.getGurmukhi());

        }

        @Override
        public int getItemCount() {
            return newspaperList.size();
        }

        @Override
        public void onClick(View view) {

        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView pun, hin;
            String typeName;
            LinearLayout mainLayout;

            public MyViewHolder(View itemView) {
                super(itemView);
                pun = itemView.findViewById(R.id.pun);
                hin = itemView.findViewById(R.id.hin);
                mainLayout = itemView.findViewById(R.id.layout);
                // The listener is set on the row's inner layout, so row taps are handled by this
                // holder's onClick rather than the adapter's.
                mainLayout.setOnClickListener(this);
                hin.setTypeface(hindi);
                pun.setTypeface(punjabi);
            }

            @Override
            public void onClick(View view) {

                Log.e(TAG, "onClick: ok values : getGurmukhi" + newspaperList.get(getPosition()).getGurmukhi() + "shabadBid" + newspaperList.get(getPosition()).getShabadId());
                Intent i = new Intent(context, SearchedShabadResultDisplayUp.class);
                // Passes the verse's shabad id as DATA_OBJECT and its Gurmukhi text as
                // contentMatch to the detail screen.
                i.putExtra("DATA_OBJECT", newspaperList.get(getAdapterPosition()).getShabadId());
                i.putExtra("contentMatch", newspaperList.get(getAdapterPosition()).getGurmukhi());

                startActivity(i);

            }
        }
    }

    /**
     * AsyncTask that POSTs to the URL given as its first argument and shows a cancelable progress
     * dialog while it runs.
     */
    private class Task extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("", ""));
            progressDialog = new ProgressDialog(SearchShabad.this);
            progressDialog.setMessage("Getting contents...");
            // The Cancel button dismisses the dialog without stopping the background request.
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    progressDialog.dismiss();

                }
            });
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... a) {
            HttpClient httpclient = new DefaultHttpClient(); // Create HTTP Client
            try {
                Log.e(TAG, "doInBackground: yea status true");
                HttpPost httppost = new HttpPost(a[0]); // Set the action you want to do
                Log.e(TAG, "doInBackground: link is : " + a[0]);

                HttpResponse response = httpclient.execute(httppost); // Execute HTTP Post Request
                HttpEntity entity = response.getEntity();
                String str = EntityUtils.toString(entity);
                Log.e(TAG, "POST Response >>>" + str);
                return str;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "doInBackground: exception : " + e.toString());

                return null;
            } finally {
                httpclient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onPostExecute(String s) {
            // Dismisses the dialog, then reads the "shabads" array from the response.
            super.onPostExecute(s);
            progressDialog.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(s);
                JSONArray jsonArray = jsonObject.getJSONArray("shabads");
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Refills newspaperList from a search response: each element of "verses" supplies "shabadId"
     * and verse.gurmukhi, which become one ShabadIdGurmukhi row.
     */
    private void karParse(String message) {
        String id;
        size = newspaperList.size();
        try {
            JSONObject jsonObject = new JSONObject(message);
            // If "verses" is missing or the body is not JSON, the exception is thrown before the
            // clear below, so the previous rows stay in the list.
            JSONArray jsonArray = jsonObject.getJSONArray("verses");

            // Paging info is optional; its absence is logged and does not stop the verses from
            // being read.
            try {
                JSONObject jsonObject1 = jsonObject.getJSONObject("resultsInfo");

                JSONObject jsonObject2 = jsonObject1.getJSONObject("pages");

                nextPage = jsonObject2.getString("nextPage");
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, "karParse:  error due to : " + e.toString());
            }

            // Cleared only after "verses" was found, so each response replaces the rows instead of
            // appending to them.
            newspaperList.clear();

            for (int i = 0; i < jsonArray.length(); i++) {
                // A malformed element stops the loop; rows added before it stay in the list.
                jsonObject = jsonArray.getJSONObject(i);

                id = jsonObject.getString("shabadId");
                Log.e(TAG, "karParse: shabadId : " + id);

                JSONObject jsonObject1 = jsonObject.getJSONObject("verse");


                String gurmukhi = jsonObject1.getString("gurmukhi");
                // unicode is read only for logging, yet a verse without it still throws here and
                // ends the loop.
                String unicode = jsonObject1.getString("unicode");
                Log.e(TAG, "karParse: gurmukhi and unicode : " + gurmukhi + "\t" + unicode);
                newspaperList.add(new ShabadIdGurmukhi(id, gurmukhi));

            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "karParse: EXCEPTION " + e.toString());
        }
    }


}
