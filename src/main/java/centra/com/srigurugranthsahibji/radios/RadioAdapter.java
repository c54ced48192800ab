/*
 * Binds a list of Channel objects to item_radio rows, each showing a channel name and its logo.
 * onCreateViewHolder inflates the row with the inflater taken from the constructor's context.
 * RadiosHolder looks up the two views once, and onBindViewHolder fills them for each position.
 */
package centra.com.srigurugranthsahibji.radios;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import centra.com.srigurugranthsahibji.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class RadioAdapter extends RecyclerView.Adapter<RadioAdapter.RadiosHolder> {

    /**
     * The list is held as passed in, not copied. getItemCount and binding read it directly, so
     * changes to it only show after a notify call.
     */
    private List<Channel> radios;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private LayoutInflater inflater;

    public RadioAdapter(Context ctx, List<Channel> radios) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        editor = sharedPreferences.edit();
        this.radios = radios;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public RadiosHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_radio, parent, false);
        return new RadiosHolder(view);
    }

    @Override
    public void onBindViewHolder(RadiosHolder holder, int position) {
        holder.radioTitle1.setText(radios.get(position).getName());
        // The radio_ drawable appears while the logo loads and stays in place if loading fails.
        Glide.with(holder.itemView.getContext())
                .load(radios.get(position).getLogo())
                .placeholder(R.drawable.radio_)
                .error(R.drawable.radio_)
                .into(holder.radioImage);
    }

    @Override
    public int getItemCount() {
        return radios.size();
    }

    /**
     * Static, so it keeps no reference to the adapter. Its views are found once per inflated row
     * and reused on every rebind.
     */
    public static class RadiosHolder extends RecyclerView.ViewHolder {
        public TextView radioTitle1;
        public ImageView radioImage;

        public RadiosHolder(View itemView) {
            super(itemView);
            radioImage = (ImageView) itemView.findViewById(R.id.radioImage);
            radioTitle1 = (TextView) itemView.findViewById(R.id.radioTitle1);
        }
    }
}
