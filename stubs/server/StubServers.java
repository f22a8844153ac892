/*
 * Stand-in for the app's back-end servers, which cannot be had here: the config server behind
 * http://api.example/, the switch-model config server and the weather server. One single-file
 * program (JDK 17, no build): java stubs/server/StubServers.java [--port N] [--data DIR]
 * It listens on 127.0.0.1 only (port 8089 unless told; 0 picks a free one) and answers every
 * request from the data files under DIR (stubs/data unless told), picked by the request's path and
 * parameters. Parameters come from the query string, and for POST also from a form-encoded body.
 *
 * Paths:
 *   GET /json/<file>   the config server (the app's base URL http://api.example/ points here):
 *                      DIR/config/json/<file>, e.g. /json/conf.json -> the FetchADBO JSON.
 *   GET|POST /switchmodel/config?packageName=P&versionCode=V&channel=C
 *                      the switch-model config: {data:[SMData...], statusCode:200, timeStamp}, with
 *                      data from the first of DIR/switchmodel/P/C-V.json, C.json, default-V.json,
 *                      default.json (each a JSON array). An unknown package gets 404.
 *   GET /weather/getCityByGeo?q=LAT,LON&details=B
 *                      the known place nearest to LAT,LON (DIR/weather/places.tsv, within 300 km)
 *                      as {data:{district, areacode, id, city, province}, dictionaryArray:{},
 *                      statusCode, timeStamp}; data.id is the place's locationKey.
 *   GET /weather/getCurrentWeather?locationKey=K&details=B
 *                      {data:[{WeatherText, WeatherIcon, Temperature:{Metric, Imperial}, Wind}]}
 *                      from DIR/weather/K.properties; Wind only when details=true.
 *   GET /weather/getForecastWeather?locationKey=K&details=B&day=Nday&metric=B
 *                      {data:{Headline, DailyForecasts:[{Date, EpochDate, Temperature:{Minimum,
 *                      Maximum}}]}}: the first N days of K's forecast, from today, in C when
 *                      metric=true, else in F.
 * Other parameters (the app's signature fields) are ignored. A missing or bad parameter gets 400,
 * an unknown place or key 404; error bodies are {statusCode, message, timeStamp}.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers HTTP requests as the app's back-end servers would, from files under the data folder.
 * main reads the options and registers one context per service, and the server routes each request
 * to the context with the longest matching path prefix, so "/" only gets requests that no service
 * claims. Every context goes through answer, which collects the parameters, calls the service, and
 * turns any exception into a JSON error. Each service builds its reply as nested maps and lists,
 * which json writes out in insertion order.
 */
public class StubServers {
    private static final double MAX_PLACE_KM = 300;
    private static final Pattern DAYS = Pattern.compile("(\\d+)day");
    private static Path data;

