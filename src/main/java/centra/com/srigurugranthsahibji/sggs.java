/*
 * Lets the user pick an Ang from a two-column grid, type its number, or reopen the last opened or
 * bookmarked one, and launches SGGSUp2 with a zero-based "AngInt" extra in every case. Grid rows
 * come from CountriesAdapter, and a tap passes the row position straight to goToAngClicked. Typed
 * input is parsed and range-checked both in the keyboard Done handler and in gotoAng; each
 * subtracts one before launching. The saved values "LASTOPENED" and "activieAngAndBookmark" are
 * read as one-based numbers, where 0 means nothing saved.
 */
package centra.com.srigurugranthsahibji;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import centra.com.srigurugranthsahibji.helpers.AppConstants;
import centra.com.srigurugranthsahibji.pojos.AngItem;

import com.futuremind.recyclerviewfastscroll.FastScroller;

import java.util.ArrayList;
import java.util.List;

import uk.me.lewisdeane.ldialogs.BaseDialog;
import uk.me.lewisdeane.ldialogs.CustomDialog;

public class sggs extends AppCompatActivity {
    EditText angEditText;
    private static final String TAG = "SriGuruGranthSahibJi";
    /**
     * Font loaded from assets in onCreate; it styles the no-internet dialog.
     */
    Typeface regular;
    RecyclerView recyclerView;
    FastScroller fastScroller;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        setContentView(R.layout.activity_sggs);
        //initialize the textview typeface to regular.ttf
        regular = Typeface.createFromAsset(getAssets(), "fonts/regular.ttf");
        setTitle("Sri Guru Granth Sahib Ji");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        angEditText = (EditText) findViewById(R.id.angEditText);
        fastScroller = (FastScroller) findViewById(R.id.fastscroll);
        recyclerView.setHasFixedSize(true);
        // add dividers between RecyclerView's row items
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // With two columns, positions run left to right: positions 0 and 1 share the first row,
        // and 2 and 3 the next.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        fastScroller.setRecyclerView(recyclerView);
        CountriesAdapter adapter = new CountriesAdapter(this);
        recyclerView.setAdapter(adapter);
        fastScroller.setRecyclerView(recyclerView);
        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(decoration);
        // The tapped position is passed unchanged, so the grid's item order must match Ang order:
        // position 0 opens the first Ang.
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        goToAngClicked(position);
                    }

                    @Override public void onLongItemClick(View view, int position) {
                    }
                })
        );
        fastScroller.setBubbleColor(Color.RED);
        fastScroller.setHandleColor(Color.RED);
        fastScroller.setBubbleTextAppearance(R.style.StyledScrollerTextAppearance);
        // use EditorInfo to handle "Done" Action Click
        angEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed. Returning false for other actions leaves them
                // to the system's default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Log.e(TAG, "onEditorAction: called.");
                    int inputAng = 0;
                    try {
                        inputAng = Integer.parseInt(angEditText.getText().toString());
                        // Accepts 1 to 1430 inclusive, so 0 and 1431 are rejected. A valid 25 is
                        // sent as position 24, the same zero-based index that grid taps use.
                        if (inputAng <= 0 || inputAng >= 1431) {
                            AppConstants appConstants = new AppConstants();
                            appConstants.centralToast(sggs.this, "Please input digit in between 1 and 1430.");
                        } else {
                            goToAngClicked(inputAng - 1);
                        }
                    }
                    catch (NumberFormatException e) {
                        e.printStackTrace();
                        new AppConstants().centralToast(sggs.this, "Please input digit in between 1 and 1430.");
                    }
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Every launch from a tap or typed number passes through here with a zero-based position under
     * the "AngInt" extra.
     */
    private void goToAngClicked(int position) {
        Intent intent = new Intent(getApplicationContext(), SGGSUp2.class);
        intent.putExtra("AngInt", position);
        startActivity(intent);
    }

    /**
     * Shown by bookmarkeAng when AppConstants reports no connection. It has a single OK button and
     * uses the regular font.
     */
    private void notNetAlert() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this, "Please connect to the internet", "OK");
        builder.darkTheme(true);
        builder.typeface(regular);
        builder.titleTextSize(20);
        builder.contentTextSize(15);
        builder.titleColor("#000000");
        builder.positiveColor("#000000");
        builder.titleAlignment(BaseDialog.Alignment.CENTER);
        builder.build();
        CustomDialog customDialog = builder.build();
        customDialog.show();

    }

    /**
     * Builds 1430 items labelled Ang1 through Ang1430 with empty content. The loop starts at 1, so
     * the item at index i-1 carries the label "Ang" followed by i.
     */
    public static List<AngItem> loadDemoColorItems(final Context context) {
        List<AngItem> data = new ArrayList<>();
        for (int i = 1; i <= 1430; i++) {
            AngItem item = new AngItem();
            item.angNumber = "Ang" + i;
            item.content = "";
            data.add(item);
        }
        return data;
    }
    /**
     * Consumes every menu item by returning true. Home also finishes the activity after requesting
     * a slide-out transition.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            overridePendingTransition(R.anim.nothing, R.anim.slide_out);
            this.finish();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out);
        this.finish();
    }

    /**
     * Applies the same parse, range check and minus one as the Done handler, triggered from a view
     * instead: typing 1430 launches position 1429.
     */
    public void gotoAng(View view) {
        int inputAng = 0;
        try {
            inputAng = Integer.parseInt(angEditText.getText().toString());
            if (inputAng <= 0 || inputAng >= 1431) {
                AppConstants appConstants = new AppConstants();
                appConstants.centralToast(sggs.this, "Please input digit in between 1 and 1430.");
            } else {

                goToAngClicked(inputAng - 1);
            }
        }
        catch (NumberFormatException e) {
            e.printStackTrace();
            new AppConstants().centralToast(sggs.this, "Please input digit in between 1 and 1430.");
        }
    }

    /**
     * Every finish, including those from back and Up, requests the slide-down exit animation on
     * API levels above 10.
     */
    @Override
    public void finish() {
        super.finish();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            overridePendingTransition(R.anim.nothing, R.anim.slide_down);
        }
    }
    /**
     * "LASTOPENED" is read as a one-based Ang number, with 0 meaning nothing opened yet. A stored
     * 12 reloads position 11.
     */
    public void lastDisplayedAng(View view) {
        int lastOpenedAng = sharedPreferences.getInt("LASTOPENED", 0);
        if (lastOpenedAng != 0) {
            loadBookmarked(new Intent(getApplicationContext(), SGGSUp2.class), sharedPreferences.getInt("LASTOPENED", 0) - 1);
        } else {
            Toast.makeText(this, "You haven't opened any Ang yet.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Takes a zero-based position and shows it one-based in a centered toast, so position 11 shows
     * "Ang: 12".
     */
    private void loadBookmarked(Intent intent, int AngNo) {
        Toast toast=Toast.makeText(this,Html.fromHtml("<b>Ang: "+(AngNo+1)+" Loaded!"),Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
        intent.putExtra("AngInt", AngNo);
        startActivity(intent);
    }
    /**
     * Opening a bookmark needs a connection first; without one the dialog appears even if a
     * bookmark is saved. The key holds a one-based number, and 0 means no bookmark.
     */
    public void bookmarkeAng(View view) {
        int bookmarked = sharedPreferences.getInt("activieAngAndBookmark", 0);
        AppConstants appConstants = new AppConstants();
        if (appConstants.checkConnection(this)) {
            if (bookmarked != 0) {
                loadBookmarked(new Intent(getApplicationContext(), SGGSUp2.class), sharedPreferences.getInt("activieAngAndBookmark", 0) - 1);
            } else {
                Toast.makeText(this, "You haven't bookmarked any ang yet.", Toast.LENGTH_SHORT).show();
            }
        } else {
            notNetAlert();
        }
    }
}
