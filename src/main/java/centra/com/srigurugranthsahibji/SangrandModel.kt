/*
 * Holds one month's recording: its position, title and audio URL.
 */
package centra.com.srigurugranthsahibji

data class SangrandModel (
    var indexItem: Int? = 0,
    var title: String? = null,
    var audioUrl: String? = null
)
