/*
 * Pages through a list of image URLs, inflating one framed image with a progress bar for each page
 * and handing the loading to ImageLoader. Each page view is its own key object, which is why
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package centra.com.srigurugranthsahibji.gurudwaras;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import centra.com.srigurugranthsahibji.R;

import java.util.ArrayList;

public class UltraPagerAdapter extends PagerAdapter {

    Context context;
    ArrayList<String> imageUrls;
    private boolean isMultiScr;

    public UltraPagerAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent, so the root's XML layout params are not applied here. The
        // ViewPager supplies its own params when addView runs.
        final FrameLayout view = (FrameLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child, null);
        ImageLoader imageLoader = new ImageLoader(context);
        ImageView imageView = view.findViewById(R.id.image);
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        // ImageLoader receives the whole URL list and the position rather than a single URL.
        imageLoader.loadWithGlide(imageUrls,progressBar,imageView,position);
        // Every page gets id 0, so ids cannot tell pages apart.
        view.setId(0);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((FrameLayout) object);
    }
}
