package centra.com.srigurugranthsahibji.live_kirtan.audio

/**
 * A radio channel: its name, stream url and thumbnail (KirtanRadios/radio and table_of_radios).
 */
class DisplayHelperRadio(var name: String = "", var url: String = "", var thumbnail: String = "")
