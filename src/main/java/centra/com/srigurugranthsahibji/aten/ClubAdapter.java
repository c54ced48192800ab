/*
 * Binds a list of AttendanceObject to table rows. Each club_item row is a ViewGroup whose children
 * are filled in index order from thirteen fields of its AttendanceObject. The constructor keeps
 * the list it is given rather than a copy, so the table follows that list once the adapter is
 * notified.
 */
package centra.com.srigurugranthsahibji.aten;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import centra.com.srigurugranthsahibji.R;

import java.util.ArrayList;

/**
 * One row of the report table per saved day. Cells are read as HTML, so the header row's "<b>"
 * shows bold.
 */
public class ClubAdapter extends RecyclerView.Adapter<ClubAdapter.RowHolder> {
    private final LayoutInflater inflater;
    private final ArrayList<AttendanceObject> rows;

    public ClubAdapter(Context context, ArrayList<AttendanceObject> rows) {
        this.inflater = LayoutInflater.from(context);
        this.rows = rows;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(inflater.inflate(R.layout.club_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        AttendanceObject row = rows.get(position);
        // The array's order is the column order: values[0] goes to child 0, so club_item must have
        // at least thirteen TextView children in the same order.
        String[] values = {row.getDate_(), row.getAttendanceStatus(), row.getJapjiSahib(), row.getJaapSahib(),
                row.getShabadHazaare(), row.getTavPrasadSvaiye(), row.getChaupaiSahib(), row.getAnandSahib(),
                row.getSukhmaniSahib(), row.getSimranSadhna(), row.getSimranSadhnaTime(), row.getRehrasSahib(),
                row.getKirtanSohila()};
        // The row's root view holds the cells as its children.
        ViewGroup cells = (ViewGroup) holder.itemView;
        for (int i = 0; i < values.length; i++) {
            ((TextView) cells.getChildAt(i)).setText(Html.fromHtml(values[i], Html.FROM_HTML_MODE_LEGACY));
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
