/*
 * Binds a list of artists to cards: onCreateViewHolder inflates the card layout, and
 * onBindViewHolder takes the artist at the position, chooses its image and loads it with Glide.
 * Both lists are kept by reference, so a caller that changes them must notify the adapter itself.
 */
package centra.com.srigurugranthsahibji.s_gurbani;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import centra.com.srigurugranthsahibji.R;

/**
 * A row of artist cards (image and name); artists listed in nodeIdNoimage get the no-image picture.
 */
public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.MyViewHolder> {
    private final Context mContext;
    private final List<DisplayHelperGlide> albumList;
    /**
     * Ids of artists whose own image is not used; it must not be null, because every bind calls
     * contains on it.
     */
    private final List<String> nodeIdNoimage;

    public PlaylistAdapter(Context mContext, List<DisplayHelperGlide> albumList, List<String> nodeIdNoimage) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.nodeIdNoimage = nodeIdNoimage;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView ken;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            ken = view.findViewById(R.id.ken);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.history_card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DisplayHelperGlide album = albumList.get(position);
        // An id found in nodeIdNoimage takes precedence over the artist's image_filename, even
        // when that is set.
        String image = nodeIdNoimage.contains(album.getNid()) ? "https://media.example/no_image.jpg" : album.getImage_filename();
        Glide.with(mContext).load(image).into(holder.ken);
        holder.title.setText(album.getTitle());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows nothing instead of failing.
        return albumList == null ? 0 : albumList.size();
    }
}
