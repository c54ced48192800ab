/*
 * Shows the Shabad Kosh word list from the local database in a RecyclerView and filters it as the
 * user types. On start it reads the allKoshAdded preference, and until shabadKoshSnapshot has set
 * it, this screen hands off to that one and closes. The full list lives in arrayList, and
 * searchLogic builds a new RecyclerAdapter over either arrayList or the shared filteredList on
 * every text change. The options menu and a keyboard pop-up, shown while the install preference is
 * unset, lead to other apps, the store page and sharing.
 */
package centra.com.srigurugranthsahibji.shabadKosh;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.helpers.AppConstants;
import centra.com.srigurugranthsahibji.helpers.AppDatabase;
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

public class KoshMain extends AppCompatActivity {

    String TAG = "akj";
    /**
     * Every keyword row loaded from the database in onCreate; searchLogic reads it but never
     * changes it.
     */
    ArrayList<ShabadKosh> arrayList;
    RecyclerAdapter adapter;
    AppDatabase localDb;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    EditText searchBox;
    String searchText = "";
    /**
     * Reused buffer of matches, cleared and refilled on each non-empty search, so an adapter built
     * over it shows whatever the latest search put in.
     */
    ArrayList<ShabadKosh> filteredList;
    ArrayList<String> keywordNames;
    Dialog popUpLangPunjabi;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private RequestManager glide;
    private PlaylistManager playlistManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.shabad_kosh_main);
        // Opens the same file name and version as shabadKoshSnapshot, which fills the kosh rows
        // this screen reads.
        localDb = new AppDatabase(getApplicationContext(), "ApplicationNew.db", null, 12);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        boolean allKoshAdded = sharedPreferences.getBoolean("allKoshAdded", false);
        // The flag is written only after shabadKoshSnapshot finished its inserts; until then this
        // screen redirects there and returns early, skipping all the view setup below.
        if (!allKoshAdded) {
            startActivity(new Intent(this, shabadKoshSnapshot.class));
            finish();
            return;

        }
        searchBox = findViewById(R.id.searchBox);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        setTitle("Shabad Kosh (Beta)");
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        arrayList = new ArrayList<>();
        mRecyclerView = findViewById(R.id.recyclerView);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        glide = Glide.with(getApplicationContext());
        localDb.getReadableDatabase();
        // Replaces the empty list created above with the stored rows.
        arrayList = localDb.getAllShabadKoshKeywords();
        adapter = new RecyclerAdapter(arrayList);
        // The list starts fully transparent and fades in by adding 1 to its alpha; searchLogic
        // repeats the same sequence each time it swaps adapters.
        mRecyclerView.setAlpha(0);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.animate().alphaBy(1);
        searchInit();
        // The pop-up appears on each launch until its checkbox has stored install as true.
        if (!sharedPreferences.getBoolean("install", false))
            installPunjabiKeyboard();
    }

    public void googleIndic(View view) {
        AppConstants.smartlyOpenPackage(KoshMain.this
                , "com.google.android.apps.inputmethod.hindi");

    }

    public void watchVideo(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=G-uHK3serFw"));
        startActivity(browserIntent);


    }

    /**
     * Builds the row background colour by prefixing '#' to a hex entry of arrColor and parsing it;
     * arrColor holds a single entry.
     */
    public static int returnRandomColor() {
        String[] arrColor = {"b2fcff"};
        int random = (int) (Math.random() * 1 - 1.0);
        return Color.parseColor("#" + arrColor[random]);
    }

    private void searchInit() {
        filteredList = new ArrayList<>();
        // All three callbacks run searchLogic: beforeTextChanged still sees the text as it was
        // before the edit, while the other two see the edited text.
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                searchLogic();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchLogic();
            }

            @Override
            public void afterTextChanged(Editable s) {

                searchLogic();
            }
        });
    }

    private void searchLogic() {
        // An empty box skips filtering and restores an adapter over the full list.
        if (searchBox.getText().toString().length() > 0) {
            searchText = searchBox.getText().toString();
            // Text starting with u or U has every u and U replaced by ਉ, not only the first one;
            // for example "ua" becomes "ਉa".
            if (searchText.startsWith("u") || searchText.startsWith("U")) {
                searchText = searchText.replace("u", "ਉ").replace("U", "ਉ");
            }
            filteredList.clear();
            for (int i = 0; i < arrayList.size(); i++) {

                // A case-sensitive substring test of the trimmed keyword against the lower-cased
                // query, so typing "AB" searches for "ab".
                if (arrayList.get(i).getKeyword().trim().contains(searchText.toLowerCase())) {
                    filteredList.add(arrayList.get(i));
                }
            }
            // A new adapter is made for each search rather than notifying the current one.
            adapter = new RecyclerAdapter(filteredList);
        } else
            adapter = new RecyclerAdapter(arrayList);


        mRecyclerView.setAlpha(0);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.animate().alphaBy(1);
    }

    public void installPunjabiKeyboard() {
        // Inflated with a null parent because the dialog supplies the container.
        View checkBoxPopUpView = getLayoutInflater().inflate(R.layout.popup_lang, null);
        AlertDialog.Builder popUpBuilder = new AlertDialog.Builder(this);
        popUpBuilder.setView(checkBoxPopUpView);
        popUpBuilder.setCancelable(true);
        CheckBox checkBoxSleep = (CheckBox) checkBoxPopUpView.findViewById(R.id.checkbox);
        // Ticking stores install as true so onCreate stops showing this pop-up; unticking writes
        // false back. commit writes synchronously.
        checkBoxSleep.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editor.putBoolean("install", true).commit();
                } else {
                    editor.putBoolean("install", false).commit();
                }
            }
        });
        popUpLangPunjabi = popUpBuilder.create();
        popUpLangPunjabi.show();
        // show() was just called, so this second call runs only if the dialog is still not
        // reported as showing.
        if (!popUpLangPunjabi.isShowing()) {
            popUpLangPunjabi.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_kosh, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes the screen and plays the slide-out animation in place of the
            // default transition.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.nothing, R.anim.slide_out);
                break;
            case R.id.keyboard:
                installPunjabiKeyboard();
                break;
            case R.id.share:
                new AppConstants().shareAppp((KoshMain.this));
                break;
            case R.id.rate_stars:

                openPackage("centra.com.srigurugranthsahibji",
                        getApplicationContext());

                break;
            case R.id.report:
                new AppConstants().reportIssue(getApplicationContext());
                break;
            default:
                break;
        }
        // Every branch falls through to the superclass result instead of returning true.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Turns a package id into a store link: the market scheme when the Play Store package is
     * installed, the https store page otherwise.
     */
    public void openPackage(String url, Context context) {
        try {
            // Use the market scheme only when the Play Store app is installed
            context.getPackageManager().getPackageInfo("com.android.vending", 0);

            url = "market://details?id=" + url;
        } catch (Exception e) {
            // getPackageInfo throws when the package is absent, which lands here and appends the
            // id to the web store page address.
            url = "https://play.google.com/store/apps/details?id=" + url;
        }
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is needed because callers pass the application context, which is not an
        // activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        context.startActivity(i);
    }

    /**
     * Binds ShabadKosh rows from the list it was given; it holds that list itself, so after a
     * search it is the shared filteredList.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder>
            implements View.OnClickListener {

        private LayoutInflater inflater = LayoutInflater.from(KoshMain.this);
        ArrayList<ShabadKosh> temList;

        public RecyclerAdapter(ArrayList<ShabadKosh> temList) {
            this.temList = temList;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Log.e(TAG, "onCreateViewHolder: ");
            View view = inflater.inflate(R.layout.shabad_kosh_item, parent, false);
            MyViewHolder viewHolder = new MyViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // position indexes temList, the list this adapter was built with.
            ShabadKosh data = temList.get(position);
            Log.e(TAG, "onBindViewHolder: postion: " + position + " and data" + data.getKeyword());
            holder.keyword.setText(data.getKeyword());
            // Prefixes the meaning with a Punjabi label before showing it.
            holder.meaning.setText("ਅਰਥ:    " + data.getMeaning());
            int color = returnRandomColor();
            holder.mainLayout.setBackgroundColor(color);

        }

        @Override
        public int getItemCount() {
            return temList.size();
        }

        @Override
        public void onClick(View v) {

        }

        /**
         * Both the row layout and the share icon send clicks here, but only the share icon's id
         * leads to an action.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView keyword, meaning;
            ImageView share;
            LinearLayout mainLayout;

            public MyViewHolder(View itemView) {
                super(itemView);
                keyword = (TextView) itemView.findViewById(R.id.keyword);
                meaning = (TextView) itemView.findViewById(R.id.meaning);
                share = (ImageView) itemView.findViewById(R.id.share);
                mainLayout = (LinearLayout) itemView.findViewById(R.id.mainLayout);

                mainLayout.setOnClickListener(this);
                share.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.share) {
                    // Reads the adapter position at click time and builds the quoted keyword
                    // followed by its meaning.
                    String shareText = "\"" + temList.get(getPosition()).getKeyword() + "\"  ਦੇ ਅਰਥ ਹਨ:  \n" +
                            temList.get(getPosition()).getMeaning();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    // Adds a promotional line and the app's store page link after the entry text.
                    intent.putExtra(Intent.EXTRA_TEXT, shareText + "\nInstall Complete Shabad Kosh with other supreme features. Tap the following link:\n\n" + "https://play.google.com/store/apps/details?id=" + "centra.com.srigurugranthsahibji");
                    intent.setType("text/plain");
                    // A plain ACTION_SEND with text/plain, so the system offers apps that can
                    // receive text.
                    startActivity(intent);
                }
            }
        }
    }
}
