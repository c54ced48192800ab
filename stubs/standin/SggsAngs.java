/*
 * Builds each Ang from its number alone, so all 1430 Angs have the same ten placeholder lines,
 * unlike the real services, whose Angs differ in length and text; an angNo or path end that is not
 * a number from 1 to 1430 gets 404.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Web stand-in: the Granth's Angs for the two readers, made up from the Ang number the request
 * asks for (LINES lines an Ang): the app's own backend (SGGSUp2 reads a JSON array of lines) and
 * the gurbaninow API (SGGSUp reads {"page": [{"line": {...}}]}). An Ang outside 1..1430 is not
 * there (404).
 */
final class SggsAngs {

    private SggsAngs() {
    }

    static final int LINES = 10;

    /** The Ang number in text, or -1 when it is not an Ang of the Granth. */
    private static int ang(String text) {
        try {
            int n = Integer.parseInt(text);
            return n >= 1 && n <= 1430 ? n : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** GET /demo_user/sggsAngWise/sggsBackend/makeJson.php?angNo=N: [{angNo, englishTranslation, ...}]. */
    static StandIn.Reply backend(StandIn.Request request) {
        int n = ang(request.query.get("angNo"));
        if (n < 0) {
            return StandIn.Reply.status(404, "no Ang " + request.query.get("angNo"));
        }
        JsonArray lines = new JsonArray();
        for (int k = 1; k <= LINES; k++) {
            JsonObject line = new JsonObject();
            line.addProperty("angNo", n);
            line.addProperty("englishTranslation", "Line " + k + " of Ang " + n + " in English.");
            line.addProperty("gurmukhiLarivaarBani", "AMg" + n + "pMkqI" + k);
            line.addProperty("gurmukhiTranslation", "AMg " + n + " pMkqI " + k + " dw ArQ");
            line.addProperty("gurmukhiUnicodeTranslation", "ਅੰਗ " + n + " ਪੰਕਤੀ " + k + " ਦਾ ਅਰਥ");
            line.addProperty("kivenPadhnaEng", "ang " + n + " pankti " + k);
            line.addProperty("kivenPadhnaGurmukhi", "AMg " + n + " pMkqI " + k + " ]");
            line.addProperty("kivenPadhnaGurmukhiUnicode", "ਅੰਗ " + n + " ਪੰਕਤੀ " + k);
            line.addProperty("kivenPadhnaHindi", "अंग " + n + " पंक्ति " + k);
            line.addProperty("kivenPadhnaUrdu", "انگ " + n + " سطر " + k);
            line.addProperty("raagData", "Raag of Ang " + n);
            line.addProperty("spanishTrans", "Linea " + k + " del Ang " + n + " en espanol.");
            line.addProperty("unicodeLarivaarBani", "ਅੰਗ" + n + "ਪੰਕਤੀ" + k);
            line.addProperty("writer", "Writer of Ang " + n);
            lines.add(line);
        }
        return StandIn.Reply.json(lines.toString());
    }

    private static JsonObject akhar(String akhar) {
        JsonObject o = new JsonObject();
        o.addProperty("akhar", akhar);
        return o;
    }

    private static JsonObject text(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        return o;
    }

    /** GET api.gurbaninow.com/v2/ang/N: {"page": [{"line": {pageno, raag, writer, gurmukhi, ...}}]}. */
    static StandIn.Reply gurbaninow(StandIn.Request request) {
        int n = ang(request.path.substring(request.path.lastIndexOf('/') + 1));
        if (n < 0) {
            return StandIn.Reply.status(404, "no Ang " + request.path);
        }
        JsonArray page = new JsonArray();
        for (int k = 1; k <= LINES; k++) {
            JsonObject line = new JsonObject();
            line.addProperty("pageno", n);
            JsonObject raag = akhar("rwg " + n);
            raag.addProperty("english", "Raag of Ang " + n);
            line.add("raag", raag);
            JsonObject writer = akhar("lyKk " + n);
            writer.addProperty("english", "Writer of Ang " + n);
            line.add("writer", writer);
            line.add("gurmukhi", akhar("AMg " + n + " pMkqI " + k + " ]"));
            line.add("larivaar", akhar("AMg" + n + "pMkqI" + k + "]"));
            JsonObject english = new JsonObject();
            english.addProperty("default", "Online line " + k + " of Ang " + n + " in English.");
            JsonObject punjabi = new JsonObject();
            punjabi.add("default", akhar("AMg " + n + " pMkqI " + k + " dw ArQ"));
            JsonObject translation = new JsonObject();
            translation.add("english", english);
            translation.add("punjabi", punjabi);
            translation.addProperty("spanish", "Linea " + k + " del Ang " + n + " en espanol.");
            line.add("translation", translation);
            JsonObject transliteration = new JsonObject();
            transliteration.add("english", text("ang " + n + " pankti " + k));
            transliteration.add("devanagari", text("अंग " + n + " पंक्ति " + k));
            line.add("transliteration", transliteration);
            JsonObject entry = new JsonObject();
            entry.add("line", line);
            page.add(entry);
        }
        JsonObject answer = new JsonObject();
        answer.add("page", page);
        return StandIn.Reply.json(answer.toString());
    }
}
