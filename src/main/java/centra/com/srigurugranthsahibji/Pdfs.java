/*
 * Shows a full-screen list of documents and opens the chosen one in an external app. onCreate
 * builds six IconTitle entries, wraps them in the inner RecyclerAdapter and fades the list in.
 * Each MyViewHolder listens for taps on its own row layout. On a tap it switches on the row's
 * title string and starts an ACTION_VIEW intent with that document's Firebase Storage URL. The
 * "proUser" shared preference is read on every bind and decides both the lock icon on some
 * positions and the row tinting.
 */
package centra.com.srigurugranthsahibji;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class Pdfs extends AppCompatActivity {

    private static final String TAG = "Pdfs";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private LinearLayoutManager mLinearLayoutManager;
    View view;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    ArrayList<IconTitle> listIconTitle;
    RecyclerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.pdfs);
        setTitle("PDF");
        // ButterKnife.bind must run after setContentView, because it looks up R.id.recyclerView in
        // the inflated layout. If it ran earlier, recyclerView would stay null and the
        // setVisibility call below would throw.
        ButterKnife.bind(this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = sharedPreferences.edit();

        listIconTitle = new ArrayList<>();
        // Every entry is unlocked and uses the same drawable. The title strings also serve as keys
        // for the switch in MyViewHolder, so they must match its case labels character for
        // character, including the double space in the last entry.
        listIconTitle.add(new IconTitle("Sri Guru Granth Sahib Ji (pdf)", R.drawable.granth_sahib, false));
        listIconTitle.add(new IconTitle("\u0a17\u0a41\u0a30\u0a2c\u0a3e\u0a23\u0a40 \u0a26\u0a3e \u0a38\u0a3c\u0a41\u0a71\u0a27 \u0a09\u0a1a\u0a3e\u0a30\u0a28 \u0a07\u0a38 \u0a24\u0a30\u0a4d\u0a39\u0a3e\u0a02 (pdf)", R.drawable.granth_sahib, false));
        listIconTitle.add(new IconTitle("\u0a38\u0a4d\u0a30\u0a40 \u0a17\u0a41\u0a30\u0a42 \u0a17\u0a4d\u0a30\u0a70\u0a25 \u0a38\u0a3e\u0a39\u0a3f\u0a2c \u0a1c\u0a40 \u0a26\u0a47 \u0a2a\u0a3e\u0a20\u0a3e\u0a02 \u0a26\u0a40 \u0a2e\u0a30\u0a2f\u0a3e\u0a26\u0a3e", R.drawable.granth_sahib, false));
        listIconTitle.add(new IconTitle("\u0a5e\u0a30\u0a40\u0a26\u0a15\u0a4b\u0a1f \u0a35\u0a3e\u0a32\u0a3e \u0a1f\u0a40\u0a15\u0a3e(pdf)", R.drawable.granth_sahib, false));
        listIconTitle.add(new IconTitle("\u0a5b\u0a2b\u0a30\u0a28\u0a3e\u0a2e\u0a39 \u0a2b\u0a24\u0a39\u0a28\u0a3e\u0a2e\u0a39 (pdf)", R.drawable.granth_sahib, false));
        listIconTitle.add(new IconTitle("Khalse Di 101 ArdasBook Giani Thakur Singh Ji  (pdf)", R.drawable.granth_sahib, false));

        mLinearLayoutManager = new LinearLayoutManager(this);
        adapter = new RecyclerAdapter(listIconTitle);

        recyclerView.setVisibility(View.VISIBLE);
        // Alpha is set to 0 first so that alphaBy(1.0f) animates it from 0 to 1; otherwise the
        // list would already be opaque and the fade would have nothing to show.
        recyclerView.setAlpha(0.0f);

        recyclerView.setAdapter(adapter);
        // Fade the list in
        recyclerView.animate().alphaBy(1.0f);
        recyclerView.setLayoutManager(mLinearLayoutManager);
    }

    /**
     * Binds IconTitle rows to the icon_title layout. Its own onClick is empty; taps are handled
     * row by row in MyViewHolder.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> implements View.OnClickListener {

        private LayoutInflater inflater = LayoutInflater.from(Pdfs.this);
        ArrayList<IconTitle> arrayList;

        public RecyclerAdapter(ArrayList<IconTitle> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public RecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(
                    R.layout.icon_title, parent, false);
            MyViewHolder viewHolder = new MyViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerAdapter.MyViewHolder holder, int position) {

            Log.e(TAG, "onBindViewHolder: postion: " + position);
            final IconTitle title = arrayList.get(position);

            holder.title.setText(arrayList.get(position).getTitle());
            holder.icon.setImageResource(arrayList.get(position).getIcon());

            // A locked row shows the lock icon and dims its title to 60% opacity. An unlocked row
            // only hides the icon.
            if (title.isLocked) {
                holder.lock.setVisibility(View.VISIBLE);
                holder.title.setAlpha(0.6f);
            } else {
                holder.lock.setVisibility(View.GONE);
            }

            // lock some lines if user is not pro member
            if (position == 9 || position == 10 || position == 11) {
                if (!sharedPreferences.getBoolean("proUser", false)) {
                    holder.lock.setVisibility(View.VISIBLE);
                } else {
                    holder.lock.setVisibility(View.GONE);
                }
            }

            // Pro users get alternating tints: even positions such as 0 and 2 get #fffff4, and odd
            // positions such as 1 and 3 get #f4ffff. Rows are not tinted here for other users.
            if (sharedPreferences.getBoolean("proUser", false)) {
                if (position % 2 == 0) {
                    holder.layout.setBackgroundColor(Color.parseColor("#fffff4"));
                } else {
                    holder.layout.setBackgroundColor(Color.parseColor("#f4ffff"));
                }
            }

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        @Override
        public void onClick(View view) {

        }

        /**
         * The whole row layout, not just the title, is the tap target, because the constructor
         * registers the holder as its click listener.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


            LinearLayout layout;
            TextView title;
            ImageView icon, lock;
            String typeName;

            public MyViewHolder(View itemView) {
                super(itemView);
                layout = itemView.findViewById(R.id.layout);
                title = itemView.findViewById(R.id.title);
                icon = itemView.findViewById(R.id.ragiIcon);
                lock = itemView.findViewById(R.id.lock);
                layout.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // The lookup uses this holder's current position and reads the title field
                // directly. Matching is on the exact string, so an entry whose title has no case
                // here starts nothing when tapped.
                switch (arrayList.get(getPosition()).title) {

                    case "Sri Guru Granth Sahib Ji (pdf)":
                        // ACTION_VIEW with an https URI hands the link to whatever app can handle
                        // it, such as a browser or PDF viewer; nothing is downloaded by this
                        // activity. startActivity throws ActivityNotFoundException if no app can
                        // handle the link.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/pdfs%2Fsggs(accurate).pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN"));
                        startActivity(intent);
                        break;

                    case "\u0a17\u0a41\u0a30\u0a2c\u0a3e\u0a23\u0a40 \u0a26\u0a3e \u0a38\u0a3c\u0a41\u0a71\u0a27 \u0a09\u0a1a\u0a3e\u0a30\u0a28 \u0a07\u0a38 \u0a24\u0a30\u0a4d\u0a39\u0a3e\u0a02 (pdf)":
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/pdfs%2FgurbaniDaShudhUcharan.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN"));
                        startActivity(intent);
                        break;
                    case "\u0a5e\u0a30\u0a40\u0a26\u0a15\u0a4b\u0a1f \u0a35\u0a3e\u0a32\u0a3e \u0a1f\u0a40\u0a15\u0a3e(pdf)":
                        // Non-ASCII file names appear in the path as percent-encoded UTF-8 bytes.
                        // %2F is an encoded slash that keeps the folder and file name inside one
                        // object path segment.
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/pdfs%2F%E0%A9%9E%E0%A8%B0%E0%A9%80%E0%A8%A6%E0%A8%95%E0%A9%8B%E0%A8%9F%20%E0%A8%B5%E0%A8%BE%E0%A8%B2%E0%A8%BE%20%E0%A8%9F%E0%A9%80%E0%A8%95%E0%A8%BE%20.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN"));
                        startActivity(intent);
                        break;
                    case "\u0a5b\u0a2b\u0a30\u0a28\u0a3e\u0a2e\u0a39 \u0a2b\u0a24\u0a39\u0a28\u0a3e\u0a2e\u0a39 (pdf)":
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/pdfs%2F%E0%A9%9B%E0%A8%AB%E0%A8%B0%E0%A8%A8%E0%A8%BE%E0%A8%AE%E0%A8%B9%20%E0%A8%AB%E0%A8%A4%E0%A8%B9%E0%A8%A8%E0%A8%BE%E0%A8%AE%E0%A8%B9%20.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN"));
                        startActivity(intent);
                        break;
                    case "Khalse Di 101 ArdasBook Giani Thakur Singh Ji  (pdf)":
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/pdfs%2FKhalse%20Di%20101%20ArdasBook%20Giani%20Thakur%20Singh%20Ji%20.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN"));
                        startActivity(intent);
                        break;

                }
            }

        }


    }

    /**
     * The action bar's Up arrow finishes this activity. Other items go to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Holds one row: title text, drawable resource id and lock flag. Because it is a non-static
     * inner class, each instance keeps a reference to the enclosing Pdfs activity.
     */
    public class IconTitle {
        int icon;
        public String title;
        boolean isLocked;

        public IconTitle(String title, int icon, boolean isLocked) {
            this.title = title;
            this.icon = icon;
            this.isLocked = isLocked;
        }

        public boolean isLocked() {
            return isLocked;
        }

        public void setLocked(boolean locked) {
            isLocked = locked;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }
    }
}
