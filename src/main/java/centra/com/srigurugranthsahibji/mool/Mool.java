/*
 * Lists two bundled instrumental tracks and plays the tapped one on a loop, with a main button
 * that toggles pause and resume. A row tap releases any previous player and requests permanent
 * music audio focus. When focus is granted, it creates a looping player for that row's raw
 * resource and refreshes the list so the playing row is highlighted. The focus listener pauses on
 * a transient loss, resumes on regain and releases on a permanent loss. releaseMediaPlayer, which
 * also runs on destroy, frees the player and gives focus back. The player, the current title and
 * the adapter are shared between the activity, the listener and the row holders.
 */
package centra.com.srigurugranthsahibji.mool;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import centra.com.srigurugranthsahibji.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.jmedeisis.draglinearlayout.DragLinearLayout;

import java.util.ArrayList;

public class Mool extends AppCompatActivity {

    private static final String TAG = "Listing";
    private static final int STORAGE_CODE = 1313;
    RecyclerAdapter adapter;
    private MediaPlayer mediaPlayer;
    ArrayList<RawTitle> arrayList;
    private LinearLayoutManager mLinearLayoutManager;
    private RequestManager glide;
    @BindView(R.id.playMain)
    ImageView playMain;
    @BindView(R.id.currentPlaying)
    TextView currentPlaying;
    @BindView(R.id.mainFrame)
    DragLinearLayout mainFrame;


    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    private ProgressBar loadingBar;
    private RecyclerView recyclerView;
    private AudioManager audioManager;

