package centra.com.srigurugranthsahibji.live_kirtan.manager

import android.app.Application
import centra.com.srigurugranthsahibji.live_kirtan.MediaItem
import com.devbrackets.android.playlistcore.manager.ListPlaylistManager

/**
 * The app's one playlist of [MediaItem]s, shared by every audio screen through [centra.com.srigurugranthsahibji.helpers.App].
 */
class PlaylistManager(application: Application) : ListPlaylistManager<MediaItem>(application)
