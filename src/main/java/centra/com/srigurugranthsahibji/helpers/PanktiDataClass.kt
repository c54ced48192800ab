package centra.com.srigurugranthsahibji.helpers

/**
 * One line (pankti) of Gurbani as the online readers show it: the line in Gurmukhi and larivaar,
 * its English and Devanagari transliterations, its Punjabi, English and Spanish meanings, and the
 * page with (for the Ang reader) the raag and writer. The ninth slot holds the Shahmukhi
 * transliteration for the shabad reader and the raag in Gurmukhi for the Ang reader.
 */
data class PanktiDataClass(
    val punjabiPankti: String,
    val larivaarPankti: String,
    val englishPankti: String,
    val hindiPankti: String,
    val punjabiTranslation: String,
    val englishTranslation: String,
    val spanishTranslation: String,
    val pageNo: String,
    val urdu: String,
    val raagEnglish: String,
    val writerAkhhr: String,
    val writerEnglish: String
)
