/*
 * Wraps a Samples.Sample as a playlistcore PlaylistItem, passing through its title, stream URL and
 * artwork, while album and artist are fixed values and isAudio selects the media type.
 */
package centra.com.srigurugranthsahibji.live_kirtan

import com.devbrackets.android.playlistcore.api.PlaylistItem

/**
 * A simple concrete [PlaylistItem] implementation to handle
 * each of our media entries
 */
class MediaItem internal constructor(val sample: Samples.Sample, internal var isAudio: Boolean) : PlaylistItem {

    // 1 = audio, 2 = video
    override val mediaType: Int
        get() = if (isAudio) 1 else 2

    override val mediaUrl: String?
        get() = sample.mediaUrl

    /**
     * Each item reports id 0, downloaded false and a null local URI, so mediaUrl is the only
     * source given for the media.
     */
    override val id: Long
        get() = 0

    override val downloaded: Boolean
        get() = false

    override val downloadedMediaUri: String?
        get() = null

    override val title: String?
        get() = sample.title

    override val album: String?
        get() = "Akhand path app"

    override val artist: String?
        get() = ""

    override val artworkUrl: String?
        get() = sample.artworkUrl

    override val thumbnailUrl: String?
        get() = sample.artworkUrl
}
