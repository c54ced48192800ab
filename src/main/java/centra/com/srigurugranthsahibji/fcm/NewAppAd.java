/*
 * Shows a full-screen promotion for another app, built from the image URL, title, description and
 * package name passed as intent extras. Tapping install opens that package's store page. onCreate
 * stores the package name in my_package_name, which installCode later reads to build the store
 * link. If setting up the views throws, the activity opens MainActivity instead and closes itself.
 */
package centra.com.srigurugranthsahibji.fcm;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import centra.com.srigurugranthsahibji.Mains.MainActivity;
import centra.com.srigurugranthsahibji.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class NewAppAd extends AppCompatActivity {

    private static final String TAG = "NewAppAd";
    Button installButton;
    TextView title;
    TextView description;
    ImageView imageView;
    String my_package_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_app_ad);
        setTitle("");

        try {
            title = findViewById(R.id.title);
            installButton = findViewById(R.id.installButton);
            description = findViewById(R.id.description);
            imageView = findViewById(R.id.imageView);
            // Glide is bound to the application context, so the image request is not tied to this
            // activity's lifecycle.
            glide = Glide.with(getApplicationContext());
            glide.load(getIntent().getStringExtra("imageApp")).into(imageView);
            title.setText(getIntent().getStringExtra("titleApp"));
            description.setText(getIntent().getStringExtra("descriptionApp"));
            title.setText(getIntent().getStringExtra("titleApp"));

            Log.e(TAG, "onCreate: pacakge is : "+getIntent().getStringExtra("packageApp"));
            my_package_name = getIntent().getStringExtra("packageApp");

            Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/regular.ttf");
            title.setTypeface(typeface);
            description.setTypeface(typeface);
            installButton.setTypeface(typeface);
        }catch (Exception e){
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }
    }

    private RequestManager glide;


    /**
     * Takes a View parameter, the signature an XML onClick attribute expects.
     */
    public void install(View view) {



        installCode();

    }
    private void installCode() {

        // Prefer the Play Store app when it is installed, otherwise fall back to the web page
        String appPackageName;
        try {
            getPackageManager().getPackageInfo("com.android.vending", 0);
            appPackageName = "market://details?id=" + my_package_name;
        } catch (Exception e) {
            appPackageName = "https://play.google.com/store/apps/details?id=" + my_package_name;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appPackageName));
            // NEW_TASK starts the store in its own task, and NEW_DOCUMENT gives it a separate
            // recents entry.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } catch (Exception ee) {
            // If starting the link fails, this screen relaunches itself with the same extras and
            // the current instance finishes, so the ad stays on screen.
            startActivity(new Intent(getApplicationContext(),NewAppAd.class).putExtras(getIntent()));
            finish();
        }

    }

    public void close(View view) {
        finish();
    }
}
