/*
 * Shows a list of NameIcon quotes in a RecyclerView, alternating two row layouts by position
 * parity and numbering each row from 1. getItemViewType picks the layout, onCreateViewHolder
 * inflates it and builds the matching holder, and onBindViewHolder repeats the same parity test to
 * cast the holder back, so the two tests must stay identical. Only rows built from quote_item
 * respond to taps; they share their quote as plain text through the context saved during holder
 * creation.
 */
package centra.com.srigurugranthsahibji.multi_items;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import centra.com.srigurugranthsahibji.R;

import java.util.List;

public class MultiItemAdapter extends RecyclerView.Adapter {

    List<NameIcon> users;
    Context context;

    public MultiItemAdapter(List<NameIcon> users) {
        this.users = users;
    }

    @Override
    public int getItemViewType(int position) {
        if (position % 2 == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for the click handler, which starts the share activity from it; it is set before
        // any holder exists, so a click always finds it.
        context = parent.getContext();
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;

        if (viewType == 0) {
            View oneView = mInflater.inflate(R.layout.quote_item, parent, false);
            viewHolder = new MultiAdapter1(oneView);
        } else {
            View oneView = mInflater.inflate(R.layout.quote_item_new, parent, false);
            viewHolder = new MultiAdapter2(oneView);
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder view, int position) {
        if (position % 2 == 0) {
            MultiAdapter1 mView = (MultiAdapter1) view;
            mView.textview.setText(users.get(position).getQuote());
            // The label is the one-based position, so position 0 reads "1".
            mView.head.setText((position + 1)+"");
        } else {
            MultiAdapter2 mView = (MultiAdapter2) view;
            mView.textview.setText(users.get(position).getQuote());
            mView.head.setText((position + 1)+"");

        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }


    public class MultiAdapter1 extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textview;
        TextView head;

        public MultiAdapter1(View itemView) {
            super(itemView);
            textview = itemView.findViewById(R.id.textview);
            head = itemView.findViewById(R.id.head);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Uses the row's current adapter position, so the shared quote is the one bound to
            // that row now.
            String quote = users.get(getAdapterPosition()).getQuote();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, quote+"\n\nAll about SGGS:\n\n"+"https://play.google.com/store/apps/details?id=allindiaradio_.com.sriakhandpath");
            sendIntent.setType("text/plain");
            context.startActivity(sendIntent);
        }
    }

    public class MultiAdapter2 extends RecyclerView.ViewHolder {
        TextView textview;
        TextView head;

        public MultiAdapter2(View itemView) {
            super(itemView);
            textview = itemView.findViewById(R.id.textview);
            head = itemView.findViewById(R.id.head);
        }
    }
}
