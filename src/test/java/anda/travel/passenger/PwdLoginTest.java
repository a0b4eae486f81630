/*
 * Robolectric tests of PwdLoginActivity against the PassengerServer from WithServer. They cover a
 * wrong and a right password, when the login button is enabled, and the password visibility
 * switch. They also cover the first-start route through ProtocolActivity, resumed by EventBus
 * codes, and the dialog for a disabled account. open types the mobile and password into a new
 * activity, and StandIn's tap and toastAfter drive the clicks and wait on the main looper. The
 * server keeps its records for the whole class, so each test registers its own mobile.
 */
package anda.travel.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import anda.travel.network.RetrofitRequestTool;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.event.MessageEvent;
import anda.travel.passenger.module.login.protocol.ProtocolActivity;
import anda.travel.passenger.module.login.pwd.login.PwdLoginActivity;
import anda.travel.utils.AppSchedulers;
import anda.travel.view.dialog.BaseDialog;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PwdLoginTest extends WithServer {

    /**
     * The app's preference store, which holds the FIRST_INSTALL flag and the login token these
     * tests read.
     */
    private static AppSchedulers preferences() {
        return Application.getAppComponent().appSchedulers();
    }

    /**
     * The phone goes in et_login_phone and the password in et_new_pwd_confirm. setText alone is
     * enough to change the login button's enabled state in the test below.
     */
    private static PwdLoginActivity open(String mobile, String password) {
        PwdLoginActivity activity = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        StandIn.type(activity, R.id.et_login_phone, mobile);
        StandIn.type(activity, R.id.et_new_pwd_confirm, password);
        return activity;
    }

    @Test
    public void aPassengerWithAPasswordLogsIn() {
        server.addPassenger("13700000001", "abc123");
        // With FIRST_INSTALL true, login goes straight to the server. Without it, the tap opens
        // ProtocolActivity first, as aFirstStartGoesThroughTheProtocolScreen shows.
        preferences().put("FIRST_INSTALL", true);
        PwdLoginActivity wrong = open("13700000001", "abc124");
        // The server refuses a wrong password with code 1002 and this message, and the toast shows
        // the server's message. toastAfter clears earlier toasts and waits up to 5 s for a new
        // one.
        assertEquals("手机号或密码错误", StandIn.toastAfter(() -> StandIn.tap(wrong, R.id.btn_login)));
        PwdLoginActivity activity = open("13700000001", "abc123");
        assertEquals(activity.getString(R.string.login_success),
                StandIn.toastAfter(() -> StandIn.tap(activity, R.id.btn_login)));
        assertTrue(RetrofitRequestTool.getToken(preferences()) != null);
        // The server gives each registered passenger a random uuid, so equality shows the app
        // bound the JPush alias to this login's reply.
        assertEquals(server.passenger("13700000001").getString("uuid"), JPushInterface.getAlias());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginIsEnabledForAnElevenDigitPhoneAndSixCharacters() {
        // Checks the boundary cases: a 10-digit phone keeps the button off, 11 digits with a
        // 6-character password turn it on, and 5 characters turn it off again.
        PwdLoginActivity activity = open("1370000000", "abc123");
        assertFalse(activity.findViewById(R.id.btn_login).isEnabled());
        StandIn.type(activity, R.id.et_login_phone, "13700000002");
        assertTrue(activity.findViewById(R.id.btn_login).isEnabled());
        StandIn.type(activity, R.id.et_new_pwd_confirm, "abc12");
        assertFalse(activity.findViewById(R.id.btn_login).isEnabled());

        // Each tap on iv_switch_confirm flips the password field between shown, with
        // HideReturnsTransformationMethod, and hidden.
        StandIn.tap(activity, R.id.iv_switch_confirm);
        assertTrue(((EditText) activity.findViewById(R.id.et_new_pwd_confirm)).getTransformationMethod()
                instanceof HideReturnsTransformationMethod);
        StandIn.tap(activity, R.id.iv_switch_confirm);
        assertFalse(((EditText) activity.findViewById(R.id.et_new_pwd_confirm)).getTransformationMethod()
                instanceof HideReturnsTransformationMethod);
    }

    @Test
    public void aFirstStartGoesThroughTheProtocolScreen() {
        server.addPassenger("13700000003", "abc123");
        PwdLoginActivity activity = open("13700000003", "abc123");
        StandIn.tap(activity, R.id.btn_login);
        // FIRST_INSTALL is not set in this test, so the login tap starts ProtocolActivity instead
        // of logging in. After 300 ms no token is stored.
        Intent protocol = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), protocol.getComponent().getClassName());
        StandIn.idle(300);
        assertNull(RetrofitRequestTool.getToken(preferences()));

        // 101121 is the code ProtocolActivityTest sees posted on agreement. Posting it here makes
        // the waiting activity finish the login and show the success toast.
        assertEquals(activity.getString(R.string.login_success),
                StandIn.toastAfter(() -> EventBus.getDefault().post(new MessageEvent(101121))));
        PwdLoginActivity other = open("", "");
        // A second activity, opened with empty fields, finishes when 101222 is posted.
        EventBus.getDefault().post(new MessageEvent(101222));
        assertTrue(other.isFinishing());
    }

    @Test
    public void aDisabledAccountGetsTheForbiddenDialog() {
        // disable makes the server refuse this passenger's login with code 30002 and the message
        // the dialog is looked up by.
        server.addPassenger("13700000004", "abc123");
        server.disable("13700000004");
        preferences().put("FIRST_INSTALL", true);
        PwdLoginActivity activity = open("13700000004", "abc123");
        StandIn.tap(activity, R.id.btn_login);
        // The login reply comes over HTTP, so the test polls the looper, for up to 5 s, until the
        // dialog shows.
        StandIn.idleUntil(() -> StandIn.dialogWith("该账号已被禁用，请联系客服") != null);
        // Looks the dialog up again by the forbid_accout string, so the test also checks that this
        // resource matches the server's message.
        BaseDialog forbidden = StandIn.dialogWith(activity.getString(R.string.forbid_accout));
        StandIn.click(forbidden, R.id.tv_confirm);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + activity.getString(R.string.app_config_contact_us_phone), dial.getDataString());
        assertFalse(forbidden.isShowing());

        // tap idles 600 ms first, so this second login is not dropped as a fast repeat click.
        StandIn.tap(activity, R.id.btn_login);
        StandIn.idleUntil(() -> StandIn.dialogWith("该账号已被禁用，请联系客服") != null);
        StandIn.click(StandIn.dialogWith("该账号已被禁用，请联系客服"), R.id.tv_cancel);
        assertNull(StandIn.dialogWith("该账号已被禁用，请联系客服"));
        // Cancel only closes the dialog: nothing is started, unlike confirm, which started the
        // dial intent.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
