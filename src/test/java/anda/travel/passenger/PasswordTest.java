/*
 * Drives PasswordActivity in the three modes chosen by the PASSWORD_TYPE extra. Type 1 sets a
 * first password with no old-password row, type 3 changes one and shows that row, and type 2
 * resets after an SMS code check using the PHONE extra. Each case checks the toast and the
 * password the server stores. The test records every MessageEvent code from EventBus, so it can
 * check which flows post 101222.
 */
package anda.travel.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import anda.travel.passenger.data.entity.PassengerEntity;
import anda.travel.passenger.event.MessageEvent;
import anda.travel.passenger.module.login.pwd.PasswordActivity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends WithServer {
    private final List<Integer> codes = new ArrayList<>();

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        codes.add(event.code);
    }

    /**
     * PHONE is null except in the reset flow.
     */
    private static PasswordActivity open(int type, String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordActivity.class)
                .putExtra("PASSWORD_TYPE", type).putExtra("PHONE", phone);
        return Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
    }

    /**
     * Types both new-password fields, taps submit and returns the text of the toast the tap
     * produced.
     */
    private static String submit(PasswordActivity activity, String newPassword, String confirm) {
        StandIn.type(activity, R.id.et_new_pwd, newPassword);
        StandIn.type(activity, R.id.et_new_pwd_confirm, confirm);
        return StandIn.toastAfter(() -> StandIn.tap(activity, R.id.btn_submit));
    }

    @Test
    public void aNewPassengerSetsAPasswordThatLoginThenAccepts() {
        StandIn.login(server, "13500000001");
        PasswordActivity activity = open(1, null);
        assertEquals("设置密码，6-16位字母数字", ((TextView) activity.findViewById(R.id.tv_tip)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_old_pwd).getVisibility());
        StandIn.type(activity, R.id.et_new_pwd, "abc123");
        // With only the first field filled, the submit button stays disabled.
        assertFalse(activity.findViewById(R.id.btn_submit).isEnabled());
        assertEquals("设置密码成功", submit(activity, "abc123", "abc123"));
        assertTrue(activity.isFinishing());
        // Setting a first password posts event code 101222.
        assertTrue(codes.contains(101222));
        PassengerEntity passenger = StandIn.repository()
                .loginWithPassword("13500000001", "abc123", activity).toBlocking().first();
        // A later password login reports setPassword 1 for this passenger.
        assertEquals(1, passenger.getSetPassword());
    }

    @Test
    public void differentPasswordsSendNothing() {
        StandIn.login(server, "13500000002");
        PasswordActivity activity = open(1, null);
        assertEquals("两次密码不一致，请重新填写", submit(activity, "abc123", "abc124"));
        // On a mismatch the activity stays open, and after idling 200 the server still holds no
        // password, so nothing was sent.
        assertFalse(activity.isFinishing());
        StandIn.idle(200);
        assertNull(server.passenger("13500000002").getString("password"));
    }

    @Test
    public void changeNeedsTheRightOldPassword() {
        StandIn.login(server, "13500000003");
        // Sets a known old password through the repository before opening the change screen.
        StandIn.repository().setPassword("abc123").toBlocking().first();
        PasswordActivity activity = open(3, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_old_pwd).getVisibility());
        StandIn.type(activity, R.id.et_new_pwd, "xyz789");
        StandIn.type(activity, R.id.et_new_pwd_confirm, "xyz789");
        // Both new fields are filled but the old one is empty, so submit stays disabled.
        assertFalse(activity.findViewById(R.id.btn_submit).isEnabled());
        StandIn.type(activity, R.id.et_old_pwd, "abc999");
        assertEquals("原密码错误", submit(activity, "xyz789", "xyz789"));
        StandIn.type(activity, R.id.et_old_pwd, "abc123");
        assertEquals("设置密码成功", submit(activity, "xyz789", "xyz789"));
        assertEquals("xyz789", server.passenger("13500000003").getString("password"));
        // A password change posts no 101222, unlike the set and reset flows.
        assertFalse(codes.contains(101222));
    }

    @Test
    public void resetAfterTheRightCodeSetsTheAlias() {
        server.addPassenger("13500000004", "abc123");
        // The reset runs after a type-2 code check only, with no StandIn.login.
        StandIn.repository().requestSmsCode("13500000004", "2").toBlocking().first();
        StandIn.repository().loginWithCode("13500000004", server.lastCode("13500000004", 2)).toBlocking().first();
        PasswordActivity activity = open(2, "13500000004");
        assertEquals("设置新密码，6-16位字母数字", ((TextView) activity.findViewById(R.id.tv_tip)).getText().toString());
        assertEquals("设置密码成功", submit(activity, "new456", "new456"));
        assertEquals("new456", server.passenger("13500000004").getString("password"));
        // After the reset the JPush alias equals the uuid the server holds for this passenger.
        assertEquals(server.passenger("13500000004").getString("uuid"), JPushInterface.getAlias());
        assertTrue(codes.contains(101222));
    }
}
