package centra.com.srigurugranthsahibji.cyberhukam

/**
 * One row of the Mukhwak list: a line in each language, or (with only [punjabi] set) the whole
 * Punjabi explanation.
 */
class HukamLangs(
    val listLine: String,
    val english: String,
    val transliteration: String,
    val spanish: String,
    val lareevaar: String,
    val punjabi: String
)
