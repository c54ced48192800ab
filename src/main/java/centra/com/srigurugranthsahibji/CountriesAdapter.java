/*
 * Fills a RecyclerView with one TextView row per entry of the countries_array string resource, and
 * labels the fast-scroll bubble with the same text. The list is loaded once in the constructor and
 * read by position in binding, item count and section titles. The two-argument constructor
 * delegates to the one-argument constructor and then sets isHorizontal, which decides which row
 * layout onCreateViewHolder inflates.
 */
package centra.com.srigurugranthsahibji;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;

import java.util.Arrays;
import java.util.List;

public class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.CountriesHolder>
        implements SectionTitleProvider {

    private boolean isHorizontal = false;
    private List<String> countries;
    private LayoutInflater inflater;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    public CountriesAdapter(Context context) {
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.editor = sharedPreferences.edit();

        // Arrays.asList returns a fixed-size list backed by the resource array, so the row count
        // is fixed at construction and any add or remove on it would throw.
        this.countries = Arrays.asList(context.getResources().getStringArray(R.array.countries_array));
        inflater = LayoutInflater.from(context);
    }

    public CountriesAdapter(Context context, boolean isHorizontal) {
        this(context);
        this.isHorizontal = isHorizontal;
    }

    @Override
    public CountriesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // isHorizontal only chooses the row layout. Both layouts need a TextView as their root,
        // because the holder casts itemView directly.
        View view = inflater.inflate(isHorizontal ?
                R.layout.item_country_horizontal :
                R.layout.item_country, parent, false);
        return new CountriesHolder(view);
    }

    @Override
    public void onBindViewHolder(CountriesHolder holder, int position) {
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
        // The fast scroller shows this full row text in its bubble while the handle is dragged.
        return getCountry(position).toString();
    }

    public static class CountriesHolder extends RecyclerView.ViewHolder {

        public TextView nameTv;

        public CountriesHolder(View itemView) {
            super(itemView);
            nameTv = (TextView)itemView;
        }
    }
}
