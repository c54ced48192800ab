package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Web stand-in: the lines of one of Bhai Gurdas's 40 vaaran (bhaiGurdasVaaran.ReadBhaiGurdasVaaran
 * reads a JSON array of them and saves each in the app's DB). Made-up lines, computed from the
 * request's angNo (the vaar's number); a number outside 1..40 gives an empty array.
 */
final class Vaaran {

    private Vaaran() {
    }

    private static final int LINES = 3;

    /** GET /demo_user/bhaiGurdasJiBackend/makeJsonGurdas.php?angNo=N */
    static StandIn.Reply vaar(StandIn.Request request) {
        JsonArray lines = new JsonArray();
        int vaar;
        try {
            vaar = Integer.parseInt(request.query.getOrDefault("angNo", ""));
        } catch (NumberFormatException e) {
            vaar = 0;
        }
        for (int line = 1; vaar >= 1 && vaar <= 40 && line <= LINES; line++) {
            String id = "Vaar " + vaar + ", line " + line;
            JsonObject o = new JsonObject();
            o.addProperty("angNo", vaar);
            o.addProperty("englishTranslation", id + " in English.");
            o.addProperty("gurmukhiLarivaarBani", id + " (larivaar)");
            o.addProperty("kivenPadhnaEng", id + " (transliteration)");
            o.addProperty("kivenPadhnaGurmukhi", id + " (Gurmukhi)");
            o.addProperty("kivenPadhnaGurmukhiUnicode", "ਵਾਰ " + vaar + " ਪੰਕਤੀ " + line);
            o.addProperty("kivenPadhnaHindi", "वार " + vaar + " पंक्ति " + line);
            o.addProperty("kivenPadhnaUrdu", id + " (Shahmukhi)");
            o.addProperty("unicodeLarivaarBani", "ਵਾਰ" + vaar + "ਪੰਕਤੀ" + line);
            lines.add(o);
        }
        return StandIn.Reply.json(lines.toString());
    }
}
