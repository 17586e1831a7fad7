/*
 * Stand-in for the translate endpoint (http://translate.googleapis.com/translate_a/single), which
 * can't be reached from these machines. It does no real translation: it answers on 127.0.0.1 port
 * 80 with a body in the endpoint's shape, [[["<tl>: <q>","<q>",null,null,10]],null,"<sl>"], and
 * HTTP 400 when q or tl is missing or empty. stubs/hosts points the endpoint's host name here.
 * Run alone with: java stubs/translate/TranslateServer.java
 */
package translate;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class TranslateServer {

    public static void main(String[] args) throws IOException {
        start();
    }

    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/translate_a/single", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> params = new HashMap<String, String>();
                String query = exchange.getRequestURI().getRawQuery();
                for (String pair : query == null ? new String[0] : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
                String q = params.get("q"), tl = params.get("tl"), sl = params.get("sl");
                byte[] body;
                int status = 200;
                if (q == null || q.isEmpty() || tl == null || tl.isEmpty()) {
                    status = 400;
                    body = "q and tl are required".getBytes("UTF-8");
                } else {
                    body = ("[[[\"" + quote(tl + ": " + q) + "\",\"" + quote(q) + "\",null,null,10]],null,\""
                            + quote(sl == null ? "" : sl) + "\"]").getBytes("UTF-8");
                    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                }
                exchange.sendResponseHeaders(status, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server;
    }

    private static String quote(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
