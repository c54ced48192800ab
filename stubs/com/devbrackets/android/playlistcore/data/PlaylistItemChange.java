// Stand-in for the PlaylistCore library (not served by the registry): the item now playing and its neighbours.
package com.devbrackets.android.playlistcore.data;

public class PlaylistItemChange<I> {
    public final I currentItem;
    public final boolean hasPrevious;
    public final boolean hasNext;

    public PlaylistItemChange(I currentItem, boolean hasPrevious, boolean hasNext) {
        this.currentItem = currentItem;
        this.hasPrevious = hasPrevious;
        this.hasNext = hasNext;
    }
}
