/*
 * Lists every saved attendance record in a one-column grid, with a header row added on top.
 * Records come from the same database file the attendance form writes. The screenshot action
 * checks storage permission, then draws the list into a bitmap, saves it as a JPEG in the public
 * Pictures folder and hands it to a share chooser.
 */
package centra.com.srigurugranthsahibji.aten;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.helpers.AppConstants;
import centra.com.srigurugranthsahibji.helpers.AppDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

public class Excel extends AppCompatActivity {
    @BindView(R.id.currentYear)
    TextView currentYear;
    RecyclerView rvClub;
    /**
     * Replaced by the full database list in setUpRecyclerView, with the header row then inserted
     * at index 0.
     */
    ArrayList<AttendanceObject> clubList = new ArrayList<>();
    ClubAdapter clubAdapter;
    ProgressDialog progressDialog;
    String uid;
    String selectedMonth;
    AppDatabase myDataBase;
    Context context;
    private static final String TAG = "ViewStudReport";

    /**
     * Adds up horizontal scroll deltas from the listener set in onCreate.
     */
    int scrollX = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_stud_report_tablerow);

        // rvClub is found by hand, while currentYear is bound by ButterKnife and can only be used
        // after the bind call below.
        initViews();
        setTitle("Gurbani Done Report");

        ButterKnife.bind(this);
        context = getApplicationContext();
        myDataBase = new AppDatabase(this, "ApplicationNew.db", null, 12);
        myDataBase.getWritableDatabase();
        myDataBase.getReadableDatabase();
        currentYear.setText(Calendar.getInstance().get(Calendar.YEAR) + "");
        rvClub.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollX += dx;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        setUpRecyclerView();
    }

    private void initViews() {
        rvClub = (RecyclerView) findViewById(R.id.rvClub);
    }

    private void setUpRecyclerView() {
        clubList = myDataBase.getAllAtendReport();
        // finish does not return, so the rest of the setup still runs on an empty list.
        if (clubList.size() == 0) {
            new AppConstants().centralToast(this, "Nothing is saved yet.");
            finish();
        }
        // Runs after loading so the header sits at index 0, where it becomes the first row.
        makeHeadingObject();
        clubAdapter = new ClubAdapter(context, clubList);
        FixedGridLayoutManager layoutManager = new FixedGridLayoutManager();
        layoutManager.setTotalColumnCount(1);
        rvClub.setLayoutManager(layoutManager);
        rvClub.setAdapter(clubAdapter);
        rvClub.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    /**
     * Builds a header row whose labels start with a bold-tag prefix. Fields with no header label,
     * such as id and lastUpdated, stay unset.
     */
    private void makeHeadingObject() {
        AttendanceObject attendanceObject = new AttendanceObject();
        attendanceObject.setDate_("<b>Date<b>");
        attendanceObject.setAttendanceStatus("<b>Amrit Vele");
        attendanceObject.setJapjiSahib("<b>Japji Sahib");
        attendanceObject.setJaapSahib("<b>Jaap Sahib");
        attendanceObject.setShabadHazaare("<b>Shabad Hazaare");
        attendanceObject.setTavPrasadSvaiye("<b>Tav Prasad Svaiye");
        attendanceObject.setChaupaiSahib("<b>Chaupai Sahib");
        attendanceObject.setAnandSahib("<b>Anand Sahib");
        attendanceObject.setSukhmaniSahib("<b>Sukhmani Sahib");
        attendanceObject.setSimranSadhna("<b>Amrit Vele woke");
        attendanceObject.setSimranSadhnaTime("<b>Wake up Time");
        attendanceObject.setRehrasSahib("<b>Rehraas Sahib");
        attendanceObject.setKirtanSohila("<b>Kirtan Sohila");
        clubList.add(0, attendanceObject);
    }


    /**
     * The first toast appears before any capture is attempted.
     */
    public void screenshot(View view) {
        Toast.makeText(this, "Captured.", Toast.LENGTH_SHORT).show();
        // Runtime permission checks apply only from API 23; on older versions the install-time
        // grant is relied on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isStorageGranted(getApplicationContext())) {
                captureImageLayout(rvClub);
            } else {
                // Without the grant, this call only requests permission and captures nothing.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_CODE);
            }
        } else {
            captureImageLayout(rvClub);
        }
    }

    private boolean isStorageGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }


    private static final int STORAGE_CODE = 14010;

    /**
     * Writes the list's current image to a file with a fixed name, overwriting it on each capture,
     * then shares it.
     */
    private void captureImageLayout(View v4) {
        new AppConstants().centralToast(this, "Screenshot Captured.");
        File downloadDirectory;
        String downloadFilePath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();
        downloadDirectory = new File(downloadFilePath);
        if (!downloadDirectory.exists()) {
            downloadDirectory.mkdirs();
            Toast.makeText(this, "Directory made.", Toast.LENGTH_SHORT).show();
        }
        File imageFile = new File(downloadFilePath, "Captured_Image_Simrana" + ".jpg");
        try {
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            // JPEG quality on a 0–100 scale.
            int quality = 85;
            Bitmap bitmap = getScreenShot(v4);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();

            Toast.makeText(this, "Ready to share.", Toast.LENGTH_SHORT).show();
            shareImage(imageFile);

        } catch (Exception e) {
            // Any failure, such as opening the file or creating the bitmap, ends here with a toast
            // and nothing is shared.
            e.printStackTrace();
            Toast.makeText(this, "Could not save or share the screenshot.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Draws only the view's laid-out area. At ARGB_8888 that is 4 bytes per pixel, so 1080 by 1920
     * takes about 8.3 MB. A view with zero width or height makes createBitmap throw.
     */
    public Bitmap getScreenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    private void shareImage(File file) {
        // Shares a plain file Uri built from the saved image's path.
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // This second EXTRA_TEXT replaces the empty one set above.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=allindiaradio_.com.sriakhandpath");

        try {
            startActivity(Intent.createChooser(intent, "Share Screenshot"));
        } catch (ActivityNotFoundException e) {
            // Reached when no app can handle the share chooser.
            Toast.makeText(this, "No App Available", Toast.LENGTH_SHORT).show();
        }
    }
}
