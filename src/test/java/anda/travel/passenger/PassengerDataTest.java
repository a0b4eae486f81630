/*
 * Tests PassengerRepository's caching and login bookkeeping, plus UserLocationParams.
 * freshRepository builds a new repository over the app component's AppSchedulers, so values
 * written there carry over to later repositories while in-memory caches do not. Several asserts
 * rely on that split. The history case covers the saved passenger list: newest first, a re-saved
 * mobile moved to the front, the current passenger left out, ten at most. The location case checks
 * three sources in turn: built-in defaults, the JSON cached under LAST_LOCTION_INFO, and
 * LocationHolder.currentLocation.
 */
package anda.travel.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import anda.travel.network.RetrofitRequestTool;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.data.entity.PassengerEntity;
import anda.travel.passenger.data.entity.UserLocationEntity;
import anda.travel.passenger.data.local.source.PassengerLocalSource;
import anda.travel.passenger.data.location.LocationHolder;
import anda.travel.passenger.data.params.UserLocationParams;
import anda.travel.passenger.data.passenger.PassengerRepository;
import anda.travel.passenger.data.passenger.remote.PassengerRemoteSource;
import anda.travel.utils.AppSchedulers;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PassengerDataTest extends WithServer {
    private AppSchedulers preferences;

    @Before
    public void setUp() {
        preferences = Application.getAppComponent().appSchedulers();
    }

    @After
    public void tearDown() {
        // currentLocation is static and set by the location test; resetting it keeps the next test
        // on the cached and default paths.
        LocationHolder.currentLocation = null;
    }

    private PassengerRepository freshRepository() {
        return new PassengerRepository(new PassengerLocalSource(preferences),
                new PassengerRemoteSource(Application.getAppComponent().apiService()), preferences);
    }

    /**
     * Only the mobile is set, which is all the history asserts compare.
     */
    private static PassengerEntity passenger(String mobile) {
        PassengerEntity passenger = new PassengerEntity();
        passenger.setMobile(mobile);
        return passenger;
    }

    /**
     * toBlocking().first() on a call that emits nothing would throw; collecting with toList first
     * maps that case to null.
     */
    private static List<PassengerEntity> history(PassengerRepository repository) {
        List<List<PassengerEntity>> emitted = repository.getAllPassengers().toList().toBlocking().first();
        return emitted.isEmpty() ? null : emitted.get(0);
    }

    @Test
    public void passwordLoginStoresThePassengerAndTheCredentials() {
        server.addPassenger("13200000001", "abc123");
        PassengerRepository repository = freshRepository();
        // An empty list shows getPassenger completes without emitting when nothing has been stored
        // or cached.
        assertTrue(repository.getPassenger().toList().toBlocking().first().isEmpty());
        PassengerEntity passenger = repository.loginWithPassword("13200000001", "abc123",
                RuntimeEnvironment.getApplication()).toBlocking().first();
        assertEquals(passenger.getToken(), RetrofitRequestTool.getToken(preferences));
        assertEquals(passenger.getUuid(), RetrofitRequestTool.getUuid(preferences));
        assertEquals("13200000001", RetrofitRequestTool.getPhone(preferences));
        assertTrue(repository.isLoggedIn());
        assertSame("the local passenger answers", passenger, repository.getPassenger().toBlocking().first());

        repository.setRemoteOnly(true);
        // In remote-only mode getPassenger answers with a new object rather than the one held in
        // memory.
        assertNotSame(passenger, repository.getPassenger().toBlocking().first());
        PassengerRepository afresh = freshRepository();
        // A new repository has nothing in memory, so its first answer is fetched from the server
        // with the stored token; the second call returns that same object.
        PassengerEntity fromServer = afresh.getPassenger().toBlocking().first();
        assertEquals("13200000001", fromServer.getMobile());
        assertSame("kept locally", fromServer, afresh.getPassenger().toBlocking().first());

        repository.clearLoginState();
        // Clearing through one repository makes the other report logged out too, so the login flag
        // is read from the shared storage.
        assertFalse(afresh.isLoggedIn());
        assertNull(RetrofitRequestTool.getToken(preferences));
        repository.requestSmsCode("13200000001", "2").toBlocking().first();
        repository.loginWithCode("13200000001", server.lastCode("13200000001", 2)).toBlocking().first();
        // Checking a type-2 code through loginWithCode succeeds but leaves isLoggedIn false.
        assertFalse("a reset-code check stores nothing", repository.isLoggedIn());
    }

    @Test
    public void historyKeepsTheNewestTenWithoutTheCurrentPassenger() {
        StandIn.login(server, "13200000002");
        PassengerRepository repository = StandIn.repository();
        // Loads the current passenger first so the history can leave that mobile out.
        repository.getPassenger().toBlocking().first();
        assertNull(history(repository));
        for (int i = 0; i <= 10; i++) {
            // Saves the eleven mobiles 13100000000 to 13100000010, one more than the limit.
            repository.savePassenger(passenger(String.format("131000000%02d", i)));
        }
        repository.savePassenger(passenger("13200000002"));
        repository.savePassenger(passenger("13100000050"));
        repository.savePassenger(passenger("13100000005"));
        // Trace: newest first gives 05, 50, then 132...02 (the current passenger, left out), then
        // 10 down to 00 with the old 05 removed, so the list reads 05, 50, 10, 09, 08, 07, 06, 04,
        // 03, 02 and 01 and 00 fall off.
        List<PassengerEntity> saved = history(repository);
        assertEquals(10, saved.size());
        assertEquals("13100000005", saved.get(0).getMobile());
        assertEquals("13100000050", saved.get(1).getMobile());
        assertEquals("13100000010", saved.get(2).getMobile());
        assertEquals("13100000006", saved.get(6).getMobile());
        assertEquals("13100000004", saved.get(7).getMobile());
        assertEquals("13100000002", saved.get(9).getMobile());
        // New repositories see the same ten entries, so the history is persisted and not only held
        // in memory.
        assertEquals(10, history(freshRepository()).size());
        assertEquals("13100000005", history(freshRepository()).get(0).getMobile());

        // Clearing empties both the in-memory and the persisted history.
        repository.clearPassengerCache();
        assertNull(history(repository));
        assertNull(history(freshRepository()));
    }

    @Test
    public void cachesStartEmpty() {
        PassengerRepository repository = freshRepository();
        // getCurrentPassenger emits nothing until updatePassengerCache fills it; refresh time and
        // balance version start at 0.
        assertTrue(repository.getCurrentPassenger().toList().toBlocking().first().isEmpty());
        repository.updatePassengerCache(passenger("13200000003"));
        assertEquals("13200000003", repository.getCurrentPassenger().toBlocking().first().getMobile());
        assertEquals(0, repository.getLastRefreshTime());
        repository.setLastRefreshTime(42);
        assertEquals(42, repository.getLastRefreshTime());
        assertEquals(0, repository.getBalanceVersion());
        repository.setBalanceVersion(7);
        assertEquals(7, repository.getBalanceVersion());
    }

    @Test
    public void locationParamsComeFromTheLiveLocationTheCacheOrTheDefaults() {
        // With no live or cached location the params come from built-in defaults, all as strings.
        UserLocationParams params = new UserLocationParams(preferences);
        HashMap<String, Object> defaults = params.getLocParamsBuilder();
        assertEquals("530101", defaults.get("adcode"));
        assertEquals("102.833722", defaults.get("lng"));
        assertEquals("24.881539", defaults.get("lat"));

        UserLocationEntity cached = new UserLocationEntity();
        cached.setLng("102.7");
        preferences.put("LAST_LOCTION_INFO", JSON.toJSONString(cached));
        // A cached entry holding only lng is not used: adcode is still the default.
        assertEquals("530101", params.getLocParamsBuilder().get("adcode"));
        cached.setAdCode("530102");
        cached.setAddress("翠湖");
        preferences.put("LAST_LOCTION_INFO", JSON.toJSONString(cached));
        // This live location has an empty adcode and is passed over for the cache, which now has
        // one.
        LocationHolder.currentLocation = new LocationHolder.Location("", 25.0, 102.0, "no adcode");
        HashMap<String, Object> fromCache = params.getLocParamsBuilder();
        assertEquals("530102", fromCache.get("adcode"));
        assertEquals("102.7", fromCache.get("lng"));
        assertEquals("翠湖", fromCache.get("currentAddress"));
        // Params built from the cache carry no device keys.
        assertFalse(fromCache.containsKey("imei"));

        LocationHolder.currentLocation = new LocationHolder.Location("530103", 25.04, 102.71, "五华区");
        HashMap<String, Object> live = params.getLocParamsBuilder();
        assertEquals("530103", live.get("adcode"));
        // Live coordinates are put as Double values, while cached and default ones are strings.
        assertEquals(102.71, live.get("lng"));
        assertEquals(25.04, live.get("lat"));
        assertEquals("五华区", live.get("currentAddress"));
        // Only the live path adds imei, imsi, mac and ip, each as a String.
        for (String key : new String[]{"imei", "imsi", "mac", "ip"}) {
            assertTrue(live.get(key) instanceof String);
        }
    }
}
