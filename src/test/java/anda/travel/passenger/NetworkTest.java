/*
 * Exercises login and error handling through the repository and ApiService against the server
 * inherited from WithServer, finishing each Rx call with toBlocking(). The test registers on the
 * default EventBus, so each MessageEvent makes it record the credentials RetrofitRequestTool reads
 * from the app's AppSchedulers at that moment. The SMS login case uses that record to show the
 * credentials were already stored when the event was posted. errorOf turns a call that is expected
 * to fail into the RequestError it failed with.
 */
package anda.travel.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import anda.travel.network.RequestError;
import anda.travel.network.RetrofitRequestTool;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.data.api.ApiService;
import anda.travel.passenger.data.entity.PassengerEntity;
import anda.travel.passenger.event.MessageEvent;
import anda.travel.utils.AppSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest extends WithServer {
    /**
     * One entry per MessageEvent, in posting order: the event code, then token, uuid and phone as
     * read during delivery, joined by single spaces.
     */
    private final List<String> storedWhenPosted = new ArrayList<>();

    @Before
    public void setUp() {
        // Without this registration onMessageEvent never runs, storedWhenPosted stays empty, and
        // get(0) in the SMS test throws.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Reads the credentials while the event is being delivered, so the entry shows what was
        // stored at posting time, not after the login call returns.
        AppSchedulers preferences = Application.getAppComponent().appSchedulers();
        storedWhenPosted.add(event.code + " " + RetrofitRequestTool.getToken(preferences) + " "
                + RetrofitRequestTool.getUuid(preferences) + " " + RetrofitRequestTool.getPhone(preferences));
    }

    /**
     * Blocks for the first emission and returns the RequestError if the call fails with one; a
     * value emitted instead fails the test with "no error", and any other exception type
     * propagates unchanged.
     */
    private static RequestError errorOf(rx.Observable<?> call) {
        try {
            call.toBlocking().first();
        } catch (RequestError e) {
            return e;
        }
        throw new AssertionError("no error");
    }

    @Test
    public void smsLoginStoresTheCredentials() {
        StandIn.repository().requestSmsCode("13300000001", "1").toBlocking().first();
        // lastCode takes the phone and the same code type passed to requestSmsCode ("1" there, 1
        // here).
        String code = server.lastCode("13300000001", 1);
        assertNotNull(code);
        // Builds a code that cannot match: add one, wrap at four digits and zero-pad, so "0427"
        // becomes "0428" and "9999" becomes "0000"; parseInt drops leading zeros and %04d puts
        // them back.
        RequestError wrong = errorOf(StandIn.repository().loginWithPhone("13300000001",
                String.format("%04d", (Integer.parseInt(code) + 1) % 10000), RuntimeEnvironment.getApplication()));
        assertTrue(wrong.getMsg().contains("验证码"));
        assertEquals(wrong.getMsg(), wrong.getMessage());

        PassengerEntity passenger = StandIn.repository()
                .loginWithPhone("13300000001", code, RuntimeEnvironment.getApplication()).toBlocking().first();
        AppSchedulers preferences = Application.getAppComponent().appSchedulers();
        assertEquals(passenger.getToken(), RetrofitRequestTool.getToken(preferences));
        // The first event carries code 1 together with the returned token and uuid, so the
        // credentials were saved before the event fired.
        assertEquals("1 " + passenger.getToken() + " " + passenger.getUuid() + " 13300000001", storedWhenPosted.get(0));
        assertEquals(0, passenger.getSetPassword());
    }

    @Test
    public void aFailureReplyCarriesTheServersCodeAndMessage() {
        // 13300000009 is never added to the server, so checkPhone fails with return code 1001 and
        // the not-registered message.
        RequestError error = errorOf(StandIn.repository().checkPhone("13300000009"));
        assertEquals(1001, error.getReturnCode());
        assertEquals("该手机号未注册", error.getMsg());
        // A type "2" code request for the same unregistered phone fails with the same message.
        RequestError reset = errorOf(StandIn.repository().requestSmsCode("13300000009", "2"));
        assertEquals("该手机号未注册", reset.getMsg());
    }

    @Test
    public void theStoredTokenGoesWithEveryRequest() {
        ApiService api = Application.getAppComponent().apiService();
        // Before any login no token is stored and getPassenger fails with return code 401.
        assertEquals(401, errorOf(api.getPassenger()).getReturnCode());
        StandIn.login(server, "13300000002");
        // The api instance was obtained before login, yet it now succeeds, so the new token
        // reaches requests made through it.
        assertEquals("13300000002", api.getPassenger().toBlocking().first().getMobile());
    }
}