    boolean moolMantarToCount = false;
    /**
     * Registered by the row tap's requestAudioFocus call and unregistered by releaseMediaPlayer.
     * It acts on whatever player the field holds at the time the callback runs.
     */
    AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                    focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                // Pause playback because your Audio Focus was
                // temporarily stolen, but will be back soon.
                // i.e. for a phone call
                mediaPlayer.pause();
                playMain.setImageResource(R.drawable.pla);
                // Rewinding after the pause means that when focus returns, playback restarts from
                // the beginning of the track instead of from where it stopped.
                mediaPlayer.seekTo(0);
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // Resume playback, because you hold the Audio Focus
                // again!
                // i.e. the phone call has ended
                mediaPlayer.start();
                playMain.setImageResource(R.drawable.pause);
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // Stop playback, because you lost the Audio Focus.
                // i.e. the user started some other playback app
                // And release the MediaPlayer!
                releaseMediaPlayer();
            }
        }
    };
    Context context;
    /**
     * Title of the last tapped row. onBindViewHolder compares it with each row's title to pick the
     * highlight, and the empty initial value matches no row.
     */
    String currentPlayingAudio = "";
    int counted = 0;
    String mainType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_unlimited_audio);
        glide = Glide.with(getApplicationContext());
        context = this;

        // Binding has to follow setContentView so the annotated views exist, because playMain gets
        // its listener right below.
        ButterKnife.bind(this);
        this.setTitle("Mool Mantar");

        arrayList = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = sharedPreferences.edit();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // The button toggles pause and resume on the existing player. It never creates one, so
        // nothing happens before a track is chosen.
        playMain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // No player until a track is picked, or after it was released
                if (mediaPlayer == null) {
                    return;
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playMain.setImageResource(R.drawable.pla);
                } else if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    playMain.setImageResource(R.drawable.pause);
                }
            }
        });
        nextStep();

        setBack();

        mainFrame = findViewById(R.id.mainFrame);
        // Each direct child of the frame is made draggable, using the child itself as its drag
        // handle.
        for (int i = 0; i < mainFrame.getChildCount(); i++) {
            View v = mainFrame.getChildAt(i);
            mainFrame.setViewDraggable(v, v);
        }
    }

    private void nextStep() {


        // List order fixes row positions: the Mool Mantar track is row 0 and Simran is row 1. Row
        // taps read the title and raw resource back by position.
        arrayList.add(new RawTitle("Mool Mantar (Instrumental)", R.raw.mool_mantar_instrumental));
        arrayList.add(new RawTitle("Simran (Slow Insrumental)", R.raw.wahegur_slow_instrumental));
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        adapter = new RecyclerAdapter();
        // The list starts fully transparent and fades in as alpha is animated up by 1.
        recyclerView.setAlpha(0);
        recyclerView.setAdapter(adapter);
        recyclerView.animate().alphaBy(1);
        recyclerView.setLayoutManager(mLinearLayoutManager);
    }

    /**
     * Takes a View so it can be used as a click handler, and simply closes the activity.
     */
    public void finishIt(View view) {
        finish();
    }

    public void change(View view) {
        Toast.makeText(context, "Weheguru", Toast.LENGTH_SHORT).show();
        setBack();
    }

    private void setBack() {


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the activity's arrayList and currentPlayingAudio directly. Row clicks are handled by
     * MyViewHolder, not by this adapter's own onClick.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> implements View.OnClickListener {
        private LayoutInflater inflater;

        public RecyclerAdapter() {
            inflater = LayoutInflater.from(getApplicationContext());
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e(TAG, "onCreateViewHolder: ");
            View view = inflater.inflate(R.layout.item_offline, parent, false);

            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            Log.e(TAG, "onBindViewHolder: postion: " + (position));
            RawTitle rawTitle = arrayList.get(position);
            holder.name.setText(rawTitle.getTitle());
            if (rawTitle.getTitle().equals(currentPlayingAudio)) {
                holder.name.setTextColor(Color.BLUE);
                setTitle("Simran (Slow Instrumental)");

                holder.play.setImageResource(R.drawable.pause);
            } else {
                holder.name.setTextColor(Color.BLACK);
                setTitle("Mool Mantar (Instrumental)");

                holder.play.setImageResource(R.drawable.pla);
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
         * Only the row's layout gets the click listener, so taps on the name or icon count only if
         * they reach the layout.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            LinearLayout layout;
            TextView name;
            ImageView play;
            String typeName;


            public MyViewHolder(View view) {
                super(view);
                layout = (LinearLayout) view.findViewById(R.id.layout);
                name = (TextView) view.findViewById(R.id.name);
                play = (ImageView) view.findViewById(R.id.play);
                layout.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {

                if (view.getId() == R.id.layout) {
                    // Any title containing "Mool" sets the flag, so row 0 sets it to true and row
                    // 1 sets it to false.
                    if (arrayList.get(getAdapterPosition()).getTitle().contains("Mool")) {
                        moolMantarToCount = true;
                    } else {
                        moolMantarToCount = false;
                    }
                    // The main play button becomes visible once any row is tapped, even if focus
                    // is later refused.
                    playMain.setVisibility(View.VISIBLE);
                    if (mediaPlayer != null) {
                        // Releases any previous player before a new one is created for the tapped
                        // row.
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    Log.e(TAG, "onClick: positon tapped: " + (getAdapterPosition()));
                    // The title is updated before focus is requested. The rebind that moves the
                    // highlight happens only on the granted path.
                    currentPlayingAudio = arrayList.get(getAdapterPosition()).getTitle();
                    currentPlaying.setText(currentPlayingAudio);
                    // Request audio focus for playback
                    int result = audioManager.requestAudioFocus(afChangeListener,
                            // Use the music stream.
                            AudioManager.STREAM_MUSIC,
                            // Request permanent focus.
                            AudioManager.AUDIOFOCUS_GAIN);

                    // Playback starts only when focus is granted. If it is refused, the previous
                    // player stays released and nothing plays.
                    if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        // Start playback.
                        mediaPlayer = MediaPlayer.create(context, arrayList.get(getAdapterPosition()).getRaw());
                        // Looping keeps the track repeating until it is paused, released or
                        // replaced by another tap.
                        mediaPlayer.setLooping(true);
                        mediaPlayer.start();
                        playMain.setImageResource(R.drawable.pause);
                        // Rebinds every row so the highlight and icons follow the new
                        // currentPlayingAudio.
                        adapter.notifyDataSetChanged();
                    }
                }
                // This is skipped when focus was refused, because the player was nulled earlier
                // and not recreated.
                if (mediaPlayer != null) {
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            releaseMediaPlayer();
                        }
                    });
                }

            }

        }
    }

    /**
     * The null check makes repeated calls harmless, and focus is abandoned only when a player
     * actually existed.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();

            /* set the player to null. */
            mediaPlayer = null;

            // Abandon audio focus once the player is released
            audioManager.abandonAudioFocus(afChangeListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Rebinding on resume brings row highlights back in line with currentPlayingAudio.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback and gives up audio focus when the activity is destroyed, so audio does
        // not outlive the screen.
        releaseMediaPlayer();
    }
}
