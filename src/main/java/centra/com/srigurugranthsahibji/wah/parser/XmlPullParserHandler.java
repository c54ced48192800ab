package centra.com.srigurugranthsahibji.wah.parser;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the lines of one Hukamnama block, such as the body of a {@code <gurmukhi>} element:
 * each {@code <l>} element is a line.
 */
public class XmlPullParserHandler {

    public List<Gurmukhi> parse(InputStream is) {
        List<Gurmukhi> lines = new ArrayList<>();
        try {
            // The block holds several <l> elements side by side, so it is read inside one root.
            InputStream wrapped = new SequenceInputStream(new SequenceInputStream(
                    new ByteArrayInputStream("<r>".getBytes()), is), new ByteArrayInputStream("</r>".getBytes()));
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(wrapped, "UTF-8");
            Gurmukhi line = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("l")) {
                    line = new Gurmukhi();
                } else if (event == XmlPullParser.TEXT && line != null) {
                    line.setLine(parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG && parser.getName().equals("l") && line != null) {
                    lines.add(line);
                    line = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lines;
    }
}
