// Stand-in for the PlaylistCore library (not served by the registry): a player the manager plays through.
package com.devbrackets.android.playlistcore.api;

public interface MediaPlayerApi<I extends PlaylistItem> {
    /** Position in the current item, in milliseconds. */
    long getCurrentPosition();
}
