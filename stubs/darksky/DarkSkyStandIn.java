/*
 * Answers forecast requests: handle splits the path and reads the query, parseLocation checks the
 * location, and forecast builds the JSON text by hand from repeated calls to sample, the sun
 * functions and appendAlert; no state is kept between requests beyond the running server.
 */
package darksky;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the Dark Sky forecast service, which can not be had here. A small local HTTP server
 * (JDK only) that answers {@code GET /forecast/{key}/{lat},{lon}?units=si&exclude=minutely,flags}
 * in Dark Sky's JSON format, SI units. The key is ignored. Every value is computed from the
 * latitude, longitude and the current time (or {@code now=} epoch seconds): temperature from
 * latitude, season and hour; sunrise and sunset from the sun's position; a moving cloud/rain field
 * picks the icon; day/night icons by the sun's height. 49 hours from the current hour, 8 days from
 * local midnight in the returned time zone ({@code Etc/GMT±N} by longitude), an alert when heavy
 * rain is likely. A malformed location gives HTTP 400.
 *
 * <p>Alone: {@code java stubs/darksky/DarkSkyStandIn.java 8089}; in-process:
 * {@code DarkSkyStandIn.start(0).getBaseUrl()}.
 */
public class DarkSkyStandIn {
    private static final double RAD = Math.PI / 180;
    private final HttpServer server;

    private DarkSkyStandIn(HttpServer server) {
        this.server = server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        DarkSkyStandIn standIn = start(port);
        System.out.println("Dark Sky stand-in: " + standIn.getBaseUrl());
    }

