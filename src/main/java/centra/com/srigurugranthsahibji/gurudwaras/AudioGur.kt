/*
 * Immutable record of five strings for one gurdwara audio entry.
 */
package centra.com.srigurugranthsahibji.gurudwaras

data class AudioGur(
    val addr: String,
    val content: String,
    val locationGPS: String,
    val name: String,
    val pic: String
)
