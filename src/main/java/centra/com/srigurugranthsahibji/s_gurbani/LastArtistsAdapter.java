/*
 * Adapter for a history-style artist list whose rows are removed on a long press. Each card loads
 * either a placeholder or the artist's image with Glide, shown in grayscale in night mode. A long
 * press first makes a database update chosen by whichType, then drops the row from albumList.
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

import java.util.List;

public class LastArtistsAdapter extends RecyclerView.Adapter<LastArtistsAdapter.MyViewHolder> {
    public final String NO_IMAGE_URL = "https://media.example/no_image.jpg";
    private Context mContext;
    private List<DisplayHelperGlide> albumList;
    /**
     * Checked against the nid exactly as stored, with no prefix removed.
     */
    List<String> nodeIdNoimage;
    boolean isNight;
    String TAG = "LastArtistAdapter";
    AppDatabase mainDb;
    /**
     * Picks the database update on a long press: "searchedLastArtists" or "lastArtists". Any other
     * value only removes the row from the list.
     */
    String whichType;
    RecyclerView recyclerView;

    public LastArtistsAdapter(Context mContext, List<DisplayHelperGlide> albumList, List<String> nodeIdNoimage, boolean isNight, AppDatabase mainDb, String whichType, RecyclerView recyclerView) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.nodeIdNoimage = nodeIdNoimage;
        this.isNight = isNight;
        this.mainDb = mainDb;
        this.whichType = whichType;
        this.recyclerView = recyclerView;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        ImageView ken;
        LinearLayout layoutM;


        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            ken = (ImageView) view.findViewById(R.id.ken);
            layoutM = (LinearLayout) view.findViewById(R.id.layoutM);
        }


    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.history_card_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // album is final so the long-press listener acts on the artist bound here.
        final DisplayHelperGlide album = albumList.get(position);

        if (nodeIdNoimage.contains(albumList.get(position).getNid())) {
            //it means that this singh doesn't have associtated image on sikhnet
            Glide.with(mContext)
                    .load("https://media.example/no_image.jpg")
                    .into(holder.ken);
        } else {
            Glide.with(mContext)
                    .load(album.getImage_filename())
                    .into(holder.ken);
        }

        holder.title.setText(album.getTitle());

        if (isNight) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            holder.ken.setColorFilter(filter);
        }

        //on longClick does the work of deletion

        holder.layoutM.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new AppConstants().centralToast(mContext, "Removed");
                if (whichType.equals("searchedLastArtists")) {
                    mainDb.updateLastArtist(album.getNid());

                } else if (whichType.equals("lastArtists")) {
                    mainDb.updateArtistTagLiking(album.getNid());

                }

                notifyItemChanged(position);
                // Removes the item from the list passed to the constructor, so the caller's list
                // shrinks too.
                albumList.remove(position);

                notifyItemRemoved(position);
                notifyItemRangeChanged(position, albumList.size());

                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }


    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
