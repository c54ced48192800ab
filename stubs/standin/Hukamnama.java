package standin;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Web stand-in: the Hukamnama of a date (wah.HukamnamaActivity, wah.Waheguru,
 * cyberhukam.MukhwakActivity). The date comes in the form field or the query's "date", as D/M/YYYY
 * or yyyy-MM-dd; a date that can't be read gets 400. The reply is XML with one block a language
 * (gurmukhi, lareevaar, transliteration, english, spanish, punjabi), one {@code <l>} element a
 * line, then {@code <audio>} with a recording's address for gurmukhi, english and punjabi.
 * Made-up lines computed from the date: 3 to 5 of them, each naming its language, number and date.
 */
final class Hukamnama {

    private Hukamnama() {
    }

    private static final String[] LANGUAGES = {"gurmukhi", "lareevaar", "transliteration", "english", "spanish", "punjabi"};

    /** hukam.php: the Hukamnama of the requested date. */
    static StandIn.Reply ofDate(StandIn.Request request) {
        String asked = request.form.getOrDefault("date", request.query.get("date"));
        LocalDate date;
        try {
            date = asked != null && asked.contains("/")
                    ? LocalDate.parse(asked, DateTimeFormatter.ofPattern("d/M/yyyy"))
                    : LocalDate.parse(String.valueOf(asked));
        } catch (RuntimeException e) {
            return StandIn.Reply.status(400, "no such date: " + asked);
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<hukamnama>\n<date>")
                .append(date).append("</date>\n");
        for (String language : LANGUAGES) {
            xml.append('<').append(language).append(">\n");
            for (int i = 1; i <= 3 + date.getDayOfMonth() % 3; i++) {
                xml.append("<l>").append(language).append(' ').append(i).append(' ').append(date).append("</l>\n");
            }
            xml.append("</").append(language).append(">\n");
        }
        xml.append("<audio>\n");
        for (String language : new String[]{"gurmukhi", "english", "punjabi"}) {
            xml.append('<').append(language).append(">http://www.sikhnet.com/webapps/gmcws/audio/")
                    .append(date).append('-').append(language).append(".mp3</").append(language).append(">\n");
        }
        return StandIn.Reply.text("text/xml", xml.append("</audio>\n</hukamnama>\n").toString());
    }
}
