/*
 * Robolectric tests of code login against the server from WithServer, where open() starts
 * LoginActivity with an optional PHONE extra. A new mobile logs in with its code and is sent on to
 * set a password, and once the same mobile has a password it logs in with a toast and nothing
 * more. Bad input is refused before any request, a disabled account shows the server's message,
 * and the send button returns at the end of its countdown.
 */
package anda.travel.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import anda.travel.network.RetrofitRequestTool;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.module.login.LoginActivity;
import anda.travel.passenger.module.login.LoginFragment;
import anda.travel.passenger.module.login.pwd.PasswordActivity;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends WithServer {

    private static LoginActivity open(String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("PHONE", phone);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @Test
    public void aNewMobileLogsInWithItsCodeThenSetsAPassword() {
        String mobile = "13900000001";
        LoginActivity activity = open(mobile);
        assertEquals(mobile, ((TextView) activity.findViewById(R.id.et_login_phone)).getText().toString());
        TextView send = activity.findViewById(R.id.tx_login_verify_btn);
        StandIn.tap(activity, R.id.tx_login_verify_btn);
        // Sending a code sets the button to 60秒 and disables it.
        StandIn.idleUntil(() -> "60秒".equals(send.getText().toString()));
        assertFalse(send.isEnabled());
        // Login codes are stored under type 1.
        String code = server.lastCode(mobile, 1);
        // Waiting for 59秒 shows the countdown actually ticks.
        StandIn.idleUntil(() -> "59秒".equals(send.getText().toString()));

        // Plus one, kept to four digits, always differs from the real code; for example 0999
        // becomes 1000.
        StandIn.type(activity, R.id.et_login_verify, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        assertEquals("验证码错误", StandIn.toastAfter(() -> StandIn.tap(activity, R.id.btn_login)));

        StandIn.type(activity, R.id.et_login_verify, code);
        StandIn.tap(activity, R.id.btn_login);
        // The password screen starts only after the login reply, so the test waits for it.
        StandIn.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent setPassword = shadowOf(activity).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), setPassword.getComponent().getClassName());
        // PASSWORD_TYPE is 1 for a new mobile, against 2 in the reset flow.
        assertEquals(1, setPassword.getIntExtra("PASSWORD_TYPE", 0));
        // The successful login left a token behind.
        assertTrue(RetrofitRequestTool.getToken(Application.getAppComponent().appSchedulers()) != null);

        // Once a password is set, the second login below opens no password screen.
        StandIn.repository().setPassword("abc123").toBlocking().first();
        LoginActivity again = open(mobile);
        StandIn.tap(again, R.id.tx_login_verify_btn);
        // Waits until a new code replaces the first one, so the typed code is the fresh one.
        StandIn.idleUntil(() -> !code.equals(server.lastCode(mobile, 1)));
        StandIn.type(again, R.id.et_login_verify, server.lastCode(mobile, 1));
        assertEquals(again.getString(R.string.login_success), StandIn.toastAfter(() -> StandIn.tap(again, R.id.btn_login)));
        assertTrue(again.isFinishing());
        // A mobile with a password only gets the success toast, and the screen finishes without
        // starting another.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void wrongInputIsRefusedBeforeAnyRequest() {
        // With no PHONE extra, the phone field starts empty.
        LoginActivity activity = open(null);
        assertEquals(activity.getString(R.string.phone_number_empty),
                StandIn.toastAfter(() -> StandIn.tap(activity, R.id.tx_login_verify_btn)));
        StandIn.type(activity, R.id.et_login_phone, "23900000002");
        assertEquals(activity.getString(R.string.phone_number_error),
                StandIn.toastAfter(() -> StandIn.tap(activity, R.id.tx_login_verify_btn)));
        StandIn.type(activity, R.id.et_login_phone, "13900000002");
        StandIn.type(activity, R.id.et_login_verify, "123");
        // Three digits fail the code check before any login request.
        assertEquals(activity.getString(R.string.verify_code_error), StandIn.toastAfter(() -> StandIn.tap(activity, R.id.btn_login)));
        // The server shows no trace of any request: no code for the bad number and no passenger
        // for the good one.
        assertNull(server.lastCode("23900000002", 1));
        assertNull(server.passenger("13900000002"));
    }

    @Test
    public void aDisabledAccountShowsTheServersMessage() {
        StandIn.login(server, "13900000003");
        server.disable("13900000003");
        // The code left by StandIn.login is kept so that the wait below can tell a new code apart
        // from it.
        String used = server.lastCode("13900000003", 1);
        LoginActivity activity = open("13900000003");
        StandIn.tap(activity, R.id.tx_login_verify_btn);
        StandIn.idleUntil(() -> !used.equals(server.lastCode("13900000003", 1)));
        StandIn.type(activity, R.id.et_login_verify, server.lastCode("13900000003", 1));
        // The toast shows the server's text as it stands, and the screen stays open.
        assertEquals("该账号已被禁用，请联系客服", StandIn.toastAfter(() -> StandIn.tap(activity, R.id.btn_login)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theSendButtonComesBackAtTheEndOfTheCountdown() {
        LoginActivity activity = open(null);
        LoginFragment fragment = (LoginFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        TextView send = activity.findViewById(R.id.tx_login_verify_btn);
        // showCountdown is called directly: 1 keeps the button disabled, and 0 ends the countdown
        // and restores the button with the resend text.
        fragment.showCountdown(1);
        assertFalse(send.isEnabled());
        fragment.showCountdown(0);
        assertTrue(send.isEnabled());
        assertEquals(activity.getString(R.string.code_resend), send.getText().toString());
    }
}
