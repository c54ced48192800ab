package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Web stand-in: the kirtan radio channels (radios.KirtanRadios reads them as a ChannelList).
 * Made-up channels; the stream addresses are placeholders that only the player would open, and
 * each logo is named in the folder of the request's path (the stand-in has no pictures: 404).
 */
final class Radios {

    private Radios() {
    }

    /** name, place, kind: one made-up channel a row; its id is its row number. */
    private static final String[][] CHANNELS = {
            {"Harmandir Sahib Live", "Amritsar", "Live kirtan"},
            {"Bangla Sahib Kirtan", "Delhi", "Live kirtan"},
            {"Hazur Sahib Radio", "Nanded", "Kirtan and katha"},
            {"Gurbani Simran Radio", "Online", "Simran"},
    };

    /** GET /demo_user/liveKirtanRadios.json: {"channels": [{id, name, address, url, logo, type}]}. */
    static StandIn.Reply channels(StandIn.Request request) {
        String folder = (request.https ? "https://" : "http://") + request.host
                + request.path.substring(0, request.path.lastIndexOf('/'));
        JsonArray channels = new JsonArray();
        for (int i = 0; i < CHANNELS.length; i++) {
            String slug = CHANNELS[i][0].toLowerCase().replace(' ', '-');
            JsonObject channel = new JsonObject();
            channel.addProperty("id", String.valueOf(i + 1));
            channel.addProperty("name", CHANNELS[i][0]);
            channel.addProperty("address", CHANNELS[i][1]);
            channel.addProperty("url", "http://radio.example/" + slug);
            channel.addProperty("logo", folder + "/logos/" + slug + ".png");
            channel.addProperty("type", CHANNELS[i][2]);
            channels.add(channel);
        }
        JsonObject list = new JsonObject();
        list.add("channels", channels);
        return StandIn.Reply.json(list.toString());
    }
}
