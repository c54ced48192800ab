/*
 * Answers searches and shabad requests from a fixed table of eleven lines, so any other shabad id
 * gets 404, and the real service's search types other than the two first-letter ones are matched
 * as first letters from the start.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Web stand-in: the shabad search API whose base the Firebase node "Jugaad" gives (ss.SearchShabad,
 * SearchedShabadResult, SearchedShabadResultDisplayUp). A few lines of three shabads; a search
 * matches the first letters of a line's words (keyboard letters of the Gurmukhi font), from the
 * start of the line, or anywhere in it with searchtype=1; results come PAGE to a page.
 */
final class Search {

    private Search() {
    }

    static final int PAGE = 3;

    /** shabad id, Ang, line in the font's letters, the same in Unicode, transliteration, meaning. */
    private static final String[][] LINES = {
            {"101", "1", "<> siq nwmu krqw purKu inrBau inrvYru", "ੴ ਸਤਿ ਨਾਮੁ ਕਰਤਾ ਪੁਰਖੁ ਨਿਰਭਉ ਨਿਰਵੈਰੁ", "ik oankaar sat naam kartaa purakh nirbhau niravair", "One Creator, whose Name is Truth, the Maker, without fear, without hate."},
            {"101", "1", "Akwl mUriq AjUnI sYBM gur pRswid ]", "ਅਕਾਲ ਮੂਰਤਿ ਅਜੂਨੀ ਸੈਭੰ ਗੁਰ ਪ੍ਰਸਾਦਿ ॥", "akaal moorat ajoonee saibhan gur prasaad", "Timeless in form, beyond birth, self-existent, known by the Guru's grace."},
            {"101", "1", "jpu ]", "ਜਪੁ ॥", "jap", "Chant."},
            {"101", "1", "Awid scu jugwid scu ]", "ਆਦਿ ਸਚੁ ਜੁਗਾਦਿ ਸਚੁ ॥", "aad sach jugaad sach", "True in the beginning, true through the ages."},
            {"101", "1", "hY BI scu nwnk hosI BI scu ]1]", "ਹੈ ਭੀ ਸਚੁ ਨਾਨਕ ਹੋਸੀ ਭੀ ਸਚੁ ॥੧॥", "hai bhee sach naanak hosee bhee sach", "True now, and, says Nanak, true for ever."},
            {"102", "1", "socY soic n hoveI jy socI lK vwr ]", "ਸੋਚੈ ਸੋਚਿ ਨ ਹੋਵਈ ਜੇ ਸੋਚੀ ਲਖ ਵਾਰ ॥", "sochai soch na hovee je sochee lakh vaar", "Thinking brings no understanding, though one thinks a hundred thousand times."},
            {"102", "1", "cupY cup n hoveI jy lwie rhw ilv qwr ]", "ਚੁਪੈ ਚੁਪ ਨ ਹੋਵਈ ਜੇ ਲਾਇ ਰਹਾ ਲਿਵ ਤਾਰ ॥", "chupai chup na hovee je laae rahaa liv taar", "Silence brings no stillness, though one stays absorbed in it."},
            {"102", "1", "hukim rjweI clxw nwnk iliKAw nwil ]1]", "ਹੁਕਮਿ ਰਜਾਈ ਚਲਣਾ ਨਾਨਕ ਲਿਖਿਆ ਨਾਲਿ ॥੧॥", "hukam rajaaee chalnaa naanak likhiaa naal", "Walk in the Will; so, says Nanak, it is written."},
            {"103", "2", "suixAY isD pIr suir nwQ ]", "ਸੁਣਿਐ ਸਿਧ ਪੀਰ ਸੁਰਿ ਨਾਥ ॥", "suniai sidh peer sur naath", "By listening, the seekers, the holy and the masters are made."},
            {"103", "2", "suixAY Driq Dvl Awkws ]", "ਸੁਣਿਐ ਧਰਤਿ ਧਵਲ ਆਕਾਸ ॥", "suniai dharat dhaval aakaas", "By listening, the earth, its support and the skies."},
            {"103", "2", "nwnk Bgqw sdw ivgwsu ]", "ਨਾਨਕ ਭਗਤਾ ਸਦਾ ਵਿਗਾਸੁ ॥", "naanak bhagtaa sadaa vigaas", "Nanak: the devotees are ever in bloom."},
    };

    /** The first letter of each word: a leading sihari ("i", written before its letter) and marks are skipped. */
    static String firstLetters(String line) {
        StringBuilder letters = new StringBuilder();
        for (String word : line.split(" ")) {
            String w = word.startsWith("i") ? word.substring(1) : word;
            if (!w.isEmpty() && Character.isLetter(w.charAt(0))) {
                letters.append(w.charAt(0));
            }
        }
        return letters.toString();
    }

