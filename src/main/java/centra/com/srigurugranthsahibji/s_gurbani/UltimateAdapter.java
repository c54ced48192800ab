/*
 * Lists UltimateAudioObject entries, each row showing the entry's photo and its title in both text
 * views. A long press on either the row or its image calls deleteIt with the entry's link.
 * deleteIt removes the matching nodes under SvaLakhItems/UltimateShabads/audios in the Firebase
 * Realtime Database. The Firebase root reference is adapter state that is set only when a view
 * holder is built, so deleteIt depends on onCreateViewHolder having run at least once. Outcomes
 * are reported by toasts.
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
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.helpers.AppDatabase;
import centra.com.srigurugranthsahibji.s_gurbani.ultimatum.UltimateAudioObject;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.List;

public class UltimateAdapter extends RecyclerView.Adapter<UltimateAdapter.MyViewHolder> {
    String TAG="TrackLibAdapter";
    AppDatabase mainDb;
    private Context mContext;
    private List<UltimateAudioObject> albumList;
/**
 * Assigned in each MyViewHolder constructor, not in the adapter's constructor. Every holder sets
 * them again to the default instance and its root reference.
 */
FirebaseDatabase firebaseDatabase;
DatabaseReference mDatabase;
    boolean isNight;
    RecyclerView recyclerView;
    public final String NO_IMAGE_URL = "https://no-image-host.example/no_image.jpg";
    /**
     * Looks up the row's views and also initialises the adapter's Firebase fields used by
     * deleteIt.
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
            firebaseDatabase = FirebaseDatabase.getInstance();

            mDatabase = firebaseDatabase.getReference();
        }
    }
    public UltimateAdapter(Context mContext, List<UltimateAudioObject> albumList, AppDatabase mainDb, boolean isNight, RecyclerView recyclerView) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.mainDb = mainDb;
        this.isNight = isNight;
        this.recyclerView = recyclerView;
    }
    @Override
    public UltimateAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_item_track, parent, false);
        return new UltimateAdapter.MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final UltimateAdapter.MyViewHolder holder, final int position) {
        final UltimateAudioObject album = albumList.get(position);
        String ul_photo=album.getUL_PHOTO();
        // Glide loads the photo URL asynchronously into the thumbnail.
        Glide.with(mContext).load(ul_photo).into(holder.icon_artist);
        holder.title.setText(album.getUL_TITLE());
        // Grayscale filter via saturation 0, applied to every row when isNight was passed as true.
        if (isNight){
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            holder.icon_artist.setColorFilter(filter);
        }
        // Both text views show the entry's title.
        holder.artistTitle.setText(album.getUL_TITLE());
        // The row and the thumbnail share the same action, so a long press on either deletes by
        // this entry's link.
        holder.nikku.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                deleteIt(album.getUL_LINK());
                return false;
            }
        });
        holder.icon_artist.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                deleteIt(album.getUL_LINK());
                return false;
            }
        });
    }


    /**
     * Finds every child of audios whose link equals the given value and removes each one. Each
     * removal reports its own result, so two matches give two toasts. No toast appears until the
     * read and each removal have answered.
     */
    public void deleteIt(final String link) {
        // orderByChild with equalTo limits the result to children whose link child matches
        // exactly. A value that differs in case or spacing finds nothing.
        Query mQuery = mDatabase.child("SvaLakhItems").child("UltimateShabads").child("audios").orderByChild("link").equalTo(link);
        // single read, then stop listening
        mQuery.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // With no match nothing is removed and the user is told so.
                if (!dataSnapshot.hasChildren()) {
                    Toast.makeText(mContext, "Nothing to delete.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each child's getRef points at that whole audio node, so removeValue deletes the
                // entire entry, not just its link field.
                for (DataSnapshot appleSnapshot : dataSnapshot.getChildren()) {
                    // removeValue finishes asynchronously, so the toast shows once the server
                    // reports the result.
                    appleSnapshot.getRef().removeValue(new DatabaseReference.CompletionListener() {
                        @Override
                        public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                            // A non-null error means the server refused or failed the removal. It
                            // is logged with its exception before the user is told.
                            if (databaseError != null) {
                                Log.e(TAG, "removeValue", databaseError.toException());
                                Toast.makeText(mContext, "Delete failed.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "Deleted.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read, such as one refused by database rules, is logged and the
                // user is told the delete failed.
                Log.e(TAG, "onCancelled", databaseError.toException());
                Toast.makeText(mContext, "Delete failed.", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public int getItemCount() {
        // The count comes from albumList, which deleteIt does not change.
        return albumList.size();
    }
}
