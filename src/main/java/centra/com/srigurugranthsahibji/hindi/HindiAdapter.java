/*
 * Adapter for the Ang list. It takes its items from list_hindi.loadDemoColorItems once, in the
 * constructor, and uses each item's angNumber both as the row text and as the fast-scroll section
 * title.
 */
package centra.com.srigurugranthsahibji.hindi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.pojos.AngItem;

import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;

import java.util.List;

/**
 * One row per Ang of the Hindi darpan ("Ang1" to "Ang1430"); row p is Ang p+1. The fast scroller's
 * bubble shows the row's label.
 */
public class HindiAdapter extends RecyclerView.Adapter<HindiAdapter.AngHolder> implements SectionTitleProvider {

    private final List<AngItem> angs;
    private final LayoutInflater inflater;

    public HindiAdapter(Context context) {
        // Loaded only here and never reloaded, so the row count is fixed for the adapter's life.
        angs = list_hindi.loadDemoColorItems(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AngHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AngHolder(inflater.inflate(R.layout.item_country, parent, false));
    }

    @Override
    public void onBindViewHolder(AngHolder holder, int position) {
        holder.nameTv.setText(angs.get(position).angNumber);
    }

    @Override
    public int getItemCount() {
        return angs.size();
    }

    @Override
    public String getSectionTitle(int position) {
        // Uses the same text as the row, so the bubble matches the row under it.
        return angs.get(position).angNumber;
    }

    static class AngHolder extends RecyclerView.ViewHolder {
        final TextView nameTv;

        AngHolder(View itemView) {
            super(itemView);
            // item_country's root must itself be a TextView, since the whole row view is cast to
            // one.
            nameTv = (TextView) itemView;
        }
    }
}