    private static JsonObject text(String gurmukhi, String unicode) {
        JsonObject text = new JsonObject();
        text.addProperty("gurmukhi", gurmukhi);
        text.addProperty("unicode", unicode);
        return text;
    }

    /** GET …/v2/search/LETTERS?source=all[&searchtype=1]&page=N: {resultsInfo.pages{page, totalPages, nextPage?}, verses[]}. */
    static StandIn.Reply search(StandIn.Request request) {
        String letters = request.path.substring(request.path.lastIndexOf('/') + 1);
        boolean anywhere = "1".equals(request.query.get("searchtype"));
        int page = Integer.parseInt(request.query.getOrDefault("page", "1"));
        List<String[]> found = new ArrayList<>();
        for (String[] line : LINES) {
            String first = firstLetters(line[2]);
            // Any searchtype other than 1 matches from the start of the line here, including
            // values that the real API uses for other kinds of search.
            if (anywhere ? first.contains(letters) : first.startsWith(letters)) {
                found.add(line);
            }
        }
        JsonArray verses = new JsonArray();
        for (int i = (page - 1) * PAGE; i >= 0 && i < Math.min(found.size(), page * PAGE); i++) {
            JsonObject verse = new JsonObject();
            verse.addProperty("shabadId", found.get(i)[0]);
            verse.add("verse", text(found.get(i)[2], found.get(i)[3]));
            verses.add(verse);
        }
        JsonObject pages = new JsonObject();
        pages.addProperty("page", page);
        pages.addProperty("totalPages", (found.size() + PAGE - 1) / PAGE);
        if (page * PAGE < found.size()) {
            StringBuilder next = new StringBuilder((request.https ? "https://" : "http://") + request.host + request.path + "?");
            request.query.forEach((k, v) -> next.append(k).append('=').append(k.equals("page") ? String.valueOf(page + 1) : v).append('&'));
            pages.addProperty("nextPage", next.substring(0, next.length() - 1));
        }
        JsonObject info = new JsonObject();
        info.add("pages", pages);
        JsonObject reply = new JsonObject();
        reply.add("resultsInfo", info);
        reply.add("verses", verses);
        return StandIn.Reply.json(reply.toString());
    }

    /** GET …/v2/shabads/ID: {verses[]: pageNo, verse, larivaar, translation, transliteration}; 404 for an unknown id. */
    static StandIn.Reply shabad(StandIn.Request request) {
        String id = request.path.substring(request.path.lastIndexOf('/') + 1);
        JsonArray verses = new JsonArray();
        for (String[] line : LINES) {
            if (!line[0].equals(id)) {
                continue;
            }
            JsonObject verse = new JsonObject();
            verse.addProperty("pageNo", Integer.parseInt(line[1]));
            verse.add("verse", text(line[2], line[3]));
            verse.add("larivaar", text(line[2].replace(" ", ""), line[3].replace(" ", "")));
            JsonObject en = new JsonObject();
            en.addProperty("bdb", line[5]);
            // The Punjabi and Spanish translations and the Urdu transliteration are always empty
            // here, while the real API gives text for them.
            JsonObject pu = new JsonObject();
            pu.add("ss", text("", ""));
            JsonObject es = new JsonObject();
            es.addProperty("sn", "");
            JsonObject translation = new JsonObject();
            translation.add("en", en);
            translation.add("pu", pu);
            translation.add("es", es);
            verse.add("translation", translation);
            JsonObject transliteration = new JsonObject();
            transliteration.addProperty("english", line[4]);
            // The Hindi comes from shifting the Unicode line's code points, not from the real
            // API's own transliteration, so its spelling can differ.
            transliteration.addProperty("hindi", devanagari(line[3]));
            transliteration.addProperty("ur", "");
            verse.add("transliteration", transliteration);
            verses.add(verse);
        }
        if (verses.size() == 0) {
            return StandIn.Reply.status(404, "no shabad " + id);
        }
        JsonObject reply = new JsonObject();
        reply.add("verses", verses);
        return StandIn.Reply.json(reply.toString());
    }

    /** The Gurmukhi block sits 0x100 above Devanagari's, letter for letter; tippi and the Ik Onkar sign have their own. */
    private static String devanagari(String unicode) {
        StringBuilder out = new StringBuilder();
        for (char c : unicode.toCharArray()) {
            out.append(c == 'ੰ' ? 'ं' : c == 'ੴ' ? 'ॐ' : c >= '\u0a00' && c <= '\u0a7f' ? (char) (c - 0x100) : c);
        }
        return out.toString();
    }
}
