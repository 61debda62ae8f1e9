// Stand-in for the game's server (restj.php): answers the app's actions from a league data file
// (league.json) and keeps the changes of the write actions in memory.
package kickerserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class KickerServer {
    static final String MARKER = "********** KICKERMSRESTAPI **********<br>";
    static final String[] POS = {"tor", "abwehr", "mittelfeld", "sturm"};
    static final List<String> POS_DESC = Arrays.asList("Tor", "Abwehr", "Mittelfeld", "Sturm");
    static final int[] SLOTS = {3, 9, 9, 7};
    static final String[] PARAM = {"A_Tor", "C_Abwehr", "E_Mittelfeld", "G_Sturm"};
    static final String[] RECORD = {"id", "name", "verein", "ort", "strasse", "telefon", "telefondl",
            "telefonmobil", "mail", "bemerkung", "rights"};

    static class Fail extends Exception {
        final int code;
        Fail(int code, String text) { super(text); this.code = code; }
    }
    static class Player { String id, name, verein, desc; BigDecimal preis; }
    static class Manager { int id; JSONObject rec; List<Player> kader = new ArrayList<>(); }
    static class Bid { int manager, typ; BigDecimal geld; String time; }
    static class Transfer { int id, seller; Player p; BigDecimal start; String datum; List<Bid> bids = new ArrayList<>(); }
    static class Group { int typ; String name; List<Transfer> transfers = new ArrayList<>(); JSONArray items; }
    static class Lineup { int manager, day; String taktik, praemisse, bemerkung, zeit; List<List<Player>> slots = new ArrayList<>(); }

    private HttpServer server;
    private int spieltag;
    private String urlverein, urlspiel;
    private JSONArray clubs;
    private final Map<String, Integer> devices = new HashMap<>();
    private final List<Manager> managers = new ArrayList<>();
    private final List<Group> groups = new ArrayList<>();
    private final List<JSONObject> logs = new ArrayList<>();
    private final List<Lineup> lineups = new ArrayList<>();

    public static KickerServer start(int port, File dataFile) throws Exception {
        KickerServer k = new KickerServer();
        k.load(new JSONObject(new JSONTokener(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8))));
        k.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        k.server.createContext("/", k::handle);
        k.server.start();
        return k;
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    public static void main(String[] args) throws Exception {
        KickerServer k = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("http://127.0.0.1:" + k.port());
    }

    private void load(JSONObject d) throws Exception {
        spieltag = d.getInt("spieltag");
        urlverein = d.getString("urlverein");
        urlspiel = d.getString("urlspiel");
        clubs = d.getJSONArray("vereine");
        JSONArray a = d.getJSONArray("geraete");
        for (int i = 0; i < a.length(); i++) devices.put(a.getJSONObject(i).getString("hwid"), a.getJSONObject(i).getInt("manager"));
        a = d.getJSONArray("manager");
        for (int i = 0; i < a.length(); i++) {
            Manager m = new Manager();
            m.rec = a.getJSONObject(i);
            m.id = m.rec.getInt("id");
            for (String pos : POS) {
                JSONArray ps = m.rec.getJSONObject("spieler").getJSONArray(pos);
                for (int k = 0; k < ps.length(); k++) m.kader.add(player(ps.getJSONObject(k)));
            }
            managers.add(m);
        }
        a = d.getJSONArray("transfermarkt");
        for (int i = 0; i < a.length(); i++) {
            JSONObject g = a.getJSONObject(i);
            Group gr = new Group();
            gr.typ = g.getInt("typ");
            gr.name = g.getString("name");
            gr.items = g.optJSONArray("eintraege");
            JSONArray ts = g.optJSONArray("transfers");
            for (int k = 0; ts != null && k < ts.length(); k++) {
                JSONObject t = ts.getJSONObject(k);
                Transfer tr = new Transfer();
                tr.id = t.getInt("transferid");
                tr.p = player(t.getJSONObject("spieler"));
                tr.seller = t.getInt("verkaeufer");
                tr.start = BigDecimal.valueOf(t.getDouble("startpreis"));
                tr.datum = t.getString("datum");
                JSONArray bs = t.getJSONArray("gebote");
                for (int b = 0; b < bs.length(); b++) {
                    JSONObject o = bs.getJSONObject(b);
                    tr.bids.add(bid(o.getInt("manager"), BigDecimal.valueOf(o.getDouble("geld")), o.getInt("typ"), o.getString("datetime")));
                }
                gr.transfers.add(tr);
            }
            groups.add(gr);
        }
        a = d.getJSONArray("transferlog");
        for (int i = 0; i < a.length(); i++) logs.add(a.getJSONObject(i));
        a = d.getJSONArray("aufstellungen");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            Lineup l = new Lineup();
            l.manager = o.getInt("manager");
            l.day = o.getInt("spieltag");
            l.taktik = o.getString("taktik");
            l.praemisse = o.getString("praemisse");
            l.bemerkung = o.getString("bemerkung");
            l.zeit = o.getString("abgabezeitpunktdesc");
            for (String pos : POS) {
                List<Player> s = new ArrayList<>();
                JSONArray ids = o.getJSONArray(pos);
                for (int k = 0; k < ids.length(); k++) s.add(ids.getString(k).isEmpty() ? null : ownPlayer(manager(String.valueOf(l.manager)), ids.getString(k)));
                l.slots.add(s);
            }
            lineups.add(l);
        }
    }

    private static Player player(JSONObject o) throws Exception {
        Player p = new Player();
        p.id = o.getString("id");
        p.name = o.getString("name");
        p.verein = o.getString("verein");
        p.desc = o.getString("position_desc");
        p.preis = BigDecimal.valueOf(o.optDouble("preis", 0));
        return p;
    }

    private static Bid bid(int manager, BigDecimal geld, int typ, String time) {
        Bid b = new Bid();
        b.manager = manager;
        b.geld = geld;
        b.typ = typ;
        b.time = time;
        return b;
    }

    private void handle(HttpExchange ex) throws IOException {
        if (!ex.getRequestURI().getPath().endsWith("restj.php")) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String body;
        synchronized (this) {
            try {
                body = reply(200, action(query(ex.getRequestURI().getRawQuery())));
            } catch (Fail f) {
                body = reply(f.code, f.getMessage());
            } catch (Exception e) {
                body = reply(500, "Interner Serverfehler: " + e);
            }
        }
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    /** Splits the raw query on '&' and decodes each part; a literal '+' stays a '+'. */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String part : raw == null ? new String[0] : raw.split("&")) {
            int i = part.indexOf('=');
            String k = i < 0 ? part : part.substring(0, i), v = i < 0 ? "" : part.substring(i + 1);
            q.put(decode(k), decode(v));
        }
        return q;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private Object action(Map<String, String> q) throws Exception {
        Integer mid = devices.get(q.get("hwid"));
        Manager me = mid == null ? null : manager(String.valueOf(mid));
        String a = q.getOrDefault("action", "");
        switch (a) {
            case "PLAYERINFO": {
                String p = q.get("player");
                if (!"*".equals(p)) return record(p == null ? own(me, q) : manager(p));
                Map<String, Object> all = new LinkedHashMap<>();
                for (Manager m : managers) all.put(String.valueOf(m.id), record(m));
                return all;
            }
            case "KADERINFO": {
                Manager m = manager(q.get("player"));
                Map<String, Object> kader = new LinkedHashMap<>();
                for (int i = 0; i < POS.length; i++) {
                    List<Object> l = new ArrayList<>();
                    for (Player p : m.kader) if (POS_DESC.indexOf(p.desc) == i) l.add(playerMap(p));
                    kader.put(POS[i], l);
                }
                return map("manager", map("id", m.id), "kader", kader);
            }
            case "TRANSFEROUT": {
                Manager m = own(me, q);
                Player p = ownPlayer(m, q.get("spieler"));
                m.kader.remove(p);
                Transfer t = new Transfer();
                for (Group g : groups) for (Transfer x : g.transfers) t.id = Math.max(t.id, x.id);
                t.id++;
                t.seller = m.id;
                t.p = p;
                t.start = p.preis;
                t.datum = now();
                for (Group g : groups) if (g.typ == 1) g.transfers.add(t);
                return "Spieler " + p.name + " (" + p.verein + ") steht jetzt auf dem Transfermarkt.";
            }
            case "TRANSFERAUSLAND": {
                Manager m = own(me, q);
                Player p = ownPlayer(m, q.get("spieler"));
                m.kader.remove(p);
                logs.add(new JSONObject().put("typ", 2).put("name", p.name).put("verein", p.verein)
                        .put("position_desc", p.desc).put("preis", 0).put("manager", m.id).put("datum", now()));
                return "Spieler " + p.name + " (" + p.verein + ") ist ins Ausland gewechselt.";
            }
            case "GETPLAYERTRANSFERS":
                return transferlog(manager(q.get("player")).id);
            case "GETLASTTRANSFERS":
                return transferlog(null);
            case "TRANSFERINFO":
                return transferinfo();
            case "TRANSFERHISTORIE": {
                Transfer t = transfer(q.get("transferid"));
                if (t.bids.isEmpty()) return new ArrayList<>();
                Map<String, Object> h = new LinkedHashMap<>();
                for (Bid b : t.bids) {
                    h.put(String.valueOf(h.size() + 1), map("typ", b.typ == 2 ? "Gebot (Biettyp 2)" : "Gebot",
                            "manager", manager(String.valueOf(b.manager)).rec.getString("name"), "datetime", b.time, "geld", german(b.geld)));
                }
                return h;
            }
            case "TRANSFERBIETEN": {
                Manager m = own(me, q);
                Transfer t = transfer(q.get("transferid"));
                BigDecimal geld;
                try {
                    geld = new BigDecimal(q.getOrDefault("geld", "").replace(',', '.'));
                } catch (NumberFormatException e) {
                    throw new Fail(400, "Ungültiger Betrag: " + q.get("geld"));
                }
                if (geld.compareTo(price(t)) <= 0) {
                    throw new Fail(400, "Das Gebot von " + german(geld) + " Mio. muss über dem aktuellen Preis von "
                            + german(price(t)) + " Mio. liegen.");
                }
                t.bids.add(bid(m.id, geld, "2".equals(q.get("biettyp")) ? 2 : 1, now()));
                return "Gebot über " + german(geld) + " Mio. für " + t.p.name + " abgegeben.";
            }
            case "GEBOTAUSSTEIGEN": {
                Manager m = own(me, q);
                Transfer t = transfer(q.get("transferid"));
                if (!t.bids.removeIf(b -> b.manager == m.id)) throw new Fail(404, "Du hast kein Gebot für " + t.p.name + " abgegeben.");
                return "Gebot für " + t.p.name + " zurückgezogen.";
            }
            case "AUFSTELLABGABE": {
                Manager m = manager(q.get("player"));
                int day = day(q.get("day"));
                Map<String, Object> out = map("spiele", spiele(day));
                Lineup l = null;
                for (Lineup x : lineups) if (x.manager == m.id && x.day <= day && (l == null || x.day > l.day)) l = x;
                if (l != null) out.put("aufstellung", lineup(l));
                return out;
            }
            case "AUFSTELLUNGABGABE": {
                Manager m = own(me, q);
                if (!String.valueOf(m.id).equals(q.get("player"))) throw new Fail(403, "Die Aufstellung kann nur für den eigenen Kader abgegeben werden.");
                int day = day(q.get("selSpieltag"));
                if (day < spieltag) throw new Fail(400, "Der " + day + ". Spieltag ist bereits vorbei, eine Abgabe ist erst ab dem " + spieltag + ". Spieltag möglich.");
                Lineup l = new Lineup();
                l.manager = m.id;
                l.day = day;
                for (int i = 0; i < POS.length; i++) {
                    List<Player> s = new ArrayList<>();
                    for (int k = 1; k <= SLOTS[i]; k++) {
                        String id = q.getOrDefault(PARAM[i] + k, "");
                        s.add(id.isEmpty() ? null : ownPlayer(m, id));
                    }
                    l.slots.add(s);
                }
                l.taktik = q.getOrDefault("I_Taktik", "");
                l.praemisse = q.getOrDefault("J_Praemisse", "");
                l.bemerkung = q.getOrDefault("K_Bemerkung", "");
                l.zeit = now();
                lineups.removeIf(x -> x.manager == m.id && x.day == day);
                lineups.add(l);
                return "Aufstellung für den " + day + ". Spieltag gespeichert.";
            }
            default:
                throw new Fail(400, "Unbekannte Aktion: " + a);
        }
    }

    private static Manager own(Manager me, Map<String, String> q) throws Fail {
        if (me == null) throw new Fail(403, "Das Gerät " + q.get("hwid") + " ist keinem Manager zugeordnet. Zugriff verweigert.");
        return me;
    }

    private Manager manager(String id) throws Fail {
        for (Manager m : managers) if (String.valueOf(m.id).equals(id)) return m;
        throw new Fail(404, "Manager " + id + " nicht gefunden.");
    }

    private static Player ownPlayer(Manager m, String id) throws Fail {
        for (Player p : m.kader) if (!p.id.isEmpty() && p.id.equals(id)) return p;
        throw new Fail(404, "Spieler " + id + " ist nicht in deinem Kader.");
    }

    private Transfer transfer(String id) throws Fail {
        for (Group g : groups) for (Transfer t : g.transfers) if (String.valueOf(t.id).equals(id)) return t;
        throw new Fail(404, "Transfer " + id + " nicht gefunden.");
    }

    private static int day(String s) throws Fail {
        try {
            int d = Integer.parseInt(s);
            if (d >= 1) return d;
        } catch (NumberFormatException e) {
            // falls through to the refusal
        }
        throw new Fail(400, "Ungültiger Spieltag: " + s);
    }

    /** The highest bid, the earliest one on a tie; null without bids. */
    private static Bid top(Transfer t) {
        Bid top = null;
        for (Bid b : t.bids) if (top == null || b.geld.compareTo(top.geld) > 0) top = b;
        return top;
    }

    private static BigDecimal price(Transfer t) {
        Bid b = top(t);
        return b == null ? t.start : b.geld;
    }

    private Map<String, Object> record(Manager m) throws Exception {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : RECORD) r.put(k, m.rec.get(k));
        JSONObject ks = m.rec.getJSONObject("kontostand");
        r.put("kontostand", map("zahl", BigDecimal.valueOf(ks.getDouble("zahl")), "beschreibung", ks.getString("beschreibung")));
        BigDecimal sum = BigDecimal.ZERO;
        for (Player p : m.kader) sum = sum.add(p.preis);
        r.put("kader", map("gesamt", map("anzahl", m.kader.size(), "summe", sum)));
        return r;
    }

    private static Map<String, Object> playerMap(Player p) {
        return p == null ? map("id", "", "name", "", "verein", "", "position_desc", "")
                : map("id", p.id, "name", p.name, "verein", p.verein, "position_desc", p.desc);
    }

    private Object transferinfo() throws Exception {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Group g : groups) {
            Map<String, Object> rows = new LinkedHashMap<>();
            for (Transfer t : g.transfers) {
                Bid b = top(t);
                rows.put(String.valueOf(t.id), Arrays.asList(t.id, t.p.name, t.p.verein, t.p.desc, price(t), t.start, t.seller,
                        POS_DESC.indexOf(t.p.desc) + 1, t.bids.size(), t.datum, b == null ? t.seller : b.manager,
                        b == null ? "" : b.time, b == null ? 0 : b.typ, t.p.id));
            }
            for (int i = 0; g.items != null && i < g.items.length(); i++) {
                JSONObject e = g.items.getJSONObject(i);
                if (g.typ == 9 || g.typ == 10) {
                    Player p = null;
                    for (Manager m : managers) for (Player x : m.kader) if (x.id.equals(e.getString("spieler"))) p = x;
                    if (p == null) continue; // the player has left every roster
                    rows.put(e.getString("id"), Arrays.asList(e.getInt("id"), e.getInt("manager"), p.id,
                            BigDecimal.valueOf(e.getDouble("geld")), p.name + ";;" + p.verein + ";;" + POS_DESC.indexOf(p.desc)));
                } else {
                    rows.put(e.getString("id"), Arrays.asList(e.getInt("id"), e.getInt("manager"), e.getInt("manager2"), e.getString("datum")));
                }
            }
            if (!rows.isEmpty()) out.put(String.valueOf(g.typ), map("id", g.typ, "name", g.name, "spieler", rows));
        }
        return out.isEmpty() ? new ArrayList<>() : out;
    }

    /** Transfer log rows, newest first, keyed "n||type"; who = null lists every manager's. */
    private Object transferlog(Integer who) throws Exception {
        Map<String, Object> rows = new LinkedHashMap<>();
        for (int i = logs.size() - 1; i >= 0; i--) {
            JSONObject t = logs.get(i);
            int typ = t.getInt("typ");
            if (who != null && t.getInt("manager") != who && t.optInt("manager2", -1) != who) continue;
            int n = rows.size() + 1;
            String[] r;
            if (typ == 1) {
                r = row(14, n, 1, t.getString("name"), 2, t.getString("verein"), 3, t.getString("position_desc"),
                        4, num(t, "preis"), 10, t.getInt("manager"), 13, t.getString("datum"));
            } else if (typ == 2) {
                r = row(7, n, 1, code(t) + ";;" + t.getString("name") + ";;" + t.getString("verein"), 2, num(t, "preis"),
                        3, t.getInt("manager"), 6, t.getString("datum"));
            } else if (typ == 3) {
                r = row(10, n, 1, t.getInt("manager"), 2, t.getInt("manager2"), 3, num(t, "preis"), 9, t.getString("datum"));
            } else {
                r = row(9, n, 1, t.getString("name"), 2, t.getString("verein"), 3, code(t), 4, t.getString("neuverein"),
                        5, t.getInt("manager"), 8, t.getString("datum"));
            }
            rows.put(n + "||" + typ, String.join("||", r));
        }
        return map("transfer", rows);
    }

    /** A row of len fields: [0] = the running number, then index/value pairs, the rest "". */
    private static String[] row(int len, int n, Object... pairs) {
        String[] r = new String[len];
        Arrays.fill(r, "");
        r[0] = String.valueOf(n);
        for (int i = 0; i < pairs.length; i += 2) r[(Integer) pairs[i]] = String.valueOf(pairs[i + 1]);
        return r;
    }

    private static String num(JSONObject t, String key) throws Exception {
        return BigDecimal.valueOf(t.getDouble(key)).stripTrailingZeros().toPlainString();
    }

    /** Position code 1 (Tor) to 4 (Sturm). */
    private static int code(JSONObject t) throws Exception {
        return POS_DESC.indexOf(t.getString("position_desc")) + 1;
    }

    /** The games of a matchday: a round robin over the clubs, the second half with home and away swapped. */
    private Map<String, Object> spiele(int day) throws Exception {
        Map<String, Object> s = map("urlverein", urlverein, "urlspiel", urlspiel);
        int n = clubs.length(), rounds = n - 1, r = (day - 1) % (2 * rounds), round = r % rounds;
        for (int k = 0; k < n / 2; k++) {
            int a = k == 0 ? n - 1 : (round + k) % rounds, b = (round - k + rounds) % rounds;
            boolean swap = (k == 0 ? round % 2 == 1 : k % 2 == 0) ^ (r >= rounds);
            s.put(String.valueOf(k + 1), map("id", r * (n / 2) + k + 1, "heim", club(swap ? b : a), "aus", club(swap ? a : b)));
        }
        return s;
    }

    private Map<String, Object> club(int i) throws Exception {
        return map("id", clubs.getJSONObject(i).getInt("id"), "verein", clubs.getJSONObject(i).getString("name"));
    }

    private static Map<String, Object> lineup(Lineup l) {
        Map<String, Object> a = new LinkedHashMap<>();
        for (int i = 0; i < POS.length; i++) {
            List<Player> s = l.slots.get(i);
            for (int k = 0; k < SLOTS[i]; k++) a.put(POS[i] + (k + 1), playerMap(k < s.size() ? s.get(k) : null));
        }
        a.put("taktik", l.taktik);
        a.put("praemisse", l.praemisse);
        a.put("bemerkung", l.bemerkung);
        a.put("spieltag", l.day);
        a.put("abgabezeitpunktdesc", l.zeit);
        return a;
    }

    private static String german(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString().replace('.', ',');
    }

    private static String now() {
        return new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date());
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private String reply(int code, Object message) {
        StringBuilder sb = new StringBuilder(MARKER);
        json(sb, map("response", map("code", code, "message", message), "system", map("spieltag", spieltag)));
        return sb.toString();
    }

    /** Writes maps in their insertion order; characters outside ASCII as \\u escapes. */
    private static void json(StringBuilder sb, Object v) {
        if (v instanceof Map) {
            sb.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (sb.charAt(sb.length() - 1) != '{') sb.append(',');
                json(sb, String.valueOf(e.getKey()));
                sb.append(':');
                json(sb, e.getValue());
            }
            sb.append('}');
        } else if (v instanceof List) {
            sb.append('[');
            for (Object o : (List<?>) v) {
                if (sb.charAt(sb.length() - 1) != '[') sb.append(',');
                json(sb, o);
            }
            sb.append(']');
        } else if (v instanceof BigDecimal) {
            sb.append(((BigDecimal) v).stripTrailingZeros().toPlainString());
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else {
            sb.append('"');
            for (char c : String.valueOf(v).toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20 || c > 0x7e) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        }
    }
}
