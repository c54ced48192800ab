/*
 * Keeps one app-wide list of Sample entries that RadioList refills before each playback. Each
 * Sample describes one stream by index, title, URL, category string and optional artwork.
 */
package centra.com.srigurugranthsahibji.live_kirtan

object Samples {

    private const val d = "https://shabads.live/gurbani/bhai_harjindersinghji/barahMaaha/"

    private const val audioImage = "https://ia902708.us.archive.org/3/items/count_monte_cristo_0711_librivox/Count_Monte_Cristo_1110.jpg?cnt=0"

    /**
     * RadioList clears and refills this list on every play and then reads the chosen entry by
     * index.
     */
    var audio = arrayListOf<Sample>()


    class Sample constructor(indexItem:Int, title: String = "Akhand path app",  mediaUrl: String, category: String = "Akhand path app", artworkUrl: String? = null) {
        enum class Category {
            AUDIO
        }

        val indexItem: Int = indexItem
        val title: String = title
        val mediaUrl: String = mediaUrl
        val category: String = category
        val artworkUrl: String? = artworkUrl
    }
}