    /** Starts the server on the loopback address; port 0 takes a free port. */
    public static DarkSkyStandIn start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/forecast/", DarkSkyStandIn::handle);
        server.start();
        return new DarkSkyStandIn(server);
    }

    /** The base URL the app's {@code darksky.baseUrl} setting takes. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/forecast/";
    }

    public void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String[] parts = exchange.getRequestURI().getPath().split("/");
            // Only the now parameter is read, and units, exclude and lang are ignored, so the
            // answer is always in SI units and English with every block present, whereas Dark Sky
            // defaults to US units and leaves out the blocks named in exclude.
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            double[] latLon = parts.length == 4 ? parseLocation(parts[3]) : null;
            if (!"GET".equals(exchange.getRequestMethod()) || parts.length != 4 || parts[2].isEmpty()) {
                send(exchange, 404, "{\"code\":404,\"error\":\"Not found\"}");
            } else if (latLon == null) {
                send(exchange, 400, "{\"code\":400,\"error\":\"The given location is invalid.\"}");
            } else {
                long now = query.containsKey("now") ? Long.parseLong(query.get("now")) : System.currentTimeMillis() / 1000;
                send(exchange, 200, forecast(latLon[0], latLon[1], now));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"code\":400,\"error\":\"Poorly formatted request\"}");
        }
    }

    /**
     * Exactly two numbers are accepted, so a Dark Sky Time Machine request with a third time
     * segment (lat,lon,time), which the real service answers for a past or future moment, gets
     * HTTP 400 here.
     */
    private static double[] parseLocation(String text) {
        String[] latLon = text.split(",");
        if (latLon.length != 2) {
            return null;
        }
        try {
            double lat = Double.parseDouble(latLon[0]);
            double lon = Double.parseDouble(latLon[1]);
            return Math.abs(lat) <= 90 && Math.abs(lon) <= 180 ? new double[]{lat, lon} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> result = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    result.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return result;
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Only Content-Type is set, while Dark Sky also sent headers such as X-Forecast-API-Calls
        // and X-Response-Time, so a client reading them finds nothing here.
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- the weather model ----

    /** The weather at one place and moment. */
    private static final class Sample {
        long time;
        double temperature, apparentTemperature, dewPoint, humidity, pressure, windSpeed, cloudCover,
                precipProbability, precipIntensity, visibility;
        int windBearing, uvIndex;
        String icon;
    }

    static String forecast(double lat, double lon, long now) {
        // Dark Sky names the place's IANA zone and gives its true offset, daylight saving and
        // half-hour zones included, but here the zone is the nearest whole hour by longitude, so
        // Paris at longitude 2.35 rounds to offset 0.
        int offsetHours = (int) Math.round(lon / 15);
        long offset = offsetHours * 3600L;
        String timezone = offsetHours == 0 ? "Etc/GMT" : "Etc/GMT" + (offsetHours > 0 ? "-" : "+") + Math.abs(offsetHours);

        StringBuilder json = new StringBuilder();
        json.append("{\"latitude\":").append(lat).append(",\"longitude\":").append(lon)
                .append(",\"timezone\":\"").append(timezone).append("\",\"offset\":").append(offsetHours);

        json.append(",\"currently\":");
        appendSample(json, sample(lat, lon, now), false);

        long firstHour = now - Math.floorMod(now, 3600);
        List<Sample> hours = new ArrayList<>();
        json.append(",\"hourly\":{\"data\":[");
        for (int i = 0; i < 49; i++) {
            Sample hour = sample(lat, lon, firstHour + i * 3600L);
            hours.add(hour);
            if (i > 0) {
                json.append(',');
            }
            appendSample(json, hour, true);
        }
        json.append("]}");

        long midnight = Math.floorDiv(now + offset, 86400) * 86400 - offset;
        StringBuilder days = new StringBuilder();
        int wettestDay = -1, warmestDay = 0;
        String wettestIcon = "rain";
        double wettest = 0, warmest = -1000;
        String[] dayNames = new String[8];
        for (int day = 0; day < 8; day++) {
            long start = midnight + day * 86400L;
            double max = -1000, min = 1000, rainChance = 0;
            String icon = null;
            for (int h = 0; h < 24; h++) {
                Sample s = sample(lat, lon, start + h * 3600L);
                max = Math.max(max, s.temperature);
                min = Math.min(min, s.temperature);
                rainChance = Math.max(rainChance, s.precipProbability);
                if (h >= 8 && h <= 18 && (icon == null || rank(s.icon) > rank(icon))) {
                    icon = s.icon;
                }
            }
            icon = icon.replace("-night", "-day");
            dayNames[day] = Instant.ofEpochSecond(start + offset).atZone(ZoneOffset.UTC)
                    .getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
            if (rainChance > wettest && rainChance >= 0.5) {
                wettest = rainChance;
                wettestDay = day;
                wettestIcon = List.of("snow", "sleet", "thunderstorm").contains(icon) ? icon : "rain";
            }
            if (max > warmest) {
                warmest = max;
                warmestDay = day;
            }
            double[] sun = sunriseSunset(lat, lon, start + 12 * 3600L);
            if (day > 0) {
                days.append(',');
            }
            // Daily points here lack fields that Dark Sky's carry, such as temperatureHigh,
            // temperatureLow and moonPhase, just as the samples lack windGust and ozone.
            days.append("{\"time\":").append(start)
                    .append(",\"summary\":\"").append(summary(icon)).append(" throughout the day.\"")
                    .append(",\"icon\":\"").append(icon).append('"');
            if (sun != null) {
                days.append(",\"sunriseTime\":").append((long) sun[0]).append(",\"sunsetTime\":").append((long) sun[1]);
            }
            days.append(",\"temperatureMax\":").append(num(max)).append(",\"temperatureMin\":").append(num(min))
                    .append(",\"precipProbability\":").append(num(rainChance)).append('}');
        }
        String weekSummary = (wettestDay < 0 ? "No precipitation throughout the week" : summary(wettestIcon) + " on " + dayNames[wettestDay])
                + ", with high temperatures peaking at " + Math.round(warmest) + "°C on " + dayNames[warmestDay] + ".";
        json.append(",\"daily\":{\"summary\":\"").append(weekSummary).append("\",\"icon\":\"")
                .append(wettestDay < 0 ? "clear-day" : wettestIcon).append("\",\"data\":[").append(days).append("]}");

        appendAlert(json, hours);
        return json.append('}').toString();
    }

    /** An alert over the first run of heavy-rain hours in the next 48 hours, if any. */
    private static void appendAlert(StringBuilder json, List<Sample> hours) {
        int first = -1, last = -1;
        double peak = 0;
        for (int i = 0; i < hours.size(); i++) {
            Sample h = hours.get(i);
            boolean heavy = h.precipProbability >= 0.8 && h.precipIntensity >= 1.5;
            if (heavy && (first < 0 || last == i - 1)) {
                first = first < 0 ? i : first;
                last = i;
                peak = Math.max(peak, h.precipIntensity);
            }
        }
        if (first < 0) {
            return;
        }
        double temperature = hours.get(first).temperature;
        String kind = temperature <= 0 ? "Snow" : temperature <= 2 ? "Sleet" : "Rain";
        String severity = peak >= 4 ? "warning" : peak >= 2.5 ? "watch" : "advisory";
        String title = peak >= 4 ? kind + " Warning" : peak >= 2.5 ? "Heavy " + kind + " Watch" : kind + " Advisory";
        // Regions is always empty and the uri is fixed, whereas Dark Sky's alerts list the
        // affected regions and link to the issuing agency's notice.
        json.append(",\"alerts\":[{\"title\":\"").append(title).append('"')
                .append(",\"regions\":[],\"severity\":\"").append(severity).append('"')
                .append(",\"time\":").append(hours.get(first).time)
                .append(",\"expires\":").append(hours.get(last).time + 3600)
                .append(",\"description\":\"").append(kind).append(" up to ").append(num(peak))
                .append(" mm per hour is expected. Take care on the roads.\"")
                .append(",\"uri\":\"https://example.com/alerts\"}]");
    }

    private static void appendSample(StringBuilder json, Sample s, boolean hourly) {
        json.append("{\"time\":").append(s.time)
                .append(",\"summary\":\"").append(summary(s.icon)).append('"')
                .append(",\"icon\":\"").append(s.icon).append('"')
                .append(",\"precipIntensity\":").append(num(s.precipIntensity))
                .append(",\"precipProbability\":").append(num(s.precipProbability));
        if (s.precipIntensity > 0) {
            json.append(",\"precipType\":\"").append(s.temperature <= 0 ? "snow" : s.temperature <= 2 ? "sleet" : "rain").append('"');
        }
        json.append(",\"temperature\":").append(num(s.temperature))
                .append(",\"apparentTemperature\":").append(num(s.apparentTemperature))
                .append(",\"dewPoint\":").append(num(s.dewPoint))
                .append(",\"humidity\":").append(num(s.humidity))
                .append(",\"pressure\":").append(String.format(Locale.ROOT, "%.1f", s.pressure))
                .append(",\"windSpeed\":").append(num(s.windSpeed))
                .append(",\"windBearing\":").append(s.windBearing)
                .append(",\"cloudCover\":").append(num(s.cloudCover))
                .append(",\"uvIndex\":").append(s.uvIndex)
                .append(",\"visibility\":").append(num(s.visibility));
        json.append('}');
    }

    private static String num(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static Sample sample(double lat, double lon, long time) {
        Sample s = new Sample();
        s.time = time;
        double hours = time / 3600.0;
        double dayOfYear = (time / 86400.0) % 365.2422;
        double elevation = sunElevation(lat, lon, time);

        // Clouds: a smooth field that drifts with time, drier in the subtropics.
        double field = 0.45 * Math.sin(0.21 * lat + 0.13 * lon + hours / 17.0)
                + 0.35 * Math.sin(0.17 * lon - 0.11 * lat - hours / 11.0 + 1.3)
                + 0.20 * Math.sin(0.05 * lat * lon + hours / 5.3 + 0.7);
        double subtropics = Math.abs(Math.abs(lat) - 27) < 10 ? 0.25 : 0;
        s.cloudCover = clamp(0.5 + 0.6 * field - subtropics, 0, 1);
        s.precipProbability = clamp((s.cloudCover - 0.55) / 0.4, 0, 1);
        s.precipIntensity = Math.max(0, (s.cloudCover - 0.72) * 16);

        // Temperature: yearly mean by latitude, season (peaking a month after the solstice), hour.
        double mean = 28 - 28 * Math.pow(Math.sin(Math.abs(lat) * RAD), 2);
        double season = Math.cos(2 * Math.PI * (dayOfYear - 200) / 365.2422) * Math.signum(lat);
        double solarHour = solarHour(lon, time);
        double daily = (6 - 3 * s.cloudCover) * Math.cos(2 * Math.PI * (solarHour - 15) / 24);
        s.temperature = mean + 10 * Math.sin(Math.abs(lat) * RAD) * season + daily;

        s.humidity = clamp(0.35 + 0.55 * s.cloudCover + 0.1 * Math.cos(2 * Math.PI * (solarHour - 5) / 24), 0.05, 1);
        double gamma = Math.log(s.humidity) + 17.62 * s.temperature / (243.12 + s.temperature);
        s.dewPoint = 243.12 * gamma / (17.62 - gamma);
        s.windSpeed = 1 + 7 * Math.abs(Math.sin(0.09 * lat - 0.07 * lon + hours / 23.0)) + 4 * s.precipProbability;
        s.windBearing = (int) Math.floorMod(Math.round(180 + 170 * Math.sin(0.05 * lon + hours / 31.0)), 360);
        s.pressure = 1013 + 14 * (0.5 - s.cloudCover) + 4 * Math.sin(hours / 40.0 + lat);
        s.apparentTemperature = s.temperature < 10 && s.windSpeed > 1.3
                ? 13.12 + 0.6215 * s.temperature - 11.37 * Math.pow(s.windSpeed * 3.6, 0.16)
                + 0.3965 * s.temperature * Math.pow(s.windSpeed * 3.6, 0.16)
                : s.temperature + (s.temperature > 26 ? 8 * (s.humidity - 0.4) : 0);
        s.uvIndex = (int) Math.round(Math.max(0, 11 * Math.sin(elevation * RAD) * (1 - 0.7 * s.cloudCover)));

        boolean day = elevation > -0.833;
        boolean fog = s.humidity > 0.8 && s.windSpeed < 2.5 && s.precipIntensity <= 0.2;
        s.visibility = fog ? 0.8 : s.precipIntensity > 0 ? 16.09 - 2.5 * s.precipIntensity : 16.09;
        if (s.precipIntensity > 2.5 && s.temperature > 18) {
            s.icon = "thunderstorm";
        } else if (s.precipIntensity > 0.2) {
            s.icon = s.temperature <= 0 ? "snow" : s.temperature <= 2 ? "sleet" : "rain";
        } else if (fog) {
            s.icon = "fog";
        } else if (s.windSpeed > 8.5) {
            s.icon = "wind";
        } else if (s.cloudCover > 0.65) {
            s.icon = "cloudy";
        } else if (s.cloudCover > 0.3) {
            s.icon = day ? "partly-cloudy-day" : "partly-cloudy-night";
        } else {
            s.icon = day ? "clear-day" : "clear-night";
        }
        return s;
    }

    /** Which icon wins a day: the most eventful weather of its daytime hours. */
    private static int rank(String icon) {
        return List.of("clear-day", "clear-night", "partly-cloudy-day", "partly-cloudy-night", "cloudy",
                "fog", "wind", "rain", "sleet", "snow", "thunderstorm").indexOf(icon);
    }

    private static String summary(String icon) {
        switch (icon) {
            case "clear-day":
            case "clear-night":
                return "Clear";
            case "partly-cloudy-day":
            case "partly-cloudy-night":
                return "Partly Cloudy";
            case "cloudy":
                return "Overcast";
            case "fog":
                return "Foggy";
            case "wind":
                return "Windy";
            case "thunderstorm":
                return "Thunderstorms";
            default:
                return Character.toUpperCase(icon.charAt(0)) + icon.substring(1);
        }
    }

    /** Local apparent solar time in hours (0-24), with the equation of time. */
    private static double solarHour(double lon, long time) {
        double dayOfYear = (time / 86400.0) % 365.2422;
        double b = 2 * Math.PI * (dayOfYear - 81) / 364;
        double equationOfTimeMinutes = 9.87 * Math.sin(2 * b) - 7.53 * Math.cos(b) - 1.5 * Math.sin(b);
        double utcHours = Math.floorMod(time, 86400) / 3600.0;
        return Math.floorMod(Math.round((utcHours + lon / 15 + equationOfTimeMinutes / 60) * 3600), 86400) / 3600.0;
    }

    private static double declination(long time) {
        double dayOfYear = (time / 86400.0) % 365.2422;
        return -23.44 * Math.cos(2 * Math.PI * (dayOfYear + 10) / 365.2422);
    }

    private static double sunElevation(double lat, double lon, long time) {
        double hourAngle = 15 * (solarHour(lon, time) - 12);
        double decl = declination(time);
        return Math.asin(Math.sin(lat * RAD) * Math.sin(decl * RAD)
                + Math.cos(lat * RAD) * Math.cos(decl * RAD) * Math.cos(hourAngle * RAD)) / RAD;
    }

    /** Sunrise and sunset (epoch s) around the given moment near local noon; null in polar day or night. */
    private static double[] sunriseSunset(double lat, double lon, long nearNoon) {
        double decl = declination(nearNoon);
        double cosHourAngle = (Math.sin(-0.833 * RAD) - Math.sin(lat * RAD) * Math.sin(decl * RAD))
                / (Math.cos(lat * RAD) * Math.cos(decl * RAD));
        if (cosHourAngle < -1 || cosHourAngle > 1) {
            return null;
        }
        double halfDayHours = Math.acos(cosHourAngle) / RAD / 15;
        double solarNoon = nearNoon + (12 - solarHour(lon, nearNoon)) * 3600;
        return new double[]{solarNoon - halfDayHours * 3600, solarNoon + halfDayHours * 3600};
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}
