/*
 * Fetches weather through WeatherInformationAggregate from DarkSkyStandIn and checks that each
 * place's data is read in that place's time zone. It also checks that an answer is reused within
 * the given age, fetched again at age 0, and keeps its times when serialized. A second test points
 * darksky.baseUrl at a local HttpServer whose reply lacks current weather, and expects
 * InvalidResponseException. Before each test the service is started and its URL published; after
 * each test both are undone.
 */
package com.ixmevex.animatedwidgets.model.agregates.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.ixmevex.animatedwidgets.model.agregates.AggregatesInjection;
import com.ixmevex.animatedwidgets.model.entities.EntitySerializer;
import com.ixmevex.animatedwidgets.model.entities.LocationEntity;
import com.ixmevex.animatedwidgets.model.entities.weather.WeatherInformationEntity;
import com.ixmevex.animatedwidgets.model.entities.weather.serializers.WeatherSerializersInjection;
import com.ixmevex.animatedwidgets.model.exceptions.InvalidResponseException;
import com.ixmevex.animatedwidgets.util.Time2;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import darksky.DarkSkyStandIn;

@RunWith(RobolectricTestRunner.class)
public class WeatherInformationAggregateTest {
    private DarkSkyStandIn darkSky;

    @Before
    public void startDarkSky() throws Exception {
        darkSky = DarkSkyStandIn.start(0);
        System.setProperty("darksky.baseUrl", darkSky.getBaseUrl());
    }

    @After
    public void stopDarkSky() {
        System.clearProperty("darksky.baseUrl");
        darkSky.stop();
    }

    @Test
    public void fetchesEachPlaceInItsTimeZoneAndReusesItWithinTheAge() throws Exception {
        // The checks compare the answer with the clock read later; start clear of the hour's end
        // (in these whole-hour zones also the day's end), so both readings fall in the same hour.
        long toNextHour = 3_600_000 - System.currentTimeMillis() % 3_600_000;
        // At 10:59:30 this is 30,000 ms, under a minute, so the test sleeps until 11:00:00 before
        // fetching.
        if (toNextHour < 60_000) {
            Thread.sleep(toNextHour);
        }
        Application app = RuntimeEnvironment.getApplication();
        WeatherInformationAggregate weather = AggregatesInjection.provideWeatherInformationAggregate(app);

        selectLocation(new LocationEntity("Sydney", "AU", -33.87, 151.21, null, "Australia"));
        // With a 30-minute age, the second call right after must return the very same object from
        // the cache.
        WeatherInformationEntity sydney = weather.getWeatherInformationWithCaching(30, TimeUnit.MINUTES);
        // Etc IDs invert the sign: Etc/GMT-10 is ten hours ahead of UTC, and Etc/GMT+5 is five
        // hours behind.
        assertBelongsToZone(sydney, "Etc/GMT-10");
        assertSame(sydney, weather.getWeatherInformationWithCaching(30, TimeUnit.MINUTES));

        selectLocation(new LocationEntity("New York", "US", 40.71, -74.01, null, "United States"));
        // A different place must not receive Sydney's cached answer; its zone is five hours behind
        // UTC.
        WeatherInformationEntity newYork = weather.getWeatherInformationWithCaching(30, TimeUnit.MINUTES);
        assertBelongsToZone(newYork, "Etc/GMT+5");

        // The copy kept in shared preferences reads back with the same times.
        EntitySerializer<WeatherInformationEntity> serializer =
                WeatherSerializersInjection.provideWeatherInformationEntitySerializer();
        assertBelongsToZone(serializer.toEntity(serializer.toJsonString(newYork)), "Etc/GMT+5");

        // A maximum age of 0 forces a new fetch right after the last one, giving a different
        // object.
        assertNotSame(newYork, weather.getWeatherInformationWithCaching(0, TimeUnit.SECONDS));
    }

    @Test
    public void answerWithoutCurrentWeatherIsAnInvalidResponse() throws Exception {
        // Serves one fixed body for every path: a time zone and an empty hourly list, and nothing
        // else.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"timezone\":\"Etc/GMT\",\"hourly\":{\"data\":[]}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Overrides the URL set in startDarkSky; stopDarkSky clears it afterwards.
        System.setProperty("darksky.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            selectLocation(new LocationEntity("Quito", "EC", -0.18, -78.47, null, "Ecuador"));
            // Age 0, so the request reaches this server instead of any stored copy.
            AggregatesInjection.provideWeatherInformationAggregate(RuntimeEnvironment.getApplication())
                    .getWeatherInformationWithCaching(0, TimeUnit.SECONDS);
            // fail throws AssertionError, which the catch below does not take, so accepting the
            // response fails the test.
            fail("A response without current weather was accepted");
        } catch (InvalidResponseException expected) {
        } finally {
            server.stop(0);
        }
    }

    private static void selectLocation(LocationEntity location) {
        AggregatesInjection.provideApplicationSettingsAggregate(RuntimeEnvironment.getApplication())
                .setUserSelectedLocation(location);
    }

    /**
     * Every time is read in the given zone, and a wrong zone shifts it by hours. Sydney's midnight
     * at UTC+10 is 14:00 UTC, which would read as 09:00 the day before in UTC-5 and fail the today
     * and hour-0 checks.
     */
    private static void assertBelongsToZone(WeatherInformationEntity weather, String zoneId) {
        TimeZone zone = weather.getTimeZoneEntity().getTimeZone();
        assertEquals(zoneId, zone.getID());
        Time2 today = weather.getDailyWeatherDataEntities().get(0).getDay(zone);
        assertTrue(today.isToday());
        assertEquals(0, today.getHourOfDay());
        assertTrue(weather.getDailyWeatherDataEntities().get(1).getDay(zone).isTomorrow());
        assertEquals(8, weather.getDailyWeatherDataEntities().getItemCount());

        Time2 firstHour = weather.getHourlyWeatherDataEntities().get(0).getHour(zone);
        // Compared with the clock read now; the wait at the top of the test keeps both readings in
        // the same hour.
        assertEquals(Time2.now(zone).getHourOfDay(), firstHour.getHourOfDay());
        assertEquals(49, weather.getHourlyWeatherDataEntities().getItemCount());

        Time2 sunrise = weather.getTodaySunsetSunrise().getSunRise(zone);
        Time2 sunset = weather.getTodaySunsetSunrise().getSunset(zone);
        // Loose hour ranges that a correct zone keeps sunrise and sunset within, while a shift of
        // several hours falls outside them.
        assertTrue(sunrise.isToday() && sunrise.getHourOfDay() >= 4 && sunrise.getHourOfDay() < 8);
        assertTrue(sunset.isToday() && sunset.getHourOfDay() >= 16 && sunset.getHourOfDay() < 21);
        assertNotNull(weather.getCurrentWeatherDataEntity().getPressure());
    }
}
