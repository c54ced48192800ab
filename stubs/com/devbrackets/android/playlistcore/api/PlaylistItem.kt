// Stand-in for the PlaylistCore library (not served by the registry): an item of a playlist.
package com.devbrackets.android.playlistcore.api

interface PlaylistItem {
    val id: Long
    val downloaded: Boolean
    val downloadedMediaUri: String?
    val mediaType: Int
    val mediaUrl: String?
    val thumbnailUrl: String?
    val artworkUrl: String?
    val title: String?
    val album: String?
    val artist: String?
}
