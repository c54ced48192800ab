// Stand-in for the ViewAnimator animation library (not served by the registry): its callbacks.
package com.github.florent37.viewanimator;

public interface AnimationListener {
    interface Stop {
        void onStop();
    }
}
