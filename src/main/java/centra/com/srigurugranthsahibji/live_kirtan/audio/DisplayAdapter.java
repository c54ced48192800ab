/*
 * Binds each DisplayHelperRadio to an item_radio cell: the name goes to a TextView, and Glide
 * loads the thumbnail address into the ImageView. The list is kept as given, so it decides the
 * order and count of cells.
 */
package centra.com.srigurugranthsahibji.live_kirtan.audio;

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
 * The radio grid's cells (RadioList): each radio's name and thumbnail.
 */
public class DisplayAdapter extends RecyclerView.Adapter<DisplayAdapter.Holder> {
    private final Context context;
    private final List<DisplayHelperRadio> radios;

    public DisplayAdapter(Context context, List<DisplayHelperRadio> radios) {
        this.context = context;
        this.radios = radios;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_radio, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DisplayHelperRadio radio = radios.get(position);
        holder.name.setText(radio.getName());
        // radio_ shows while the image loads and again if loading fails, so a bad or missing link
        // still shows the stock radio image.
        Glide.with(context).load(radio.getThumbnail()).placeholder(R.drawable.radio_).error(R.drawable.radio_).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return radios == null ? 0 : radios.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView thumbnail;

        Holder(View itemView) {
            super(itemView);
            // item_radio must contain views with these two ids, since findViewById returns null
            // otherwise.
            name = itemView.findViewById(R.id.radioTitle1);
            thumbnail = itemView.findViewById(R.id.radioImage);
        }
    }
}