    public static void main(String[] args) throws IOException {
        int port = 8089;
        data = Paths.get("stubs/data");
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) {
                port = Integer.parseInt(args[i + 1]);
            } else if (args[i].equals("--data")) {
                data = Paths.get(args[i + 1]);
            }
        }
        if (!Files.isDirectory(data)) {
            throw new IllegalArgumentException("no data folder " + data.toAbsolutePath() + " (run from the repository root or pass --data)");
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/json/", ex -> answer(ex, StubServers::config));
        server.createContext("/switchmodel/config", ex -> answer(ex, StubServers::switchModel));
        server.createContext("/weather/getCityByGeo", ex -> answer(ex, StubServers::cityByGeo));
        server.createContext("/weather/getCurrentWeather", ex -> answer(ex, StubServers::currentWeather));
        server.createContext("/weather/getForecastWeather", ex -> answer(ex, StubServers::forecastWeather));
        server.createContext("/", ex -> answer(ex, (path, params) -> { throw new Failure(404, "no such service: " + path); }));
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("StubServers listening on http://127.0.0.1:" + server.getAddress().getPort() + "/ with data from " + data.toAbsolutePath());
    }

    interface Service {
        String handle(String path, Map<String, String> params) throws IOException;
    }

    static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static void answer(HttpExchange ex, Service service) throws IOException {
        int status = 200;
        String body;
        try {
            String method = ex.getRequestMethod();
            if (!method.equals("GET") && !method.equals("POST")) {
                throw new Failure(405, "method " + method + " not allowed");
            }
            Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
            if (method.equals("POST")) {
                try (InputStream in = ex.getRequestBody()) {
                    // Body parameters are added after the query ones, so a name given in both
                    // takes the body's value.
                    params.putAll(parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
                }
            }
            body = service.handle(ex.getRequestURI().getPath(), params);
        } catch (Failure f) {
            status = f.status;
            body = error(f.status, f.getMessage());
        } catch (RuntimeException | IOException e) {
            status = 500;
            body = error(500, String.valueOf(e));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static String required(Map<String, String> params, String name) {
        String value = params.get(name);
        if (value == null || value.isBlank()) {
            throw new Failure(400, "missing parameter " + name);
        }
        return value.trim();
    }

    private static boolean flag(Map<String, String> params, String name, boolean otherwise) {
        String value = params.get(name);
        return value == null ? otherwise : Boolean.parseBoolean(value.trim());
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private static String error(int status, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("statusCode", status);
        body.put("message", message);
        body.put("timeStamp", now());
        return json(body);
    }

    /** A file under base named by a request, never outside it. */
    private static Path inside(Path base, String name) {
        // Normalizing before the check means a name like "../x" resolves outside base and gets a
        // 404 instead of being read.
        Path file = base.resolve(name).normalize();
        if (!file.startsWith(base.normalize()) || !Files.isRegularFile(file)) {
            throw new Failure(404, "no data for " + name);
        }
        return file;
    }

    // ---- config server (FetchADBO) ----

    private static String config(String path, Map<String, String> params) throws IOException {
        // The path still starts with "/json/", so "/json/conf.json" is read from
        // config/json/conf.json.
        return Files.readString(inside(data.resolve("config"), path.substring(1)), StandardCharsets.UTF_8);
    }

    // ---- switch-model config (SMResponseData) ----

    private static String switchModel(String path, Map<String, String> params) throws IOException {
        String packageName = required(params, "packageName");
        String version = params.getOrDefault("versionCode", "").trim();
        String channel = params.getOrDefault("channel", "").trim();
        Path folder = data.resolve("switchmodel");
        Path packageFolder = folder.resolve(packageName).normalize();
        if (!packageFolder.startsWith(folder) || !Files.isDirectory(packageFolder)) {
            throw new Failure(404, "unknown package " + packageName);
        }
        List<String> names = new ArrayList<>();
        if (!channel.isEmpty()) {
            names.add(channel + "-" + version + ".json");
            names.add(channel + ".json");
        }
        names.add("default-" + version + ".json");
        names.add("default.json");
        for (String name : names) {
            Path file = packageFolder.resolve(name).normalize();
            if (file.startsWith(packageFolder) && Files.isRegularFile(file)) {
                String entries = Files.readString(file, StandardCharsets.UTF_8).trim();
                if (!entries.startsWith("[")) {
                    throw new IOException(file + " holds no JSON array");
                }
                return "{\"data\":" + entries + ",\"statusCode\":200,\"timeStamp\":" + now() + "}";
            }
        }
        throw new Failure(404, "no config for " + packageName);
    }

    // ---- weather ----

    private static String cityByGeo(String path, Map<String, String> params) throws IOException {
        String[] q = required(params, "q").split(",");
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(q[0].trim());
            // A q with no comma fails here on q[1], and that also becomes the 400.
            lon = Double.parseDouble(q[1].trim());
        } catch (RuntimeException e) {
            throw new Failure(400, "q must be LAT,LON");
        }
        String[] nearest = null;
        double nearestKm = Double.MAX_VALUE;
        for (String line : Files.readAllLines(data.resolve("weather/places.tsv"), StandardCharsets.UTF_8)) {
            String[] place = line.split("\t");
            if (line.startsWith("#") || place.length < 7) {
                continue;
            }
            double km = distanceKm(lat, lon, Double.parseDouble(place[5]), Double.parseDouble(place[6]));
            // The strict comparison keeps the earlier line when two places are equally near.
            if (km < nearestKm) {
                nearestKm = km;
                nearest = place;
            }
        }
        if (nearest == null || nearestKm > MAX_PLACE_KM) {
            throw new Failure(404, "no known place within " + MAX_PLACE_KM + " km of " + lat + "," + lon);
        }
        Map<String, Object> city = new LinkedHashMap<>();
        city.put("id", nearest[0]);
        city.put("city", nearest[1]);
        city.put("district", nearest[2]);
        city.put("province", nearest[3]);
        city.put("areacode", nearest[4]);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("data", city);
        body.put("dictionaryArray", new LinkedHashMap<>());
        body.put("statusCode", 200);
        body.put("timeStamp", now());
        return json(body);
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Properties weatherOf(Map<String, String> params) throws IOException {
        String key = required(params, "locationKey");
        if (!key.matches("[A-Za-z0-9_-]+")) {
            throw new Failure(400, "bad locationKey " + key);
        }
        Properties weather = new Properties();
        try (Reader in = Files.newBufferedReader(inside(data.resolve("weather"), key + ".properties"), StandardCharsets.UTF_8)) {
            weather.load(in);
        }
        return weather;
    }

    private static double number(Properties weather, String name) {
        return Double.parseDouble(weather.getProperty(name).trim());
    }

    private static double fahrenheit(double celsius) {
        // Rounds to one decimal: 21.5 C is 70.7 F.
        return Math.round((celsius * 9 / 5 + 32) * 10) / 10.0;
    }

    private static Map<String, Object> measure(double value, String unit) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Value", value);
        m.put("Unit", unit);
        return m;
    }

    private static String currentWeather(String path, Map<String, String> params) throws IOException {
        Properties weather = weatherOf(params);
        double celsius = number(weather, "temperature");
        Map<String, Object> temperature = new LinkedHashMap<>();
        temperature.put("Metric", measure(celsius, "C"));
        temperature.put("Imperial", measure(fahrenheit(celsius), "F"));
        Map<String, Object> current = new LinkedHashMap<>();
        current.put("WeatherText", weather.getProperty("weatherText"));
        current.put("WeatherIcon", (int) number(weather, "weatherIcon"));
        current.put("Temperature", temperature);
        if (flag(params, "details", false)) {
            double kmh = number(weather, "windSpeed");
            Map<String, Object> speed = new LinkedHashMap<>();
            speed.put("Metric", measure(kmh, "km/h"));
            // Converts km/h to mi/h and rounds to one decimal: 10 km/h gives 6.2.
            speed.put("Imperial", measure(Math.round(kmh / 1.609344 * 10) / 10.0, "mi/h"));
            Map<String, Object> direction = new LinkedHashMap<>();
            direction.put("Degrees", (int) number(weather, "windDegrees"));
            direction.put("English", weather.getProperty("windEnglish"));
            direction.put("Localized", weather.getProperty("windLocalized"));
            Map<String, Object> wind = new LinkedHashMap<>();
            wind.put("Speed", speed);
            wind.put("Direction", direction);
            current.put("Wind", wind);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("data", List.of(current));
        body.put("statusCode", 200);
        body.put("timeStamp", now());
        return json(body);
    }

    private static String forecastWeather(String path, Map<String, String> params) throws IOException {
        Properties weather = weatherOf(params);
        Matcher days = DAYS.matcher(params.getOrDefault("day", "1day").trim());
        if (!days.matches() || Integer.parseInt(days.group(1)) < 1) {
            throw new Failure(400, "day must be Nday, e.g. 10day");
        }
        boolean metric = flag(params, "metric", true);
        String[] known = weather.getProperty("forecast").split(",");
        // Only as many days as the file lists are sent: a request for 10day against five entries
        // gives five. Since split always gives at least one entry and day must be at least 1,
        // count is at least 1, so the end date below is never before today.
        int count = Math.min(Integer.parseInt(days.group(1)), known.length);
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = LocalDate.now(zone);
        List<Object> daily = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String[] minMax = known[i].trim().split("/");
            double min = Double.parseDouble(minMax[0]);
            double max = Double.parseDouble(minMax[1]);
            Map<String, Object> temperature = new LinkedHashMap<>();
            temperature.put("Minimum", measure(metric ? min : fahrenheit(min), metric ? "C" : "F"));
            temperature.put("Maximum", measure(metric ? max : fahrenheit(max), metric ? "C" : "F"));
            // Each day is dated at 07:00 in the machine's time zone, starting from today.
            ZonedDateTime date = today.plusDays(i).atTime(7, 0).atZone(zone);
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("Date", date.toOffsetDateTime().toString());
            day.put("EpochDate", date.toEpochSecond());
            day.put("Temperature", temperature);
            daily.add(day);
        }
        ZonedDateTime start = today.atTime(7, 0).atZone(zone);
        ZonedDateTime end = today.plusDays(count - 1).atTime(7, 0).atZone(zone);
        Map<String, Object> headline = new LinkedHashMap<>();
        headline.put("EffectiveDate", start.toOffsetDateTime().toString());
        headline.put("EffectiveEpochDate", start.toEpochSecond());
        headline.put("Text", weather.getProperty("headline"));
        headline.put("Category", weather.getProperty("headlineCategory"));
        headline.put("EndDate", end.toOffsetDateTime().toString());
        headline.put("EndEpochDate", end.toEpochSecond());
        Map<String, Object> forecast = new LinkedHashMap<>();
        forecast.put("Headline", headline);
        forecast.put("DailyForecasts", daily);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("data", forecast);
        body.put("statusCode", 200);
        body.put("timeStamp", now());
        return json(body);
    }

    // ---- JSON out ----

    private static String json(Object value) {
        StringBuilder out = new StringBuilder();
        write(out, value);
        return out.toString();
    }

    private static void write(StringBuilder out, Object value) {
        if (value instanceof Map) {
            out.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.append(sep);
                write(out, String.valueOf(e.getKey()));
                out.append(':');
                write(out, e.getValue());
                sep = ",";
            }
            out.append('}');
        } else if (value instanceof List) {
            out.append('[');
            String sep = "";
            for (Object item : (List<?>) value) {
                out.append(sep);
                write(out, item);
                sep = ",";
            }
            out.append(']');
        } else if (value instanceof String) {
            out.append('"');
            for (char c : ((String) value).toCharArray()) {
                if (c == '"' || c == '\\') {
                    out.append('\\').append(c);
                } else if (c < 0x20) {
                    out.append(String.format("\\u%04x", (int) c));
                } else {
                    out.append(c);
                }
            }
            out.append('"');
        } else {
            // Numbers and booleans are written as Java prints them, and null becomes null.
            out.append(value);
        }
    }
}
