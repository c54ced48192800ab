/*
 * Shows the locally stored Sikhi questions and answers in a scrolling list with a live search box.
 * Until quesAnsSnapshot has stored every question and set the "allQuesAdded1" preference, it sends
 * the user to that screen instead. onCreate loads all rows from AppDatabase into arrayList, wraps
 * them in a RecyclerAdapter, and wires the search box so each text change rebuilds the adapter
 * over either the full list or filteredList. Each row can be shared as plain text, and the toolbar
 * menu shares the app, reports an issue, reopens the keyboard prompt or opens the app's store
 * page.
 */
package centra.com.srigurugranthsahibji.sikhiquesans;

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

import java.util.ArrayList;

public class QAMain extends AppCompatActivity {
    /**
     * Rows whose question contains the current query; searchLogic clears and refills this list and
     * shows it through the adapter it builds.
     */
    ArrayList<SikhiQuesAns> filteredList;
    EditText searchBox;
    String TAG = "akj";
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    RecyclerAdapter adapter;
    /**
     * Every question and answer read from the local database in onCreate; this list is never
     * filtered, so clearing the search box shows it again.
     */
    ArrayList<SikhiQuesAns> arrayList;
    ArrayList<String> names;
    String searchText = "";
    private RequestManager glide;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Dialog popUpLangPunjabi;
    AppDatabase localDb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.qa_main);
        // Same file name and version as in quesAnsSnapshot, so this reads the rows that screen
        // inserted.
        localDb = new AppDatabase(getApplicationContext(), "ApplicationNew.db", null, 12);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        // "allQuesAdded1" is set only by quesAnsSnapshot after every question is inserted, and
        // that screen then reopens this one. The return ends onCreate, so none of the setup below
        // runs on this closing activity.
        if(!sharedPreferences.getBoolean("allQuesAdded1", false)){
            Intent intent = new Intent(QAMain.this, quesAnsSnapshot.class);
            startActivity(intent);
            finish();
            return;
        }
        searchBox = (EditText)findViewById(R.id.searchBox);
        //Toolbar init
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.getOverflowIcon().setColorFilter(ContextCompat.getColor(this,R.color.black), PorterDuff.Mode.SRC_ATOP);
        String appName = "Questions and Answers (Beta)";
        setTitle(appName);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        arrayList = new ArrayList<>();
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(this));
        glide = Glide.with(getApplicationContext());
        localDb.getReadableDatabase();
        //loading questions and answers from the local db
        arrayList = localDb.getQuesAns();
        adapter = new RecyclerAdapter(arrayList);
        // Hides the list, attaches the adapter, then raises alpha by 1 for a fade-in; searchLogic
        // repeats these three steps on every query change.
        mRecyclerView.setAlpha(0f);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.animate().alphaBy(1f);

        searchInit();
        // The Punjabi keyboard prompt appears on each launch until its checkbox stores "install"
        // as true.
        if (!sharedPreferences.getBoolean("install", false)){
            installPunjabiKeyboard();
        }
        sharedPreferences.getBoolean("proUser", false);
    }

    public void googleIndic(View view) {
        AppConstants.smartlyOpenPackage(QAMain.this, "com.google.android.apps.inputmethod.hindi");
    }

    public void watchVideo(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://www.youtube.com/watch?v=G-uHK3serFw"));
        startActivity(i);
    }

    /**
     * Binds a list of SikhiQuesAns to qa_item rows. temList is the list it was built with, so
     * searching replaces the whole adapter rather than changing its data.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> implements View.OnClickListener{
        private LayoutInflater inflater;
        ArrayList<SikhiQuesAns> temList;

        public RecyclerAdapter(ArrayList<SikhiQuesAns> temList){
            super();
            inflater = LayoutInflater.from(QAMain.this);
            this.temList = temList;
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e(TAG, "onCreateViewHolder: " );
            View view = inflater.inflate(R.layout.qa_item, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            SikhiQuesAns temp = temList.get(position);
            Log.e(TAG, "onBindViewHolder: "+"postion: "+position+" and data"+temp.getQuestion());
            holder.keyword.setText(temp.getQuestion());
            // The answer follows a fixed Gurmukhi label, a colon and four spaces.
            holder.meaning.setText("ਅਰਥ"+":"+"    "+temp.getAnswer());
            // Every row's background comes from returnRandomColor, which has one color to pick
            // from.
            int c = returnRandomColor();
            holder.mainLayout.setBackgroundColor(c);
        }

        @Override
        public int getItemCount() {
            return temList.size();
        }

        @Override
        public void onClick(View v) {

        }

        /**
         * Both the row layout and the share icon are routed to onClick, but only the share icon's
         * id leads to any action.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView keyword;
            TextView meaning;
            ImageView share;
            LinearLayout mainLayout;
            public MyViewHolder(View itemView) {
                super(itemView);
                keyword = (TextView) itemView.findViewById(R.id.keyword);
                meaning = (TextView) itemView.findViewById(R.id.meaning);
                share = (ImageView)itemView.findViewById(R.id.share);
                mainLayout = (LinearLayout)itemView.findViewById(R.id.mainLayout);
                mainLayout.setOnClickListener(this);
                share.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if(v.getId()==R.id.share){
                    // Builds the share text from a label, the question in double quotes, a blank
                    // line, a second label and the answer, all read at the holder's current
                    // adapter position.
                    String word = "\u0a2a\u0a4d\u0a30\u0a36\u0a28 : "+"\""+temList.get(getPosition()).getQuestion()+"\""+"\n\n"+"\u0a09\u0a71\u0a24\u0a30"+": " +"  \n"+temList.get(getPosition()).getAnswer();
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // The store link is appended after the question and answer, so the receiving
                    // app gets one plain text body.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, word + "\n\nUnique featured app. Tap the following link:\n\nhttps://play.google.com/store/apps/details?id=centra.com.srigurugranthsahibji");
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                }
            }
        }

    }

    /**
     * Picks a color from colorStatus, whose entries are hex strings without the '#', which is
     * added before parsing.
     */
    public static int returnRandomColor(){
        String[] colorStatus = new String[]{
                "b2fcff"
        };
        int max = colorStatus.length;
        int min = 1;
        // With one entry, max and min are both 1, so Math.random()*1-1 lies in [-1, 0); the int
        // cast truncates toward zero, giving position 0 on every call.
        double colorSelected = (Math.random()*max-min);
        int position = (int)(colorSelected);
        return Color.parseColor("#"+colorStatus[position]);

    }

    private void searchInit() {
        filteredList = new ArrayList<>();
        // All three callbacks run searchLogic, which reads the box at call time: beforeTextChanged
        // still sees the old text, while the other two see the new text.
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

    /**
     * Filters arrayList by substring match on the question, or uses the full list when the box is
     * empty, then swaps in a new adapter.
     */
    private void searchLogic() {
        if (searchBox.getText().toString().length() > 0){
            searchText = searchBox.getText().toString();
            // Only text starting with u or U is rewritten. Then every "u" or "U" in it becomes
            // ਉ.
            if (searchText.startsWith("u") || searchText.startsWith("U")){
                searchText = searchText.replace("u", "ਉ").replace("U", "ਉ");
            }
            filteredList.clear();
            // Example: the query "Guru" becomes "guru" and matches a question stored as " Guru
            // Nanak " once it is trimmed and lowercased.
            for (int i = 0; i < arrayList.size(); i++){
                // The query and the trimmed question are both lowercased, so the match ignores
                // case.
                if (arrayList.get(i).getQuestion().trim().toLowerCase().contains(searchText.toLowerCase())){
                    filteredList.add(arrayList.get(i));
                }
            }
            // filteredList is the same object on every call, so each new adapter holds the list
            // that was just refilled.
            adapter = new RecyclerAdapter(filteredList);
        } else {
            adapter = new RecyclerAdapter(arrayList);
        }
        mRecyclerView.setAlpha(0f);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.animate().alphaBy(1f);
    }

    /**
     * Shows the keyboard prompt from popup_lang; because it is cancelable, back or an outside
     * touch closes it.
     */
    public void installPunjabiKeyboard(){
        View addView = getLayoutInflater().inflate(R.layout.popup_lang, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(addView);
        alertDialogBuilder.setCancelable(true);
        CheckBox checkBox = (CheckBox)addView.findViewById(R.id.checkbox);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each check change is written at once with commit, so unchecking the box again
                // lets the prompt return on the next launch.
                if (isChecked){
                    editor.putBoolean("install", true).commit();
                } else editor.putBoolean("install", false).commit();
            }
        });
        popUpLangPunjabi = alertDialogBuilder.create();
        popUpLangPunjabi.show();
        // show was just called, so this second call runs only if the dialog still reports that it
        // is not showing.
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
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // Each branch falls through to the superclass call, whose result is returned.
        switch (id){
            case R.id.share:
                new AppConstants().shareAppp(this);
                break;
            case R.id.report:
                new AppConstants().reportIssue(getApplicationContext());
                break;
            case R.id.keyboard:
                installPunjabiKeyboard();
                break;
            case R.id.rate_stars:
                // Passes the application context, which openPackage can start an activity from
                // because it adds FLAG_ACTIVITY_NEW_TASK.
                openPackage("centra.com.srigurugranthsahibji", getApplicationContext());
                break;
            // The Up button closes this screen and plays slide_out as its exit animation.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.nothing, R.anim.slide_out);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens a package's store page, using a market: URI when the Play Store package is installed
     * and the web page otherwise.
     */
    public void openPackage(String packName, Context context){
        String url;
        try{
            // getPackageInfo throws when com.android.vending is absent, and the catch then falls
            // back to the web URL.
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            url = "market://details?id="+packName;

        }catch (Exception e){
            url = "https://play.google.com/store/apps/details?id="+packName;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity, as with the
        // application context passed from the rate menu item.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT;

        intent.addFlags(flags);
        context.startActivity(intent);
    }
}
