// Stand-in for the PlaylistCore library (not served by the registry).
package com.devbrackets.android.playlistcore.data;

public enum PlaybackState {
    RETRIEVING, PREPARING, PLAYING, PAUSED, SEEKING, STOPPED
}
