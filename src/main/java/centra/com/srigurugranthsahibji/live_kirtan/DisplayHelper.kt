package centra.com.srigurugranthsahibji.live_kirtan

/**
 * One katha recording of the Granth: its name ("Ang N Pankti M"), a thumbnail and its audio URL.
 * KathaJsoup lists these and writes them to Firebase under KathaSGGS/audio.
 */
class DisplayHelper(val name: String, val thumbnail: String, val url: String)
