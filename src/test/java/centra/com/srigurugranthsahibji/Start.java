package centra.com.srigurugranthsahibji;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import centra.com.srigurugranthsahibji.Mains.MainActivity;

/**
 * The start (README): the host's part. It brings up the web stand-in (stubs/standin), then
 * Robolectric launches Home as a device would, this prints the texts Home shows and writes
 * target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        standin.StandIn.start();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View root = home.getWindow().getDecorView();
        print(root);
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/home.png");
    }

    /** Prints each text shown, and every entry of a list (also those below the screen's edge). */
    private static void print(View view) {
        if (view instanceof AdapterView) {
            Adapter entries = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; i < entries.getCount(); i++) {
                System.out.println("  " + entries.getItem(i));
            }
        } else if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
