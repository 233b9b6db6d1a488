package weatherserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the weather service that WeatherUtils talks to (no real one can be reached here):
 * a small HTTP server on 127.0.0.1 that computes every answer from the request, the place and the
 * current time. The sun's position gives day and night, sunrise, sunset and UV; latitude, season
 * and hour give the temperature; a smooth pseudo-random field over place and time gives clouds,
 * rain, wind, humidity and pressure. A key that is not among the accepted ones gets 401.
 *
 * GET /locations/v1/cities/geoposition/search?apikey=K&q=LAT,LON   -> {"Key":..,"GeoPosition":..}
 * GET /currentconditions/v1/{key}?apikey=K                           -> [current conditions]
 * GET /forecasts/v1/hourly/12hour/{key}?apikey=K                     -> [12 hours]
 * GET /forecasts/v1/daily/10day/{key}?apikey=K                       -> {"DailyForecasts":[10 days]}
 *
 * Run alone: java weatherserver.LocalWeatherServer [port] [key...]; it prints its base URL.
 */
public final class LocalWeatherServer {
    private final HttpServer server;
    private final Set<String> keys;

    public LocalWeatherServer(int port, String... acceptedKeys) throws IOException {
        keys = new HashSet<>(Arrays.asList(acceptedKeys));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free port and points the app's client at it (system property weather.base_url). */
    public static LocalWeatherServer startLocal(String... acceptedKeys) throws IOException {
        LocalWeatherServer s = new LocalWeatherServer(0, acceptedKeys);
        System.setProperty("weather.base_url", s.baseUrl());
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        LocalWeatherServer s = new LocalWeatherServer(port, Arrays.copyOfRange(args, Math.min(1, args.length), args.length));
        System.out.println(s.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            URI uri = exchange.getRequestURI();
            Map<String, String> query = new HashMap<>();
            if (uri.getRawQuery() != null) {
                for (String pair : uri.getRawQuery().split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            String path = uri.getPath();
            if (!"GET".equals(exchange.getRequestMethod())) {
                status = 405;
                body = "{\"Message\":\"GET only\"}";
            } else if (!keys.contains(query.get("apikey"))) {
                status = 401;
                body = "{\"Code\":\"Unauthorized\",\"Message\":\"Api Authorization failed\"}";
            } else if (path.equals("/locations/v1/cities/geoposition/search")) {
                String[] q = query.get("q").split(",");
                body = new Place(Double.parseDouble(q[0]), Double.parseDouble(q[1])).location();
            } else if (path.startsWith("/currentconditions/v1/")) {
                body = Place.ofKey(path.substring(22)).current(Instant.now());
            } else if (path.startsWith("/forecasts/v1/hourly/12hour/")) {
                body = Place.ofKey(path.substring(28)).hourly(Instant.now());
            } else if (path.startsWith("/forecasts/v1/daily/10day/")) {
                body = Place.ofKey(path.substring(26)).daily(Instant.now());
            } else {
                status = 404;
                body = "{\"Message\":\"not found\"}";
            }
        } catch (RuntimeException e) {
            status = 400;
            body = "{\"Message\":\"bad request\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The weather of one place; its key is its rounded coordinates, e.g. "10.500_106.250". */
    static final class Place {
        final double lat, lon;
        final ZoneOffset offset;

        Place(double lat, double lon) {
            if (Math.abs(lat) > 90 || Math.abs(lon) > 180) throw new IllegalArgumentException();
            this.lat = Math.round(lat * 1000) / 1000.0;
            this.lon = Math.round(lon * 1000) / 1000.0;
            // The offset is the longitude over 15, rounded to whole hours (lon 106.25 gives +7);
            // the real service reports the place's civil time zone, with half-hour offsets and
            // daylight saving.
            this.offset = ZoneOffset.ofHours((int) Math.round(this.lon / 15));
        }

        /**
         * Reads the coordinates back out of the key, so any well-formed key names a place with no
         * prior search; the real service's keys are its own ids.
         */
        static Place ofKey(String key) {
            String[] parts = key.split("_");
            return new Place(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
        }

        String key() {
            return String.format(Locale.US, "%.3f_%.3f", lat, lon);
        }

        String location() {
            String name = String.format(Locale.US, "%.2f\u00B0%s %.2f\u00B0%s", Math.abs(lat), lat < 0 ? "S" : "N", Math.abs(lon), lon < 0 ? "W" : "E");
            return String.format(Locale.US, "{\"Key\":\"%s\",\"LocalizedName\":\"%s\",\"GeoPosition\":{\"Latitude\":%s,\"Longitude\":%s},"
                    + "\"TimeZone\":{\"GmtOffset\":%d}}", key(), name, lat, lon, offset.getTotalSeconds() / 3600);
        }

        // --- sun ---
        private double declination(Instant t) {
            int day = t.atOffset(offset).getDayOfYear();
            return Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + day) / 365.0);
        }

        /** Hours since local solar midnight, from UTC time and longitude. */
        private double solarHour(Instant t) {
            double utcHours = (t.getEpochSecond() % 86400) / 3600.0;
            return ((utcHours + lon / 15) % 24 + 24) % 24;
        }

        double sunElevation(Instant t) {
            double phi = Math.toRadians(lat), d = declination(t);
            double h = Math.toRadians(15 * (solarHour(t) - 12));
            return Math.toDegrees(Math.asin(Math.sin(phi) * Math.sin(d) + Math.cos(phi) * Math.cos(d) * Math.cos(h)));
        }

        /** Sunrise and sunset of the local day that starts at midnight; polar day/night pin them to its ends. */
        Instant[] sunTimes(LocalDate date) {
            Instant noon = date.atStartOfDay().toInstant(offset).plusSeconds(12 * 3600);
            double phi = Math.toRadians(lat), d = declination(noon);
            double cos = (Math.sin(Math.toRadians(-0.833)) - Math.sin(phi) * Math.sin(d)) / (Math.cos(phi) * Math.cos(d));
            double halfDay = cos <= -1 ? 12 : cos >= 1 ? 0 : Math.toDegrees(Math.acos(cos)) / 15;
            // solar noon in UTC hours, then back to this day's instants
            double solarNoonUtc = 12 - lon / 15;
            Instant midnightUtc = date.atStartOfDay().toInstant(ZoneOffset.UTC);
            Instant rise = midnightUtc.plusSeconds((long) ((solarNoonUtc - halfDay) * 3600));
            Instant set = midnightUtc.plusSeconds((long) ((solarNoonUtc + halfDay) * 3600));
            return new Instant[]{rise, set};
        }

        // --- smooth pseudo-random fields over place and time, 0..1 ---
        private double hash(long cell, int field) {
            long h = cell * 0x9E3779B97F4A7C15L + Double.doubleToLongBits(lat) * 31 + Double.doubleToLongBits(lon) * 17 + field * 0xBF58476D1CE4E5B9L;
            h ^= h >>> 31;
            h *= 0x94D049BB133111EBL;
            h ^= h >>> 29;
            return (h >>> 11) / (double) (1L << 53);
        }

        /** Varies smoothly over 6-hour cells. */
        double field(Instant t, int field) {
            double cells = t.getEpochSecond() / (6 * 3600.0);
            long cell = (long) Math.floor(cells);
            double f = cells - cell, s = f * f * (3 - 2 * f);
            return hash(cell, field) * (1 - s) + hash(cell + 1, field) * s;
        }

        int cloud(Instant t) {
            return (int) Math.round(100 * field(t, 1));
        }

        double rain(Instant t) {
            int c = cloud(t);
            return c > 70 ? Math.round((c - 70) / 6.0 * field(t, 2) * 10) / 10.0 : 0;
        }

        double temperature(Instant t) {
            int day = t.atOffset(offset).getDayOfYear();
            double season = Math.cos(2 * Math.PI * (day - 200) / 365.0) * (lat >= 0 ? 1 : -1);
            double mean = 29 - 0.4 * Math.abs(lat) + 0.15 * Math.abs(lat) * season;
            double daily = (4.5 - cloud(t) / 40.0) * Math.cos(2 * Math.PI * (solarHour(t) - 15) / 24);
            return Math.round((mean + daily + 3 * (field(t, 3) - 0.5)) * 10) / 10.0;
        }

        int icon(Instant t) {
            boolean day = sunElevation(t) > -0.833;
            int c = cloud(t);
            double r = rain(t), temp = temperature(t);
            if (r > 0) {
                if (temp <= 0) return day ? 22 : 44;
                if (r > 2 && temp > 18) return day ? 15 : 42;
                return day ? (c < 90 ? 12 : 18) : 40;
            }
            if (c > 60 && field(t, 4) > 0.85) return 11;
            if (c < 15) return day ? 1 : 33;
            if (c < 35) return day ? 2 : 34;
            if (c < 55) return day ? 3 : 35;
            if (c < 70) return day ? 4 : 36;
            if (c < 85) return day ? 6 : 38;
            return 7;
        }

        static String text(int icon) {
            switch (icon) {
                case 1: return "Sunny";
                case 2: return "Mostly sunny";
                case 3: return "Partly sunny";
                case 4: case 36: return "Intermittent clouds";
                case 6: case 38: return "Mostly cloudy";
                case 7: return "Cloudy";
                case 11: return "Fog";
                case 12: case 40: return "Showers";
                case 15: case 42: return "Thunderstorms";
                case 18: return "Rain";
                case 22: case 44: return "Snow";
                case 33: return "Clear";
                case 34: return "Mostly clear";
                default: return "Partly cloudy";
            }
        }

        int uv(Instant t) {
            double el = sunElevation(t);
            return el <= 0 ? 0 : (int) Math.round(12 * Math.sin(Math.toRadians(el)) * (1 - cloud(t) / 130.0));
        }

        static String uvText(int uv) {
            return uv < 3 ? "Low" : uv < 6 ? "Moderate" : uv < 8 ? "High" : uv < 11 ? "Very High" : "Extreme";
        }

        private String time(Instant t) {
            return t.truncatedTo(ChronoUnit.SECONDS).atOffset(offset).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx"));
        }

        /**
         * Writes only a Metric block; the real service's current conditions carry an Imperial one
         * as well.
         */
        private static String metric(double value, String unit) {
            return String.format(Locale.US, "{\"Metric\":{\"Value\":%.1f,\"Unit\":\"%s\"}}", value, unit);
        }

        String current(Instant t) {
            double temp = temperature(t);
            int humidity = (int) Math.round(40 + cloud(t) * 0.5);
            double a = 17.27, b = 237.7, g = a * temp / (b + temp) + Math.log(humidity / 100.0);
            double dew = b * g / (a - g);
            double wind = 5 + 25 * field(t, 5);
            double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
            for (int h = 0; h <= 24; h++) {
                double v = temperature(t.minusSeconds(h * 3600L));
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
            int icon = icon(t), uv = uv(t);
            return "[{" + String.format(Locale.US, "\"LocalObservationDateTime\":\"%s\",\"WeatherText\":\"%s\",\"WeatherIcon\":%d,"
                            + "\"IsDayTime\":%s,\"Temperature\":%s,\"RealFeelTemperature\":%s,\"RelativeHumidity\":%d,"
                            + "\"DewPoint\":%s,\"Wind\":{\"Direction\":{\"Degrees\":%d},\"Speed\":%s},\"UVIndex\":%d,"
                            + "\"UVIndexText\":\"%s\",\"Visibility\":%s,\"CloudCover\":%d,\"Pressure\":%s,"
                            + "\"PrecipitationSummary\":{\"Precipitation\":%s},"
                            + "\"TemperatureSummary\":{\"Past24HourRange\":{\"Minimum\":%s,\"Maximum\":%s}}",
                    time(t), text(icon), icon, sunElevation(t) > -0.833, metric(temp, "C"),
                    metric(temp + (humidity - 50) / 10.0 - wind / 10, "C"), humidity, metric(dew, "C"),
                    (int) (360 * field(t, 6)), metric(wind, "km/h"), uv, uvText(uv),
                    metric(Math.max(1, 20 - cloud(t) / 10.0 - rain(t) * 2), "km"), cloud(t),
                    metric(1013 + 20 * (field(t, 7) - 0.5) - rain(t), "mb"), metric(rain(t), "mm"),
                    metric(min, "C"), metric(max, "C")) + "}]";
        }

        String hourly(Instant now) {
            StringBuilder sb = new StringBuilder("[");
            Instant hour = now.truncatedTo(ChronoUnit.HOURS);
            for (int i = 1; i <= 12; i++) {
                Instant t = hour.plusSeconds(i * 3600L);
                int icon = icon(t);
                if (i > 1) sb.append(',');
                // Always Celsius: no metric parameter is read, while the real forecasts are in
                // Fahrenheit unless metric=true is asked.
                sb.append(String.format(Locale.US, "{\"DateTime\":\"%s\",\"EpochDateTime\":%d,\"WeatherIcon\":%d,"
                                + "\"IconPhrase\":\"%s\",\"IsDaylight\":%s,\"Temperature\":{\"Value\":%.1f,\"Unit\":\"C\"},"
                                + "\"PrecipitationProbability\":%d}",
                        time(t), t.getEpochSecond(), icon, text(icon), sunElevation(t) > -0.833, temperature(t),
                        Math.min(100, cloud(t) > 60 ? (cloud(t) - 60) * 2 : 0)));
            }
            return sb.append(']').toString();
        }

        String daily(Instant now) {
            StringBuilder sb = new StringBuilder("{\"DailyForecasts\":[");
            LocalDate today = now.atOffset(offset).toLocalDate();
            for (int i = 0; i < 10; i++) {
                LocalDate date = today.plusDays(i);
                Instant start = date.atStartOfDay().toInstant(offset);
                double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
                for (int h = 0; h < 24; h++) {
                    double v = temperature(start.plusSeconds(h * 3600L));
                    min = Math.min(min, v);
                    max = Math.max(max, v);
                }
                Instant noon = start.plusSeconds(13 * 3600), night = start.plusSeconds(23 * 3600);
                Instant[] sun = sunTimes(date);
                if (i > 0) sb.append(',');
                sb.append(String.format(Locale.US, "{\"Date\":\"%s\",\"Sun\":{\"Rise\":\"%s\",\"Set\":\"%s\"},"
                                + "\"Temperature\":{\"Minimum\":{\"Value\":%.1f,\"Unit\":\"C\"},\"Maximum\":{\"Value\":%.1f,\"Unit\":\"C\"}},"
                                + "\"Day\":{\"Icon\":%d,\"IconPhrase\":\"%s\",\"CloudCover\":%d},"
                                + "\"Night\":{\"Icon\":%d,\"IconPhrase\":\"%s\",\"CloudCover\":%d}}",
                        time(start.plusSeconds(7 * 3600)), time(sun[0]), time(sun[1]), min, max,
                        icon(noon), text(icon(noon)), cloud(noon), icon(night), text(icon(night)), cloud(night)));
            }
            return sb.append("]}").toString();
        }
    }
}
