package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Web stand-in: the Gurbani audio collection (s_gurbani). Made-up artists, a second set of
 * artists, tags, and three tracks for any artist's or tag's id; the audio and picture addresses
 * are placeholders (the stand-in has no files: 404).
 */
final class Gurbani {

    private Gurbani() {
    }

    private static final String FOLDER = "https://demoappstudio.com/demo_user/sva_lakh/";

    /** nid, title, filename ("public:/…", or none). */
    private static final String[][] ARTISTS = {
            {"101", "Ragi Jatha One", "public:/artists/101.jpg"},
            {"102", "Ragi Jatha Two", "public:/artists/102.jpg"},
            {"103", "Ragi Jatha Three", null},
    };

    /** tid, name; the app leaves out the tags about the Coronavirus. */
    private static final String[][] TAGS = {
            {"1", "Simran"},
            {"2", "Anand"},
            {"3", "Coronavirus prayers"},
            {"4", "Asa Di Vaar"},
    };

    /** POST /demo_user/sva_lakh/artists (the remote config's mainApiLink): [{nid, title, filename}]. */
    static StandIn.Reply artists(StandIn.Request request) {
        JsonArray list = new JsonArray();
        for (String[] a : ARTISTS) {
            JsonObject artist = new JsonObject();
            artist.addProperty("nid", a[0]);
            artist.addProperty("title", a[1]);
            artist.addProperty("filename", a[2]);
            list.add(artist);
        }
        return StandIn.Reply.json(list.toString());
    }

    /** GET /demo_user/sva_lakh/tracks/ID (the remote config's trackByIdLink and an id): [{nid, title, duration, link}]. */
    static StandIn.Reply tracks(StandIn.Request request) {
        String id = request.path.substring(request.path.lastIndexOf('/') + 1);
        if (id.isEmpty()) {
            return StandIn.Reply.status(404, "no id");
        }
        JsonArray list = new JsonArray();
        for (int n = 1; n <= 3; n++) {
            JsonObject track = new JsonObject();
            track.addProperty("nid", id + "-" + n);
            track.addProperty("title", "Shabad " + n + " (" + id + ")");
            track.addProperty("duration", n + ":0" + n);
            track.addProperty("link", FOLDER + "audio/" + id + "-" + n + ".mp3");
            list.add(track);
        }
        return StandIn.Reply.json(list.toString());
    }

    /** GET firebasestorage…/o/arts.json?alt=media: {"result": [{id, name, attachment_name}]}. */
    static StandIn.Reply secondSet(StandIn.Request request) {
        if (!"media".equals(request.query.get("alt"))) {
            return StandIn.Reply.json("{\"name\": \"arts.json\"}");
        }
        JsonArray list = new JsonArray();
        for (int i = 1; i <= 2; i++) {
            JsonObject artist = new JsonObject();
            artist.addProperty("id", String.valueOf(i));
            artist.addProperty("name", i == 1 ? "Kirtani One" : "Kirtani Two");
            artist.addProperty("attachment_name", FOLDER + "k" + i + ".jpg");
            list.add(artist);
        }
        JsonObject set = new JsonObject();
        set.add("result", list);
        return StandIn.Reply.json(set.toString());
    }

    /** POST /v1/legacy/get-all-gurbani-tags/format/jsonp/callback/NAME: NAME([{tid, name}]). */
    static StandIn.Reply tags(StandIn.Request request) {
        String callback = request.path.substring(request.path.lastIndexOf('/') + 1);
        JsonArray list = new JsonArray();
        for (String[] t : TAGS) {
            JsonObject tag = new JsonObject();
            tag.addProperty("tid", t[0]);
            tag.addProperty("name", t[1]);
            list.add(tag);
        }
        return StandIn.Reply.text("application/javascript", callback + "(" + list + ")");
    }
}
