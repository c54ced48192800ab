package centra.com.srigurugranthsahibji.amritKirtan;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.helpers.AppConstants;

/**
 * The offer that the upsell counters open. There is no billing service here, so a purchase
 * never completes and the user stays a free user.
 */
public class Subscribe extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
    }

    public void buy(View view) {
        new AppConstants().centralToast(this, getString(R.string.purchase_unavailable));
    }
}
