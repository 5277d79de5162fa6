/*
 * The stand-in for the school's server. The real server can't be had, so this plain Java program answers
 * the app's HTTPS calls on 127.0.0.1:443 (stubs/server/hosts points every host the app names here and the
 * key store's certificate covers them). It loads a small school from stubs/server/school.json and computes
 * every answer from that data and the request. What the app posts is written into the same data tree in
 * memory, so later reads return it.
 *
 * Areas: every class in this package with a static routes(SchoolServer) method adds its own endpoints. They
 * are found at start-up, so a new area is a new file and needs no edit here. Each area keeps its data in its
 * own section of the data file and uses the shared sections (empresas, anios, secciones, cursos, materias,
 * estudiantes, representantes, docentes, administrativos) through the helpers below.
 *
 * Usage: java -cp <classes dir>:<gson jar> schoolserver.SchoolServer <school.json> <server.jks> [port]
 * (-Dschoolserver.watchParent=true: exit when the starting process ends; StandInServer sets it.)
 */
package schoolserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SchoolServer {
    /** Prefix of the app's API paths; a route path without a leading "/" is relative to it. */
    public static final String API = "/academic2.0/public/";
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** The whole school: loaded from the data file, changed by posts, read by every answer. */
    public final JsonObject data;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> areas = new ArrayList<>();

    public interface Handler { Object handle(Req r) throws Exception; }

    private record Route(String method, String spec, Pattern pattern, List<String> vars, Handler h) {}

    public SchoolServer(JsonObject data) { this.data = data; }

    // ------------------------------------------------------------------ routes

    /** Adds a route; {name} in the path matches one segment, read with r.v("name"). First match wins. */
    public void on(String method, String path, Handler h) {
        String spec = path.startsWith("/") ? path : API + path;
        for (Route r : routes)
            if (r.method.equals(method) && r.spec.equals(spec)) System.err.println("duplicate route " + method + " " + spec + " (first kept)");
        List<String> vars = new ArrayList<>();
        StringBuilder re = new StringBuilder();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(spec);
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(spec.substring(last, m.start()))).append("([^/]+)");
            vars.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(spec.substring(last)));
        routes.add(new Route(method, spec, Pattern.compile(re.toString()), vars, h));
    }

    public void get(String path, Handler h) { on("GET", path, h); }

    public void post(String path, Handler h) { on("POST", path, h); }

    private void serve(HttpExchange ex) throws IOException {
        String line = ex.getRequestMethod() + " " + ex.getRequestURI();
        Reply out;
        try {
            out = dispatch(new Req(ex));
        } catch (Bad b) {
            System.err.println("400 " + line + " : " + b.getMessage());
            out = Reply.json(400, error(400, b.getMessage()));
        } catch (Exception e) {
            System.err.println("500 " + line + " : " + e);
            e.printStackTrace();
            out = Reply.json(500, error(500, String.valueOf(e)));
        }
        System.out.println(out.status + " " + line);
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.sendResponseHeaders(out.status, out.body.length == 0 ? -1 : out.body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out.body); }
    }

    private Reply dispatch(Req r) throws Exception {
        for (Route rt : routes) {
            Matcher m = rt.pattern.matcher(r.path);
            if (!rt.method.equals(r.method) || !m.matches()) continue;
            for (int i = 0; i < rt.vars.size(); i++) r.vars.put(rt.vars.get(i), m.group(i + 1));
            Object o;
            synchronized (data) { o = rt.h.handle(r); }
            return o instanceof Reply rep ? rep : Reply.json(200, (JsonElement) o);
        }
        System.err.println("404 NO ROUTE " + r.method + " " + r.uri);
        return Reply.json(404, error(404, "No existe la ruta " + r.method + " " + r.path));
    }

    static JsonObject error(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status_code", status);
        o.addProperty("app_code", 1010);
        o.addProperty("msg", msg);
        return o;
    }

    /** An answer other than JSON with status 200 (other status, files, images). */
    public static final class Reply {
        public final int status; public final String type; public final byte[] body;
        public Reply(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
        public static Reply json(int status, JsonElement e) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Thrown for a request the data can't answer: HTTP 400 {status_code, app_code, msg}, as the app's interceptor reads. */
    public static final class Bad extends RuntimeException { Bad(String m) { super(m); } }

    public static Bad bad(String msg) { return new Bad(msg); }

    /** One request: path variables, query (an empty first item like "?&code=7" is skipped), headers, body. */
    public static final class Req {
        public final String method, path, uri;
        public final Headers headers;
        public final Map<String, String> query = new LinkedHashMap<>(), vars = new HashMap<>();
        public final byte[] raw;
        private JsonObject json;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            uri = ex.getRequestURI().toString();
            headers = ex.getRequestHeaders();
            try (InputStream in = ex.getRequestBody()) { raw = in.readAllBytes(); }
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String item : q.split("&")) {
                if (item.isEmpty()) continue;
                int eq = item.indexOf('=');
                query.put(dec(eq < 0 ? item : item.substring(0, eq)), eq < 0 ? "" : dec(item.substring(eq + 1)));
            }
        }

        private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

        /** Query value or null. */
        public String q(String k) { return query.get(k); }

        public int qi(String k) { return num(k, q(k)); }

        /** Path variable (already decoded). */
        public String v(String k) { return vars.get(k); }

        public int vi(String k) { return num(k, v(k)); }

        public String header(String k) { return headers.getFirst(k); }

        /** The JSON body as an object (400 when absent or not JSON). */
        public JsonObject body() {
            if (json == null) {
                try { json = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject(); }
                catch (RuntimeException e) { throw bad("Se esperaba un cuerpo JSON"); }
            }
            return json;
        }
    }

    // ------------------------------------------------------------------ JSON values

    /** Text of o.k (numbers as text), or null when absent or null. */
    public static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** o.k as an int (a number or numeric text); 400 when absent. */
    public static int i(JsonObject o, String k) { return num(k, s(o, k)); }

    static int num(String k, String v) {
        if (v == null) throw bad("Falta " + k);
        try { return Integer.parseInt(v.trim()); } catch (NumberFormatException e) { throw bad(k + " no es un número: " + v); }
    }

    /** A new object holding the given keys of o (those present). */
    public static JsonObject copy(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) if (o.has(k)) c.add(k, o.get(k).deepCopy());
        return c;
    }

    /** A copy of o without the given keys. */
    public static JsonObject without(JsonObject o, String... keys) {
        JsonObject c = o.deepCopy();
        for (String k : keys) c.remove(k);
        return c;
    }

    public static JsonObject estado(int estado, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("estado", estado);
        if (msg != null) o.addProperty("msg", msg);
        return o;
    }

    /** Now as the app writes dates: "dd/MM/yyyy HH:mm". */
    public static String ahora() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")); }

    // ------------------------------------------------------------------ data

    /** The array section of that name (created empty when missing). */
    public JsonArray list(String section) {
        if (!data.has(section)) data.add(section, new JsonArray());
        return data.getAsJsonArray(section);
    }

    /** The object section of that name (created empty when missing). */
    public JsonObject section(String name) {
        if (!data.has(name)) data.add(name, new JsonObject());
        return data.getAsJsonObject(name);
    }

    /** Items of a section (or of any array) whose keys equal the values (compared as text): where("cursos", "aep_codigo", 101). */
    public List<JsonObject> where(Object sectionOrArray, Object... kv) {
        JsonArray a = sectionOrArray instanceof JsonArray arr ? arr : list((String) sectionOrArray);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            boolean ok = true;
            for (int k = 0; k < kv.length && ok; k += 2) ok = String.valueOf(kv[k + 1]).equals(s(o, (String) kv[k]));
            if (ok) out.add(o);
        }
        return out;
    }

    /** First match or null. */
    public JsonObject first(Object sectionOrArray, Object... kv) {
        List<JsonObject> l = where(sectionOrArray, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    /** First match, or 400 naming what was not found. */
    public JsonObject one(String section, Object... kv) {
        JsonObject o = first(section, kv);
        if (o == null) throw bad("No existe en " + section + ": " + Arrays.toString(kv));
        return o;
    }

    /** The institution named by the query's code. */
    public JsonObject empresa(Req r) { return one("empresas", "emp_codigo", r.qi("code")); }

    /** The institution's current school year (actual "T"). */
    public JsonObject anioActual(Object emp) { return one("anios", "emp_codigo", emp, "actual", "T"); }

    /** The student's enrolment (matriculas[]: codanole, mtr_codigo, aep_codigo) in that year, or null. */
    public JsonObject matricula(JsonObject est, Object codanole) { return first(est.getAsJsonArray("matriculas"), "codanole", codanole); }

    /** The student's enrolment in the current year, else the latest one. */
    public JsonObject matriculaActual(JsonObject est) {
        JsonObject m = matricula(est, s(anioActual(s(est, "emp_codigo")), "codanole"));
        return m != null ? m : aniosDe(est).isEmpty() ? null : matricula(est, aniosDe(est).get(0));
    }

    /** The student's school years (codanole), latest first. */
    public List<Integer> aniosDe(JsonObject est) {
        List<Integer> l = new ArrayList<>();
        for (JsonElement m : est.getAsJsonArray("matriculas")) l.add(i(m.getAsJsonObject(), "codanole"));
        l.sort(Collections.reverseOrder());
        return l;
    }

    public JsonObject curso(Object aep) { return one("cursos", "aep_codigo", aep); }

    public JsonObject estudiante(Object codalumn) { return one("estudiantes", "codalumn", codalumn); }

    /** "APELLIDO NOMBRE" of a student. */
    public static String nombre(JsonObject est) { return s(est, "apellido") + " " + s(est, "nombre"); }

    /** A representative's children (students whose cedrep is the cedruc), in data order. */
    public List<JsonObject> hijos(Object cedruc) { return where("estudiantes", "cedrep", cedruc); }

    /** Section and id key of each user profile, as the app names them (tipo_user / perfil). */
    public static final Map<String, String[]> PERFILES = Map.of(
            "est", new String[]{"estudiantes", "codalumn"}, "rprt", new String[]{"representantes", "cedruc"},
            "rep", new String[]{"representantes", "cedruc"}, "dcnt", new String[]{"docentes", "prf_codigo"},
            "atrd", new String[]{"administrativos", "num_user"});

    /** The user of that profile (est, rprt/rep, dcnt, atrd) and code, or null. */
    public JsonObject persona(String perfil, Object codigo) {
        String[] p = PERFILES.get(perfil);
        return p == null ? null : first(p[0], p[1], codigo);
    }

    // ------------------------------------------------------------------ start-up

    /** Calls routes(SchoolServer) of every class in this package that has one (name order). */
    private void loadAreas() throws Exception {
        Path dir = Paths.get(SchoolServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).resolve("schoolserver");
        List<String> names = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "*.class")) {
            for (Path p : ds) if (!p.getFileName().toString().contains("$")) names.add(p.getFileName().toString().replace(".class", ""));
        }
        Collections.sort(names);
        for (String n : names) {
            try {
                Class.forName("schoolserver." + n).getDeclaredMethod("routes", SchoolServer.class).invoke(null, this);
                areas.add(n);
            } catch (NoSuchMethodException e) { /* not an area */ }
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: SchoolServer <school.json> <server.jks> [port]");
            System.exit(2);
        }
        JsonObject data;
        try (Reader in = Files.newBufferedReader(Paths.get(args[0]), StandardCharsets.UTF_8)) { data = new JsonParser().parse(in).getAsJsonObject(); }
        SchoolServer s = new SchoolServer(data);
        s.loadAreas();
        int port = args.length > 2 ? Integer.parseInt(args[2]) : 443;
        char[] pw = System.getProperty("schoolserver.storepass", "changeit").toCharArray();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(KeyStore.getInstance(new File(args[1]), pw), pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer http = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        http.setHttpsConfigurator(new HttpsConfigurator(ssl));
        http.createContext("/", s::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        if (Boolean.getBoolean("schoolserver.watchParent"))
            ProcessHandle.current().parent().ifPresent(p -> p.onExit().thenRun(() -> System.exit(0)));
        System.err.println("school stand-in server on 127.0.0.1:" + port + ", areas " + s.areas + ", data " + args[0]);
    }
}
