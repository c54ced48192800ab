/*
 * Shows the Bhai Gurdas Vaaran titles in a two-column grid with a fast scroller and opens the
 * reader screen for the chosen entry. A tap on a grid cell, the Done key in the number box and the
 * gotoAng handler all end in goToAngClicked. That method sends a zero-based index in the "AngInt"
 * extra to ReadBhaiGurdasVaaran. Typed numbers are one-based, so they are first checked against 1
 * to 40 and then reduced by one. Leaving by the up arrow or by back goes through finish, which
 * sets the closing animation.
 */
package centra.com.srigurugranthsahibji.bhaiGurdasVaaran;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.RecyclerItemClickListener;
import centra.com.srigurugranthsahibji.helpers.AppConstants;
import centra.com.srigurugranthsahibji.pojos.AngItem;

import com.futuremind.recyclerviewfastscroll.FastScroller;

import java.util.ArrayList;
import java.util.List;

public class ListBhaiGurdasVaaran extends AppCompatActivity {

    private static final String TAG = "ListBhaiGurdasVaaran";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    FastScroller fastScroller;
    EditText angEditText;
    Typeface regular;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the up arrow, whose clicks reach onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();

        setContentView(R.layout.activity_list_gurdas_vaaran);

        regular = Typeface.createFromAsset(getAssets(), "fonts/regular.ttf");

        setTitle("Bhai Gurdas Vaaran");

        // These lookups come after setContentView, because before it findViewById returns null.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        angEditText = (EditText) findViewById(R.id.angEditText);
        fastScroller = (FastScroller) findViewById(R.id.fastscroll);

        recyclerView.setHasFixedSize(true);

        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Two spans per row, so adapter positions 0 and 1 share the first row, 2 and 3 the second,
        // and so on.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);

        //To working with grids use GridLayoutManager
        recyclerView.setLayoutManager(gridLayoutManager);

        //Add fast scroller
        fastScroller.setRecyclerView(recyclerView);

        //Attach the adapter to Recyclerview as usual
        BhaiGurdasListAdapter adapter = new BhaiGurdasListAdapter(this);
        recyclerView.setAdapter(adapter);

        //And set it to fast scroller
        fastScroller.setRecyclerView(recyclerView);

        //Set a decoration if you want
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        // The listener reports the touched cell's adapter position. That position is already
        // zero-based, so it goes straight to goToAngClicked without the range check used for typed
        // input.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                goToAngClicked(position);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));

        //Set the bubble and handle colors like this or with XML styles.. They have some default values.
        fastScroller.setBubbleColor(Color.RED);
        fastScroller.setHandleColor(Color.RED);
        fastScroller.setBubbleTextAppearance(R.style.StyledScrollerTextAppearance);

        angEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is handled and reported as consumed. Returning false for
                // other actions leaves them to the default editor behaviour.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Log.e(TAG, "onEditorAction: called.");

                    try {
                        // Empty or non-numeric text throws NumberFormatException, which is only
                        // printed, so nothing opens and no toast appears. Typing 7 passes the
                        // check and opens index 6, while 41 or 0 shows the toast.
                        int localPageTo = Integer.parseInt(angEditText.getText().toString());
                        if (localPageTo > 0 && localPageTo < 41) {
                            localPageTo = localPageTo - 1;
                            goToAngClicked(localPageTo);
                        } else {
                            new AppConstants().centralToast(ListBhaiGurdasVaaran.this, "Please input digit in between 1 and 40.");
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * The reader receives a zero-based index, so entry 1 is sent as 0 and entry 40 as 39.
     */
    private void goToAngClicked(int angInt) {
        Intent intent = new Intent(getApplicationContext(), ReadBhaiGurdasVaaran.class);
        intent.putExtra("AngInt", angInt);
        startActivity(intent);
    }

    /**
     * Builds forty AngItem objects, labelled "Ang1" through "Ang40", each with empty content.
     */
    public static List<AngItem> loadDemoColorItems(Context context) {
        List<AngItem> previewItems = new ArrayList<>();
        AngItem item;
        for (int i = 1; i <= 40; i++) {
            item = new AngItem();
            item.angNumber = "Ang" + i;
            item.content = "";
            previewItems.add(item);
        }
        return previewItems;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow closes the screen, but the method returns true for every item, so any
        // other menu item counts as handled with no action.
        if (item.getItemId() == android.R.id.home) {
            overridePendingTransition(R.anim.nothing, R.anim.slide_out);
            finish();
        }
        return true;
    }

    public void onBackPressed() {
        // Back runs the default handling first, then sets the same exit animation as the up arrow
        // before calling finish.
        super.onBackPressed();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out);
        finish();
    }

    /**
     * Activity Navigation
     **/
    @Override
    public void finish() {
        super.finish();
        // The slide-down transition applies only on API levels above GINGERBREAD_MR1 (API 10);
        // earlier platforms close with the default animation.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
            overridePendingTransition(R.anim.nothing, R.anim.slide_down);
    }

    /**
     * Takes a View parameter, the signature an XML onClick attribute expects. It applies the same
     * 1 to 40 check and the same handling of non-numeric text as the Done key.
     */
    public void gotoAng(View view) {
        try {
            int localPageTo = Integer.parseInt(angEditText.getText().toString());
            if (localPageTo > 0 && localPageTo <= 40) {
                localPageTo = localPageTo - 1;
                goToAngClicked(localPageTo);
            } else {
                new AppConstants().centralToast(ListBhaiGurdasVaaran.this, "Please input digit in between 1 and 40.");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
