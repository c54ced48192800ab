/*
 * Shows today's prayer checklist, fills it from any record already saved for today, and writes the
 * form back to the local database. Listeners keep the boolean fields and attendanceValue in step
 * with the views, and saveDataLocal builds the record mostly from those fields. fetchDataAndFill
 * runs once in onCreate and decides between insert and update by setting executeUpdateQuery and
 * keeping gotFromDb. Saving runs on an AsyncTask that finishes the activity afterwards. Every
 * finish passes through finishCode, which counts exits of non-pro users in shared preferences and
 * from time to time opens the subscribe screen.
 */
package centra.com.srigurugranthsahibji.aten;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import centra.com.srigurugranthsahibji.Mains.MainActivity;
import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.amritKirtan.Subscribe;
import centra.com.srigurugranthsahibji.helpers.AppConstants;
import centra.com.srigurugranthsahibji.helpers.AppDatabase;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import ir.beigirad.zigzagview.ZigzagView;

import java.util.Calendar;

public class AttendanceForm extends AppCompatActivity {
    Context context;
    /**
     * Starts as "yes" and is overwritten with the checked radio button's label text, so the saved
     * status is whatever that button displays.
     */
    String attendanceValue = "yes";
    private String TAG = "Attendance";
    /**
     * Each flag mirrors one checkbox and becomes "yes" or "no" in saveDataLocal. isSimranSadhna
     * has no checkbox: only the time picker or a loaded record sets it.
     */
    boolean isJapji, isJaap, isShabadHazare, isSaviye, isChaupai, isAnand, isSukhmani, isRehras, isKirtanSohila, isSimranSadhna;
    /**
     * Plain hour:minute text from the time picker, empty until a time is picked; only the insert
     * path stores it.
     */
    String clockTime = "";
    /**
     * Today's record as loaded by fetchDataAndFill, or null; only the update path reads it, for
     * its pushed flag.
     */
    AttendanceObject gotFromDb;
    /**
     * True only when a record for today already exists, which makes saveDataLocal update instead
     * of insert.
     */
    boolean executeUpdateQuery;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    AppDatabase myDataBase;
    ProgressDialog progressDialog;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.nameUser)
    TextView nameUser;

    @BindView(R.id.rGroup)
    RadioGroup rGroup;
    @BindView(R.id.yesAmrit)
    RadioButton yesAmrit;
    @BindView(R.id.noAmrit)
    RadioButton noAmrit;
    @BindView(R.id.selectTime)
    Button selectTime;
    @BindView(R.id.saveAttendance)
    Button saveAttendance;
    @BindView(R.id.viewRepo)
    Button viewRepo;
    @BindView(R.id.zigzag)
    ZigzagView zigzag;
    @BindView(R.id.submitAttendance)
    Button submitAttendance;
    @BindView(R.id.japjiSahib)
    CheckBox japjiSahib;
    @BindView(R.id.jaapSahib)
    CheckBox jaapSahib;
    @BindView(R.id.shabadHazare)
    CheckBox shabadHazare;
    @BindView(R.id.svaiye)
    CheckBox svaiye;
    @BindView(R.id.chaupaiSahib)
    CheckBox chaupaiSahib;
    @BindView(R.id.anandSahib)
    CheckBox anandSahib;

    @BindView(R.id.sukhmaniSahib)
    CheckBox sukhmaniSahib;
    @BindView(R.id.rehraas)
    CheckBox rehraas;
    @BindView(R.id.kirtanSohila)
    CheckBox kirtanSohila;
    @BindView(R.id.satSriAkal)
    TextView satSriAkal;
    @BindView(R.id.timeTextView)
    TextView timeTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_attendance_form);

        try {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            editor = sharedPreferences.edit();
            context = AttendanceForm.this;
            ButterKnife.bind(this);
            try {
                YoYo.with(Techniques.Tada)
                        .duration(1500)
                        .playOn(viewRepo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Uses the same file name and version arguments as Excel, so both screens work on one
            // store.
            myDataBase = new AppDatabase(this, "ApplicationNew.db", null, 12);
            myDataBase.getWritableDatabase();
            myDataBase.getReadableDatabase();
            // Registered before fetchDataAndFill runs, so checking the saved status there also
            // fires this listener and sets attendanceValue.
            rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                    if (checkedRadioButton.isChecked()) {
                        Log.e(TAG, "onCheckedChanged: status: " + checkedRadioButton.getText());
                        attendanceValue = checkedRadioButton.getText().toString();
                    }
                }
            });
            selectTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showClockPopup();
                }
            });
            // Does not save anything. It only shows a toast, opens the main screen and finishes,
            // and finishing runs finishCode.
            submitAttendance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AppConstants().centralToast(context, "Attendance submitted successfully.");
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                }
            });
            YoYo.with(Techniques.Tada)
                    .duration(500)
                    .playOn(selectTime);

            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
            zigzag.startAnimation(animation);
            date.setText(new AppConstants().getTodayDate());
            // Checkbox listeners are attached before the saved record is loaded, and
            // fetchDataAndFill also sets each flag itself, so the fields match the boxes either
            // way.
            initCheckBoxs();
            saveAttendance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new executePush().execute();
                }
            });

            // Must come after the views are bound and the listeners are set, because it checks
            // views and fixes whether the next save inserts or updates.
            fetchDataAndFill(new AppConstants().getTodayDate());
            YoYo.with(Techniques.SlideInDown)
                    .duration(1000)
                    .playOn(saveAttendance);


        } catch (Exception e) {
            // Any failure during setup is only logged, and the screen keeps whatever was set up
            // before the exception.
            Log.e(TAG, "onCreate: error due to :" + e.toString());
        }
        new AppConstants().centralToast(this, "Must Save/Update when change anthing in here.");
    }


    /**
     * onPreExecute shows the dialog on the UI thread, doInBackground saves, and onPostExecute
     * dismisses the dialog and finishes the activity.
     */
    class executePush extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(AttendanceForm.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... url) {
            try {
                // Waits one second before saving, so the dialog stays up at least that long.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Runs on the background thread. On the update path it also reads timeTextView's text.
            saveDataLocal();
            // This preference is only logged here; it does not change what gets saved.
            if (sharedPreferences.getBoolean(new AppConstants().getTodayDate() + "_AttendanceStatus", false)) {
                Log.e(TAG, "doInBackground: attendacen alrady pushed today");
            }


            return null;
        }

        @Override
        protected void onPostExecute(String response) {

            super.onPostExecute(response);
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "onPostExecute: error due to : " + e.toString());
            }
            new AppConstants().centralToast(context, "Saved.");
            // Goes through the overridden finish, so finishCode runs after every save.
            finish();

        }
    }


    /**
     * Builds a full record from the fields. The id and the last-updated value both come from the
     * same millisecond count, so a clock value of 123456 gives id "123456" and lastUpdated
     * "123456".
     */
    private void saveDataLocal() {
        long localCodeID = System.currentTimeMillis();
        AttendanceObject attendanceObject = new AttendanceObject();
        attendanceObject.setId_(localCodeID + "");
        attendanceObject.setDate_(new AppConstants().getTodayDate());
        attendanceObject.setAttendanceStatus(attendanceValue);
        attendanceObject.setJapjiSahib(isJapji ? "yes" : "no");
        attendanceObject.setJaapSahib(isJaap ? "yes" : "no");
        attendanceObject.setShabadHazaare(isShabadHazare ? "yes" : "no");
        attendanceObject.setTavPrasadSvaiye(isSaviye ? "yes" : "no");
        attendanceObject.setChaupaiSahib(isChaupai ? "yes" : "no");
        attendanceObject.setAnandSahib(isAnand ? "yes" : "no");
        attendanceObject.setSukhmaniSahib(isSukhmani ? "yes" : "no");
        attendanceObject.setSimranSadhna(isSimranSadhna ? "yes" : "no");
        attendanceObject.setSimranSadhnaTime(clockTime);
        attendanceObject.setRehrasSahib(isRehras ? "yes" : "no");
        attendanceObject.setKirtanSohila(!isKirtanSohila ? "no" : "yes");
        attendanceObject.setLastUpdated(localCodeID + "");

        //now checking if need to execute insert or update query here
        attendanceObject.setIsPushed("no");
        if (!executeUpdateQuery) {
            myDataBase.insertAttendanceReport(attendanceObject);
        } else {
            // The update keeps gotFromDb's pushed flag and takes the time from the label. After a
            // pick that label reads like " [6:5]". With no new pick it holds the saved value.
            attendanceObject.setAttendanceStatus(attendanceValue);
            attendanceObject.setIsPushed(gotFromDb.getIsPushed());
            attendanceObject.setSimranSadhnaTime(timeTextView.getText().toString());
            myDataBase.updateAttendanceRecord(attendanceObject);
        }

    }


    /**
     * Returns the field's text, or "0" when it is empty: "" gives "0" and "12" stays "12".
     */
    private String okGet(EditText editText) {
        String output = editText.getText().toString();
        if (output.length() > 0) {

        } else {
            output = "0";
        }
        return output;
    }

    /**
     * Loads today's record. When there is one, it copies every value into the views and flags and
     * switches the button to update mode; null leaves the form empty in insert mode.
     */
    private void fetchDataAndFill(String todayDate) {
        AttendanceObject rw = myDataBase.getAttendaceFoThisDay(todayDate);
        gotFromDb = rw;
        if (rw != null) {
            executeUpdateQuery = true;
            saveAttendance.setText("Update Today's Report");
            Log.e(TAG, "fetchDataAndFill: object is : " + rw.getId_());

            // A status other than yes or no checks neither button here, so the group keeps its
            // layout default.
            if (rw.getAttendanceStatus().equalsIgnoreCase("yes")) {
                yesAmrit.setChecked(true);
            } else if (rw.getAttendanceStatus().equalsIgnoreCase("no")) {
                noAmrit.setChecked(true);
            }

            if (rw.getJapjiSahib().equalsIgnoreCase("yes")) {
                japjiSahib.setChecked(true);
                isJapji = true;
            } else {
                japjiSahib.setChecked(false);
                isJapji = false;
            }

            if (rw.getJaapSahib().equalsIgnoreCase("yes")) {
                jaapSahib.setChecked(true);
                isJaap = true;
            } else {
                jaapSahib.setChecked(false);
                isJaap = false;
            }

            if (rw.getShabadHazaare().equalsIgnoreCase("yes")) {
                shabadHazare.setChecked(true);
                isShabadHazare = true;
            } else {
                shabadHazare.setChecked(false);
                isShabadHazare = false;
            }

            if (rw.getTavPrasadSvaiye().equalsIgnoreCase("yes")) {
                svaiye.setChecked(true);
                isSaviye = true;
            } else {
                svaiye.setChecked(false);
                isSaviye = false;
            }

            if (rw.getChaupaiSahib().equalsIgnoreCase("yes")) {
                chaupaiSahib.setChecked(true);
                isChaupai = true;
            } else {
                chaupaiSahib.setChecked(false);
                isChaupai = false;
            }

            if (rw.getAnandSahib().equalsIgnoreCase("yes")) {
                anandSahib.setChecked(true);
                isAnand = true;
            } else {
                anandSahib.setChecked(false);
                isAnand = false;
            }

            if (rw.getSukhmaniSahib().equalsIgnoreCase("yes")) {
                sukhmaniSahib.setChecked(true);
                isSukhmani = true;
            } else {
                sukhmaniSahib.setChecked(false);
                isSukhmani = false;
            }

            if (rw.getRehrasSahib().equalsIgnoreCase("yes")) {
                rehraas.setChecked(true);
                isRehras = true;
            } else {
                rehraas.setChecked(false);
                isRehras = false;
            }
            if (rw.getKirtanSohila().equalsIgnoreCase("yes")) {
                kirtanSohila.setChecked(true);
                isKirtanSohila = true;
            } else {
                kirtanSohila.setChecked(false);
                isKirtanSohila = false;
            }

            // There is no checkbox for this value, so the flag is restored directly from the
            // record.
            isSimranSadhna = "yes".equalsIgnoreCase(rw.getSimranSadhna());
            String simranTime = rw.getSimranSadhnaTime();
            // The label is shown with the saved time even when that time is empty.
            timeTextView.setVisibility(View.VISIBLE);
            timeTextView.setText(simranTime);
            YoYo.with(Techniques.Bounce)
                    .duration(1000)
                    .playOn(selectTime);

        } else {
            executeUpdateQuery = false;
        }
    }

    /**
     * Opens a 24-hour time picker preset to the current time. Picking a time records it and marks
     * simran as done.
     */
    private void showClockPopup() {
        Calendar myTime = Calendar.getInstance();
        int hour = myTime.get(Calendar.HOUR_OF_DAY);
        int minute = myTime.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                timeTextView.setVisibility(View.VISIBLE);
                // Minutes are not zero-padded, so 6:05 becomes "6:5". The setText below replaces
                // this, so the label ends as " [6:5]" while clockTime holds "6:5".
                timeTextView.setText(hourOfDay + ":" + minute);
                YoYo.with(Techniques.Tada)
                        .duration(1300)
                        .playOn(timeTextView);
                timeTextView.setVisibility(View.VISIBLE);
                timeTextView.setText(" [" + hourOfDay + ":" + minute + "]");
                clockTime = hourOfDay + ":" + minute;
                isSimranSadhna = true;
            }
        }, hour, minute, true);//Yes 24 hour time
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.show();
    }

    /**
     * Ties each checkbox to its flag, so saveDataLocal always sees the current box states.
     */
    private void initCheckBoxs() {
        japjiSahib.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isJapji = true;
                } else {
                    isJapji = false;
                }
            }
        });
        jaapSahib.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isJaap = true;
                } else {
                    isJaap = false;
                }
            }
        });

        shabadHazare.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isShabadHazare = true;
                } else {
                    isShabadHazare = false;
                }
            }
        });

        svaiye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isSaviye = true;
                } else {
                    isSaviye = false;
                }
            }
        });

        chaupaiSahib.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isChaupai = true;
                } else {
                    isChaupai = false;
                }
            }
        });

        anandSahib.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isAnand = true;
                } else {
                    isAnand = false;
                }
            }
        });

        sukhmaniSahib.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isSukhmani = true;
                } else {
                    isSukhmani = false;
                }
            }
        });

        rehraas.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isRehras = true;
                } else {
                    isRehras = false;
                }
            }
        });

        kirtanSohila.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isKirtanSohila = true;
                } else {
                    isKirtanSohila = false;
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back also saves the form through the same task the save button uses.
        new executePush().execute();
    }

    public void viewReport(View view) {
        // Opens the report screen, which lists every saved record.
        startActivity(new Intent(context, Excel.class));
    }

    /**
     * Every finish, including the one after saving, runs finishCode.
     */
    @Override
    public void finish() {
        super.finish();
        finishCode();
    }

    /**
     * Pro users just finish. Everyone else bumps an exit counter in shared preferences before
     * finishing.
     */
    private void finishCode() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        if (sharedPreferences.getBoolean("proUser", false)) {
            super.finish();
        } else {
            // The counter starts at 1 when missing, so the first exit stores 2 and the subscribe
            // screen first opens on the sixth exit, when it reaches 7, then again at 14, 21 and so
            // on.
            int i = sharedPreferences.getInt("showPopup", 1);
            Log.e(TAG, "finish:  xi s: " + i);
            i++;
            editor.putInt("showPopup", i).apply();
            // every seventh exit of a non-pro user shows the subscribe screen
            if (i % 7 == 0) {
                startActivity(new Intent(this, Subscribe.class));
                super.finish();
            } else {
                super.finish();
            }

        }
    }
}
