/*
 * Stand-in for the land-record web service, which cannot be reached from here: a small
 * HTTP server on 127.0.0.1 answering the four POST services the app calls, computed from its own
 * data file (land_data.json beside this file: mouzas by idn, khatians with owners and their shares,
 * plots with area, their khatians' shares and possessors). An unknown mouza or number gives [].
 * Start by hand: java -cp <android-all jar, for org.json> stubs/landservice/LandService.java [port]
 */
package landservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.Locale;

public class LandService {

    public final HttpServer server;
    public final JSONObject data;

    /** Listens on 127.0.0.1:port (0 = a free port) and answers from the given data file. */
    public LandService(int port, String dataFile) throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        try {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            JSONObject request = new JSONObject(body.toString("UTF-8"));
            String path = exchange.getRequestURI().getPath();
            String service = path.replaceAll("/+$", "").replaceAll(".*/", "");
            JSONArray result = answer(service, request);
            if (result == null) {
                status = 404;
                answer = "unknown service";
            } else {
                answer = result.toString();
            }
        } catch (Exception e) {
            status = 400;
            answer = "bad request";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** The answer of one service to one request; null for an unknown service. */
    public JSONArray answer(String service, JSONObject request) throws Exception {
        JSONObject mouza = data.optJSONObject(request.optString("idn"));
        String pt2 = request.optString("pt2");
        String number = request.optString("pt1") + (pt2.isEmpty() || pt2.equals("0") ? "" : "/" + pt2);
        JSONObject khatians = mouza == null ? new JSONObject() : mouza.getJSONObject("khatians");
        JSONObject plots = mouza == null ? new JSONObject() : mouza.getJSONObject("plots");
        JSONArray out = new JSONArray();
        switch (service) {
            case "KhatianWisePlotInformationMobileService":
                // Every plot the khatian has a share in, with that share and the plot's possessors.
                for (Iterator<String> it = plots.keys(); it.hasNext(); ) {
                    String plotNo = it.next();
                    JSONObject plot = plots.getJSONObject(plotNo);
                    if (!plot.getJSONObject("khatians").has(number))
                        continue;
                    double share = plot.getJSONObject("khatians").getDouble(number);
                    JSONArray details = possessors(plot);
                    out.put(new JSONObject()
                            .put("PLOT_NO", plotNo)
                            .put("PLOT_CLASSIFICATION", plot.getString("class"))
                            .put("PLOT_SHARE", format(share))
                            .put("PLOT_SHARE_AREA", format(share * plot.getDouble("area")))
                            .put("POSESSOR_NAME", details.length() > 0 ? details.getJSONObject(0).getString("POC_NAME") : "")
                            .put("ERROR", "")
                            .put("POSESSOR_DETAIL", details));
                }
                return out;
            case "PlotWiseOwnerInformationMobileService":
                // Every owner of every khatian holding the plot, with the owner's part of its area.
                if (plots.has(number)) {
                    JSONObject plot = plots.getJSONObject(number);
                    JSONObject shares = plot.getJSONObject("khatians");
                    for (Iterator<String> it = shares.keys(); it.hasNext(); ) {
                        String khatianNo = it.next();
                        owners(out, khatianNo, khatians.getJSONArray(khatianNo),
                                plot.getDouble("area") * shares.getDouble(khatianNo));
                    }
                }
                return out;
            case "PlotWisePossessorInformationMobileService":
                return plots.has(number) ? possessors(plots.getJSONObject(number)) : out;
            case "KhatianWiseOwnerInformationMobileService":
                // The khatian's owners, each with a part of the khatian's whole area.
                if (khatians.has(number)) {
                    double area = 0;
                    for (Iterator<String> it = plots.keys(); it.hasNext(); ) {
                        JSONObject plot = plots.getJSONObject(it.next());
                        area += plot.getDouble("area") * plot.getJSONObject("khatians").optDouble(number, 0);
                    }
                    owners(out, number, khatians.getJSONArray(number), area);
                }
                return out;
            default:
                return null;
        }
    }

    static void owners(JSONArray out, String khatianNo, JSONArray owners, double area) throws Exception {
        for (int i = 0; i < owners.length(); i++) {
            JSONObject owner = owners.getJSONObject(i);
            out.put(new JSONObject()
                    .put("KHATIAN_NO", khatianNo)
                    .put("OWNER_NAME", owner.getString("name"))
                    .put("GURDIAN_NAME", owner.getString("guardian"))
                    .put("OWNER_SHARE", format(owner.getDouble("share")))
                    .put("OWNER_SHARE_AREA", format(area * owner.getDouble("share"))));
        }
    }

    static JSONArray possessors(JSONObject plot) throws Exception {
        JSONArray list = plot.getJSONArray("possessors");
        JSONArray out = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            JSONObject p = list.getJSONObject(i);
            out.put(new JSONObject()
                    .put("POC_NAME", p.getString("name"))
                    .put("POC_GURDIAN", p.getString("guardian"))
                    .put("POC_ADDRESS", p.getString("address"))
                    .put("POC_REMARKS", p.getString("remarks")));
        }
        return out;
    }

    static String format(double value) {
        return String.format(Locale.ROOT, "%.4f", value);
    }

    public static void main(String[] args) throws Exception {
        LandService service = new LandService(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 1 ? args[1] : "stubs/landservice/land_data.json");
        System.out.println("Land-record service stand-in at http://127.0.0.1:" + service.port() + "/");
    }
}
