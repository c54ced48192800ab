/*
 * Shows a short preview of the day's hukamnama and lets the user open the full page. On create,
 * the activity either starts a background POST carrying today's date or, when offline, reads the
 * last stored response back from the local database. A successful fetch is stored in both the
 * default preferences and the database and then goes through the same parsing method as the
 * offline copy. That method cuts out the Gurmukhi section, parses it, appends three lines to the
 * text view, fades in the card and wires the taps that open the full page. A launch from a
 * notification changes both the automatic opening of that page and the back button.
 */
package centra.com.srigurugranthsahibji.wah;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import centra.com.srigurugranthsahibji.Mains.MainActivity;
import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.helpers.AppConstants;
import centra.com.srigurugranthsahibji.wah.parser.Gurmukhi;
import centra.com.srigurugranthsahibji.wah.parser.XmlPullParserHandler;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.internal.Util;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class Waheguru extends AppCompatActivity {
    TextView textView;
    Button textViewd;
    Typeface typefacePunjabi;
    CardView card_view;
    ProgressBar progressBar;
    AnimationBuilder animationBuilder;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Context context;
    GGSJ_DB database;
    Intent intent;
    /**
     * Holds the entries parsed from the last response shown; it is replaced on each parse.
     */
    List<Gurmukhi> employees;
    /**
     * Set only from the boolean "NOTIFIED" intent extra, and read when content appears and on back
     * press.
     */
    boolean isNotified = false;
    /**
     * True when the activity is rebuilt from saved state, such as after a rotation, so the
     * automatic jump to the full page is not repeated.
     */
    boolean isRecreated = false;
    LinearLayout linearlayout_hukamnama;
    private static final String TAG = "Waheguru";
    private static String IMAGE_PATH = "";
    private static final String LOADED_PICTURE_OF_THE_DAY = "https://images.unsplash.com/photo-1517427677506-ade074eb1432?ixlib=rb-1.2.1&ixid=eyJhcHBfaWQiOjEyMDd9&w=1000&q=80";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waheguru);

        intent = getIntent();
        isRecreated = savedInstanceState != null;
        if (intent.getBooleanExtra("NOTIFIED", false)) {
            isNotified = true;
        }
        context = Waheguru.this;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Waheguru.this);
        editor = sharedPreferences.edit();
        database = new GGSJ_DB(context);
        //to load the punjabi font from assets
        typefacePunjabi = Typeface.createFromAsset(getAssets(), "fonts/gurbaniakhar_heavy.ttf");
        // Only synchronous failures land here, such as in the offline parse; parsing in the online
        // path runs later in onPostExecute and is outside this try.
        try {
            // setHukamana fetches when online and otherwise shows the cached copy.
            setHukamana();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "onCreate:  error due to : " + e.toString());
        }


    }

    /**
     * The views are looked up here rather than in onCreate, so every later method, including the
     * task callbacks, depends on this running first.
     */
    private void setHukamana() {
        card_view = (CardView) findViewById(R.id.card_view);
        textView = (TextView) findViewById(R.id.textView);
        textView.setTypeface(typefacePunjabi);
        textViewd = (Button) findViewById(R.id.textViewd);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        linearlayout_hukamnama = (LinearLayout) findViewById(R.id.linearlayout_hukamnama);
        AppConstants appConstants = new AppConstants();
        if (appConstants.checkConnection(context))
            new HukumnamaTask().execute(sharedPreferences.getString("Hukamnama_harmandir_sahib", null));
        else {
            fetchHukamanamaFromSqlite(database.getHukamnamaString());
        }
        // execute() runs onPreExecute on this thread before returning, and that hides the card;
        // this line shows it again while the request is still loading.
        card_view.setVisibility(View.VISIBLE);


    }

    /**
     * Runs the request off the main thread, and its callbacks update the views on the main thread.
     */
    class HukumnamaTask extends AsyncTask<String, Integer, String> {
        boolean status = true;
        ArrayList<NameValuePair> nameValuePairs;

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            textViewd.setVisibility(View.GONE);
            // The body is built here on the main thread, so it carries the date at the moment the
            // task starts.
            nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("date", returnTodayDate()));
            card_view.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... urls) {
            HttpClient httpclient = new DefaultHttpClient();
            try {
                HttpPost httppost = new HttpPost("https://www.sikhnet.com/webapps/gmcws/hukam.php");
                // urls[0] comes from preferences and may be null; it is only concatenated into the
                // log.
                Log.e(TAG, "doInBackground: LINK LINK" + urls[0]);

                // Add your data
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                // The same POST is sent each time: a single form field "date" in day/month/year
                // form.
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity respEntity = response.getEntity();
                String resultString = EntityUtils.toString(respEntity);
                return resultString;
            } catch (Exception e) {
                e.printStackTrace();
                // A null return is the failure signal that onPostExecute checks.
                return null;
            } finally {
                // Runs on success and on failure, so the client's connections are released either
                // way.
                httpclient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // When the result is null, only the spinner is hidden; the card and text stay gone as
            // onPreExecute left them, and no cached copy is loaded.
            progressBar.setVisibility(View.GONE);
            if (result != null) {
                card_view.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                textViewd.setVisibility(View.VISIBLE);
                //store the string in database
                editor.putString("hukamnamaString", result);
                // The old rows are cleared before the insert, so the offline path reads back only
                // this response.
                database.clearPreviousHukamnamaContents();
                database.addHukamnamaString(result);
                // commit() writes the preference synchronously on the main thread before the
                // result is displayed.
                editor.commit();
                fetchHukamanamaFromSqlite(result);

            }
        }
    }

    /**
     * Parses the Gurmukhi part of a raw response, either freshly fetched or read back from the
     * database. The argument must not be null; whitespace-only text, or text without the opening
     * gurmukhi tag, leaves the views untouched.
     */
    public void fetchHukamanamaFromSqlite(String result) {
        if (result.trim().length() != 0 && result.contains("<gurmukhi>")) {
            // Only the text between the first <gurmukhi> and the next </gurmukhi> is parsed.
            result = result.split("<gurmukhi>")[1];
            result = result.split("</gurmukhi>")[0];
            InputStream inputStream = new ByteArrayInputStream(result.getBytes(Util.UTF_8));
            //  Now we have the XML data we can parse it.
            XmlPullParserHandler pullParserHandler = new XmlPullParserHandler();
            employees = pullParserHandler.parse(inputStream);
            // Takes exactly the first three parsed entries, so the parsed list must hold at least
            // three. Each call appends to the existing text instead of replacing it.
            for (int i = 0; i < 3; i++) {
                textView.append(employees.get(i).toString() + "\n");
            }
            animationBuilder = ViewAnimator.animate(card_view)
                    .fadeIn()
                    .interpolator(new LinearInterpolator())
                    .duration(200);
            animationBuilder.onStop(new AnimationListener.Stop() {
                @Override
                public void onStop() {
                }
            }).start();
            // A notification launch skips the tap and opens the full page as soon as content is
            // first shown, but not again when the activity is recreated.
            if (isNotified && !isRecreated) {
                Intent intent = new Intent(context, HukamnamaActivity.class);
                startActivity(intent);
            }
            // Both the layout area and the button open the same full page, and these listeners are
            // attached only after content has been parsed successfully.
            linearlayout_hukamnama.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HukamnamaActivity.class);
                    startActivity(intent);
                }
            });
            textViewd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HukamnamaActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * The value is formatted as yyyy-MM-dd and then parsed back, which yields midnight of the
     * current day. Calendar.MONTH is zero-based, hence the +1. For example, day 5 of month index 2
     * gives "5/3/" followed by the four-digit year, with no leading zeros. The format uses the
     * default locale and time zone.
     */
    private String returnTodayDate() {
        DateFormat formatter;
        Date date;
        try {
            formatter = new SimpleDateFormat("yyyy-MM-dd");
            String today = formatter.format(new Date());
            date = formatter.parse(today);
            System.out.println(date);

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            return cal.get(Calendar.DAY_OF_MONTH) + "/" + (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.YEAR);
        } catch (ParseException e) {
            e.printStackTrace();
            // This string is sent as the date value if parsing ever fails.
            return "error";
        }
    }

    /**
     * The single View parameter matches the signature Android requires for handlers named in a
     * layout's onClick attribute. The PDF link is handed to whatever app handles ACTION_VIEW.
     */
    public void ragiDuties(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://old.sgpc.net/Ragi%20List_pun.pdf"));
        startActivity(browserIntent);

    }

    private void blink() {
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (Exception ex) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (textViewd.getVisibility() == View.VISIBLE) {
                            textViewd.setVisibility(View.INVISIBLE);
                        } else {
                            textViewd.setVisibility(View.VISIBLE);
                        }
                        blink();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        // After a notification launch there may be no earlier screen in this task, so back opens
        // the main screen and closes this one instead of the default behaviour.
        if (isNotified) {
            Intent intent = new Intent(Waheguru.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
