/*
 * Shows an attendance report as a scrolling table. When the activity is created, it opens the app
 * database, loads the report rows into a list, attaches a fading RecyclerView, and then puts a row
 * of column titles at the top of that list. The nested adapter inflates one item layout per entry
 * and fills thirteen text fields from that entry's getters. The activity and adapter share the
 * single arrayList field, which the adapter reads directly for both item count and binding, so the
 * list has to be complete before the first layout pass.
 */
package centra.com.srigurugranthsahibji.aten;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.helpers.AppConstants;
import centra.com.srigurugranthsahibji.helpers.AppDatabase;

import java.util.ArrayList;

public class UserReportCard extends AppCompatActivity {
    RecyclerView recyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    Intent intent;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Context context;
    RecyclerAdapter adapter;
    /**
     * Tag for the error-level log lines that the adapter writes on every view creation and bind.
     */
    String TAG = "AnmolVachanVideos";
    AppDatabase myDataBase;
    /**
     * Shared with the adapter. After onCreate, index 0 holds the title row and every later index
     * holds one loaded report entry.
     */
    ArrayList<AttendanceObject> arrayList;
    String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_repo_card);
        context = this;
        // The database name and the number 12 are passed to AppDatabase as given. The two calls
        // that follow discard their results, and the report itself is read later through
        // getAllAtendReport.
        myDataBase = new AppDatabase(this, "ApplicationNew.db", null, 12);
        myDataBase.getWritableDatabase();
        myDataBase.getReadableDatabase();

        // The launching intent supplies the screen title under "name" and a value under "uid";
        // only the title is used on this screen.
        intent = getIntent();
        setTitle(intent.getStringExtra("name"));
        uid = intent.getStringExtra("uid");

        ButterKnife.bind(this);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = sharedPreferences.edit();
        arrayList = new ArrayList<>();
        // This replaces the empty list created above. The heading row is added to the returned
        // list later, so that list must be non-null and accept additions.
        arrayList = myDataBase.getAllAtendReport();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Uses LinearLayoutManager's default vertical orientation, so each report row sits under
        // the previous one.
        mLinearLayoutManager = new LinearLayoutManager(UserReportCard.this);
        // Must be created after context is assigned above, because the adapter constructor builds
        // its inflater from that field.
        adapter = new RecyclerAdapter();

        // The view starts fully transparent, and alphaBy(1.0f) animates alpha from 0 up to 1, so
        // the table fades in.
        recyclerView.setAlpha(0.0f);
        recyclerView.setAdapter(adapter);
        recyclerView.animate().alphaBy(1.0f);
        recyclerView.setLayoutManager(mLinearLayoutManager);

        // This runs after the database rows are loaded, so the title row is inserted at the start
        // of the list. The adapter is already attached, but it reads the same list object, so the
        // first layout still counts this row.
        makeHeadingObject();
    }

    // Inserts a row holding the column titles at the top
    private void makeHeadingObject() {
        AttendanceObject attendanceObject = new AttendanceObject();
        attendanceObject.setDate_("Date");
        attendanceObject.setAttendanceStatus("Attendance Status");
        attendanceObject.setJapjiSahib("Japji Sahib");
        attendanceObject.setJaapSahib("Jaap Sahib");
        attendanceObject.setShabadHazaare("Shabad Hazaare");
        attendanceObject.setTavPrasadSvaiye("Tav Prasad Svaiye");
        attendanceObject.setChaupaiSahib("Chaupai Sahib");
        attendanceObject.setAnandSahib("Anand Sahib");
        attendanceObject.setSukhmaniSahib("Sukhmani Sahib");
        attendanceObject.setSimranSadhna("Amrit Vele woke");
        attendanceObject.setSimranSadhnaTime("Wake up Time");
        attendanceObject.setRehrasSahib("Rehraas Sahib");
        attendanceObject.setKirtanSohila("Kirtan Sohila");
        // Inserting at index 0 moves every loaded row up by one. For example, three database rows
        // at indices 0 to 2 become indices 1 to 3, and the count becomes 4.
        arrayList.add(0, attendanceObject);
    }


    /**
     * Has no data of its own: count and rows come from the outer activity's arrayList, so changes
     * to that list appear only when the RecyclerView lays out or rebinds.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> implements View.OnClickListener {

        private LayoutInflater inflater;


        public RecyclerAdapter() {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e(TAG, "onCreateViewHolder: ");
            // attachToRoot is false because RecyclerView adds the returned row view to the parent
            // itself, while the parent is still used for layout parameters.
            View rootView = inflater.inflate(R.layout.user_atten_item, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(rootView);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Logs the position at error level on each bind, including rebinds while scrolling.
            Log.e(TAG, "onBindViewHolder: postion: " + position + "");
            // The position maps straight to a list index, so list order is display order,
            // including the leading title row.
            AttendanceObject attendanceObject = arrayList.get(position);
            // Each text field is set on every bind, so a recycled holder never keeps text from the
            // row it showed before.
            holder.japjiSahib.setText(attendanceObject.getJapjiSahib());
            holder.jaapSahib.setText(attendanceObject.getJaapSahib());
            holder.shabadHazare.setText(attendanceObject.getShabadHazaare());
            holder.chaupaiSahib.setText(attendanceObject.getChaupaiSahib());
            holder.svaiye.setText(attendanceObject.getTavPrasadSvaiye());
            holder.anand.setText(attendanceObject.getAnandSahib());
            holder.date.setText(attendanceObject.getDate_());
            holder.attendanceStatus.setText(attendanceObject.getAttendanceStatus());
            holder.sukhmaniSahib.setText(attendanceObject.getSukhmaniSahib());
            holder.simranSadhna.setText(attendanceObject.getSimranSadhna());
            holder.simranSadhnaTime.setText(attendanceObject.getSimranSadhnaTime());
            holder.rehras.setText(attendanceObject.getRehrasSahib());
            holder.kirtanSohila.setText(attendanceObject.getKirtanSohila());
            Log.e(TAG, "onBindViewHolder: anand is : " + attendanceObject.getAnandSahib());
        }

        @Override
        public int getItemCount() {
            // The count includes the title row, so when the database returns no entries the table
            // still shows one row of headings.
            return arrayList.size();
        }

        @Override
        public void onClick(View v) {

        }

        /**
         * Looks up every column's TextView once, when the holder is created, so binding only sets
         * text.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            TextView date;
            TextView attendanceStatus;
            TextView japjiSahib;
            TextView jaapSahib;
            TextView shabadHazare;
            TextView svaiye;
            TextView chaupaiSahib;
            TextView anand;
            TextView sukhmaniSahib;
            TextView simranSadhna;
            TextView simranSadhnaTime;
            TextView rehras;
            TextView kirtanSohila;

            ImageView image;

            public MyViewHolder(View itemView) {
                super(itemView);
                date = itemView.findViewById(R.id.date);
                attendanceStatus = itemView.findViewById(R.id.attendanceStatus);
                japjiSahib = itemView.findViewById(R.id.japjiSahib);
                jaapSahib = itemView.findViewById(R.id.jaapSahib);
                shabadHazare = itemView.findViewById(R.id.shabadHazare);
                svaiye = itemView.findViewById(R.id.svaiye);
                chaupaiSahib = itemView.findViewById(R.id.chaupaiSahib);
                // The field is named anand, but its view id is anandSahib.
                anand = itemView.findViewById(R.id.anandSahib);
                sukhmaniSahib = itemView.findViewById(R.id.sukhmaniSahib);
                simranSadhna = itemView.findViewById(R.id.simranSadhna);
                simranSadhnaTime = itemView.findViewById(R.id.simranSadhnaTime);
                rehras = itemView.findViewById(R.id.rehras);
                kirtanSohila = itemView.findViewById(R.id.kirtanSohila);

            }

            @Override
            public void onClick(View v) {
                // Checks connectivity through AppConstants with the activity context; when offline
                // it shows a toast asking the user to connect, and when online it does nothing.
                boolean isOnline = new AppConstants().checkConnection(context);

                if (!isOnline) {
                    new AppConstants().centralToast(context, "Please connect to the internet.");
                }
            }
        }
    }


}
