/*
 * Checks the Hukamnama parsing helpers. XmlPullParserHandler.parse turns each <l> element of a
 * block into one trimmed line with entities decoded, keeping their order.
 * AppConstants.parseHukamnamaByType picks one language's block out of a reply and joins its lines,
 * each ending in a newline.
 */
package centra.com.srigurugranthsahibji.wah.parser

import centra.com.srigurugranthsahibji.helpers.AppConstants
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class XmlPullParserHandlerTest {

    @Test
    fun eachLElementOfABlockIsOneTrimmedLineInOrder() {
        val block = "\n  <l> first line </l>\n  <l>second &amp; third</l><l>ਗੁਰ</l>\n"
        val lines = XmlPullParserHandler().parse(block.byteInputStream())
        assertEquals(listOf("first line", "second & third", "ਗੁਰ"), lines.map { it.toString() })
        // Each parsed item gives its text both through toString and through line.
        assertEquals("first line", lines[0].line)
    }

    @Test
    fun aBlockOfTheReplyIsCutByItsTagAndJoinedLineByLine() {
        val reply = "<hukamnama><gurmukhi><l>g1</l><l>g2</l></gurmukhi><english><l>e1</l><l>e2</l></english>" +
                "<audio><gurmukhi>http://audio.example/g.mp3</gurmukhi></audio></hukamnama>"
        // The audio block also holds a gurmukhi tag, yet only the lines of the top-level gurmukhi
        // block come back.
        assertEquals("g1\ng2\n", AppConstants().parseHukamnamaByType("gurmukhi", reply))
        assertEquals("e1\ne2\n", AppConstants().parseHukamnamaByType("english", reply))
        // Blank input returns the text "no data found" rather than an empty string.
        assertEquals("no data found", AppConstants().parseHukamnamaByType("gurmukhi", "  "))
    }
}
