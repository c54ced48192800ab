/*
 * Supplies the string array resource gurdas_list_array to a RecyclerView, one TextView per entry,
 * and reports each entry's text as the fast-scroll bubble title. The list is loaded once in the
 * constructor, and getItemCount, onBindViewHolder and getSectionTitle all index that same list by
 * adapter position.
 */
package centra.com.srigurugranthsahibji.bhaiGurdasVaaran;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import centra.com.srigurugranthsahibji.R;

import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;

import java.util.Arrays;
import java.util.List;

public class BhaiGurdasListAdapter extends RecyclerView.Adapter<BhaiGurdasListAdapter.CountriesHolder> implements SectionTitleProvider {

    /**
     * Built with Arrays.asList over the resource array, so its size is fixed, and valid positions
     * run from 0 to size minus one.
     */
    private List<String> countries;
    /**
     * Chooses between the horizontal and the default item layout when rows are inflated, so it has
     * to be set before the first onCreateViewHolder call, as the two-argument constructor does.
     */
    private boolean isHorizontal = false;

    private LayoutInflater inflater;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    public BhaiGurdasListAdapter(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        countries = Arrays.asList(context.getResources().getStringArray(R.array.gurdas_list_array));
        inflater = LayoutInflater.from(context);
    }

    /**
     * Runs the one-argument constructor first so the list and inflater exist, then applies the
     * layout choice.
     */
    public BhaiGurdasListAdapter(Context context, boolean isHorizontal) {
        this(context);
        this.isHorizontal = isHorizontal;
    }

    @Override
    public CountriesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only so the root gets its layout params, with attachToRoot false
        // because RecyclerView attaches the view itself.
        View view = inflater.inflate(
                isHorizontal ? R.layout.item_country_horizontal : R.layout.item_country, parent, false);
        return new CountriesHolder(view);
    }

    @Override
    public void onBindViewHolder(CountriesHolder holder, final int position) {
        holder.nameTv.setText(getCountry(position));
    }

    private String getCountry(int position) {
        return countries.get(position);
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public String getSectionTitle(int position) {
        // The fast scroller shows the full entry text in its bubble for the item at this position.
        return getCountry(position).toString();
    }

    public static class CountriesHolder extends RecyclerView.ViewHolder {
        public TextView nameTv;

        public CountriesHolder(View itemView) {
            super(itemView);
            // The item layout's root view must itself be a TextView, or this cast throws
            // ClassCastException.
            nameTv = (TextView) itemView;
        }
    }

}
