package centra.com.srigurugranthsahibji.katha

/**
 * One katha recording of the bundled list: its name, the address of its audio, the folder (type)
 * it is listed under, and the "timestamp" its JSON entry carries. Cached in prefs through Gson.
 */
data class ShabadClass(val name: String, val url: String, val type: String, val timestamp: Double)
