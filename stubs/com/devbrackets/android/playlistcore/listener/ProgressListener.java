// Stand-in for the PlaylistCore library (not served by the registry).
package com.devbrackets.android.playlistcore.listener;

import com.devbrackets.android.playlistcore.data.MediaProgress;

public interface ProgressListener {
    boolean onProgressUpdated(MediaProgress mediaProgress);
}
