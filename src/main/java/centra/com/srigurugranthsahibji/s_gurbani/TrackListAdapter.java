/*
 * Binds AudioHelper tracks to rows showing the title and an artist image and name from
 * AppDatabase. Thumbnails are grayscale in night mode, and each row fades in as it is bound. A
 * long press passes the track's audio id to updateLastTrack and removes the row at the holder's
 * current adapter position. The adapter keeps the caller's list itself, so removals show there as
 * well.
 */
package centra.com.srigurugranthsahibji.s_gurbani;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.helpers.AppConstants;
import centra.com.srigurugranthsahibji.helpers.AppDatabase;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.List;

public class TrackListAdapter extends RecyclerView.Adapter<TrackListAdapter.MyViewHolder> {
    AppDatabase mainDb;
    private Context mContext;
    private List<AudioHelper> albumList;
boolean isNight;
    RecyclerView recyclerView;
    public final String NO_IMAGE_URL = "https://no-image-host.example/no_image.jpg";
    /**
     * Holds the views of one audio_item_track row; nikku carries both the fade-in and the
     * long-press handler.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, artistTitle;
        ImageView icon_artist;
        LinearLayout nikku;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            artistTitle = (TextView) view.findViewById(R.id.artistTitle);
            icon_artist = (ImageView) view.findViewById(R.id.icon_artist);
            nikku = (LinearLayout) view.findViewById(R.id.nikku);
        }
    }
    public TrackListAdapter(Context mContext, List<AudioHelper> albumList, AppDatabase mainDb, boolean isNight, RecyclerView recyclerView) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.mainDb = mainDb;
        this.isNight = isNight;
this.recyclerView = recyclerView;
    }
    @Override
    public TrackListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_item_track, parent, false);
        return new TrackListAdapter.MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final TrackListAdapter.MyViewHolder holder, final int position) {
        final AudioHelper album = albumList.get(position);
        // The lookup runs on each bind, keyed by artist id. Entries 0 and 1 are both used, so the
        // array must hold at least two.
        String[] artistImageNames=mainDb.returnArtistImageName(album.getARTIST_NID());
            /*0-Artist image to show in thumbnail.
            1-Title of artist.*/
        String artistImageUrl=artistImageNames[0];
        Glide.with(mContext).load(artistImageUrl).into(holder.icon_artist);
        holder.title.setText(album.getNODE_TITLE());
        // Saturation 0 makes the thumbnail grayscale. isNight never changes after construction, so
        // all rows match.
        if (isNight){
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            holder.icon_artist.setColorFilter(filter);
        }
        holder.artistTitle.setText(artistImageNames[1]);
        // The 500 ms fade-in plays on every bind, so recycled rows fade in again while scrolling.
        // Any exception is printed and binding continues.
        try {
            YoYo.with(Techniques.FadeIn)
                    .duration(500)
                    .playOn(holder.nikku);

        }catch (Exception e){
            e.printStackTrace();
        }

        holder.nikku.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
           final int pos = holder.getAdapterPosition();
           // NO_POSITION means the holder has no valid adapter position, for example while a
           // removal is still pending, so the press is ignored.
           if (pos == RecyclerView.NO_POSITION) {
               return false;
           }
           // The toast appears before the database update, so it shows even if that call fails.
           new AppConstants().centralToast(mContext,"Removed");

                mainDb.updateLastTrack(album.getAUDIO_NID());
                notifyItemChanged(pos);
                // pos is read from the holder at the time of the long press, so it reflects any
                // earlier removals. The following rows are rebound after the list shifts by one.
                albumList.remove(pos);
                notifyItemRemoved(pos);
                notifyItemRangeChanged(pos, albumList.size());
                // False leaves the long press unconsumed.
                return false;
            }
        });
    }
    @Override
    public int getItemCount() {
        // The count is read from the held list, so it reflects removals at once.
        return albumList.size();
    }
}
