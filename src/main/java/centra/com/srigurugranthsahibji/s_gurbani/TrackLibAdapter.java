/*
 * Binds a list of AudioHelper tracks to RecyclerView rows. Each row shows the track title, plus an
 * artist image and name looked up in AppDatabase by the track's artist id. The constructor keeps
 * the caller's list rather than a copy, so removals made here change that list too. A long press
 * on a row passes the track's audio id to updateLibLIkeTrack, shows a toast, and removes the row
 * from both the list and the display.
 */
package centra.com.srigurugranthsahibji.s_gurbani;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.Log;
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

import java.util.List;

public class TrackLibAdapter extends RecyclerView.Adapter<TrackLibAdapter.MyViewHolder> {
    String TAG="TrackLibAdapter";
    AppDatabase mainDb;
    private Context mContext;
    private List<AudioHelper> albumList;
    boolean isNight;
    RecyclerView recyclerView;
    public final String NO_IMAGE_URL = "https://no-image-host.example/no_image.jpg";
    /**
     * Caches the views of one audio_item_track row; nikku is the layout that receives the long
     * press.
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
    public TrackLibAdapter(Context mContext, List<AudioHelper> albumList, AppDatabase mainDb, boolean isNight, RecyclerView recyclerView) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.mainDb = mainDb;
        this.isNight = isNight;
        this.recyclerView = recyclerView;
    }
    @Override
    public TrackLibAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_item_track, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final TrackLibAdapter.MyViewHolder holder, final int position) {
        final AudioHelper album = albumList.get(position);
        // This database lookup runs on every bind, keyed by artist id. Indexes 0 and 1 are both
        // read, so the returned array needs at least two entries.
        String[] artistImageNames=mainDb.returnArtistImageName(album.getARTIST_NID());
            /*0-Artist image to show in thumbnail.
            1-Title of artist.*/
        String artistImageUrl=artistImageNames[0];
        // Glide loads the image off the main thread and sets it on the ImageView when ready, tied
        // to mContext's lifecycle.
        Glide.with(mContext).load(artistImageUrl).into(holder.icon_artist);
        holder.title.setText(album.getNODE_TITLE());
        // isNight is fixed at construction, so every bound row is filtered or none is. Saturation
        // 0 turns the thumbnail grayscale.
        if (isNight){
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            holder.icon_artist.setColorFilter(filter);
        }
        holder.artistTitle.setText(artistImageNames[1]);
        holder.nikku.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A failure in the update or the list change is printed and logged, and the steps
                // after the failing one are skipped.
                try {
                    mainDb.updateLibLIkeTrack(album.getAUDIO_NID());
                    new AppConstants().centralToast(mContext,"Removed");
                    // Removing from the list before notifying lets RecyclerView animate the
                    // removal and rebind the rows from this position on, whose indexes have moved
                    // up by one.
                    albumList.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, albumList.size());
                }catch (Exception e){
                    e.printStackTrace();
                    Log.e(TAG, "onLongClick: error due to : "+e.toString());
                }


                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }
    @Override
    public int getItemCount() {
        // The count follows the held list, so it drops by one after each removal.
        return albumList.size();
    }
}
