// Stand-in for the ViewAnimator animation library (not served by the registry): collects the
// animations of some views and plays them together in an AnimatorSet.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {
    private final View[] views;
    private final List<Animator> animators = new ArrayList<>();
    private Interpolator interpolator;
    private long duration = 300;
    private AnimationListener.Stop stop;

    AnimationBuilder(View[] views) {
        this.views = views;
    }

    public AnimationBuilder fadeIn() {
        for (View view : views) animators.add(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f));
        return this;
    }

    public AnimationBuilder interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public AnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationBuilder onStop(AnimationListener.Stop stop) {
        this.stop = stop;
        return this;
    }

    /**
     * This stub returns the AnimatorSet it starts, whereas the library's start() returns a
     * ViewAnimator.
     */
    public AnimatorSet start() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        if (interpolator != null) set.setInterpolator(interpolator);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (stop != null) stop.onStop();
            }
        });
        set.start();
        return set;
    }
}
