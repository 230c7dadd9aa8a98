// Stand-in for the app's backend server (service.example/api/): one HTTP request as the routes see it.
package backend;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class Req {
    public final String path;
    public final String method;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final byte[] body;
    public final Map<String, String> headers = new LinkedHashMap<>();
    final Store store;

    Req(Store store, String path, String method, String query, byte[] body, String contentType) {
        this.store = store;
        this.path = path;
        this.method = method;
        this.body = body;
        parseForm(query);
        if (body != null && body.length > 0 && contentType != null
                && contentType.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** The parameter, or null when absent. */
    public String param(String name) {
        return params.get(name);
    }

    public int intParam(String name, int def) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double doubleParam(String name, double def) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) return def;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Header "token", else the "token" param. */
    public String token() {
        String t = headers.get("token");
        if (t == null || t.isEmpty()) t = params.get("token");
        return t == null || t.isEmpty() ? null : t;
    }

    /** The logged-in user for this token, or null. */
    public Store.User user() {
        return store.userByToken(token());
    }
}
