package standin;

import java.util.ArrayList;
import java.util.List;

/**
 * Web stand-in: the route table, the one place that says which handler answers which request.
 * A part adds its routes here, one line each: method, host, path (a path ending in "*" takes
 * every path that starts with what comes before it) and a small handler, kept in a class of its
 * own named for the part (e.g. {@link Radios}). A new host also goes in make.sh's list.
 */
final class Routes {

    private Routes() {
    }

    private static final List<Object[]> ALL = new ArrayList<>();

    static {
        on("GET", "demoappstudio.com", "/demo_user/liveKirtanRadios.json", Radios::channels);
        on("GET", "demoappstudio.com", "/demo_user/jugaad/v2/search/*", Search::search);
        on("GET", "demoappstudio.com", "/demo_user/jugaad/v2/shabads/*", Search::shabad);
        on("POST", "demoappstudio.com", "/demo_user/sva_lakh/artists", Gurbani::artists);
        on("GET", "demoappstudio.com", "/demo_user/sva_lakh/tracks/*", Gurbani::tracks);
        on("GET", "firebasestorage.googleapis.com", "/v0/b/example-project.appspot.com/o/arts.json", Gurbani::secondSet);
        on("POST", "standin.sikhnet.com", "/v1/legacy/get-all-gurbani-tags/format/jsonp/callback/*", Gurbani::tags);
        on("POST", "www.sikhnet.com", "/webapps/gmcws/hukam.php", Hukamnama::ofDate);
        on("GET", "www.sikhnet.com", "/webapps/gmcws/hukam.php", Hukamnama::ofDate);
        on("GET", "demoappstudio.com", "/demo_user/bhaiGurdasJiBackend/makeJsonGurdas.php", Vaaran::vaar);
        on("GET", "demoappstudio.com", "/demo_user/sggsAngWise/sggsBackend/makeJson.php", SggsAngs::backend);
        on("GET", "api.gurbaninow.com", "/v2/ang/*", SggsAngs::gurbaninow);
    }

    private static void on(String method, String host, String path, StandIn.Route route) {
        ALL.add(new Object[]{method, host, path, route});
    }

    static StandIn.Route find(String method, String host, String path) {
        for (Object[] r : ALL) {
            String p = (String) r[2];
            if (r[0].equals(method) && r[1].equals(host)
                    && (p.equals(path) || p.endsWith("*") && path.startsWith(p.substring(0, p.length() - 1)))) {
                return (StandIn.Route) r[3];
            }
        }
        return null;
    }
}
