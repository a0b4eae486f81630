/*
 * Robolectric tests of the two-step password reset against the server from WithServer. Step one
 * takes a mobile: it opens step two for a registered number, and for an unknown one it offers code
 * login in a dialog. Step two sends a reset code when it opens and runs a 60-second resend
 * countdown that stops with the screen. It checks the code typed into four boxes, which move focus
 * between them and also take a paste. The codes of posted MessageEvents are collected through the
 * EventBus registration made in setUp.
 */
package anda.travel.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import anda.travel.passenger.event.MessageEvent;
import anda.travel.passenger.module.login.LoginActivity;
import anda.travel.passenger.module.login.forget.step1.ForgetPwd1Activity;
import anda.travel.passenger.module.login.forget.step2.ForgetPwd2Activity;
import anda.travel.passenger.module.login.pwd.PasswordActivity;
import anda.travel.passenger.widget.CodeInput;
import anda.travel.utils.MyEditText;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest extends WithServer {
    /**
     * Codes of every MessageEvent posted during the test, in order of arrival.
     */
    private final List<Integer> codes = new ArrayList<>();

    @Before
    public void setUp() {
        // Registers onMessageEvent on the default EventBus before each test, so the events posted
        // by the screens fill codes.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        codes.add(event.code);
    }

    private static ActivityController<ForgetPwd2Activity> step2(String mobile) {
        // Step two takes its mobile only from the PHONE extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPwd2Activity.class).putExtra("PHONE", mobile);
        return Robolectric.buildActivity(ForgetPwd2Activity.class, intent).setup();
    }

    private static MyEditText box(ForgetPwd2Activity activity, int index) {
        // Indexes 0 to 3 map to the four code boxes from left to right.
        return activity.findViewById(new int[]{R.id.et0, R.id.et1, R.id.et2, R.id.et3}[index]);
    }

    private static void typeCode(ForgetPwd2Activity activity, String code) {
        for (int i = 0; i < 4; i++) {
            // Puts one character per box, so the code needs at least four characters; "0427" fills
            // the boxes with 0, 4, 2 and 7.
            box(activity, i).setText(code.substring(i, i + 1));
        }
    }

    @Test
    public void stepOneOpensStepTwoForARegisteredMobile() {
        server.addPassenger("13600000001", "abc123");
        ForgetPwd1Activity activity = Robolectric.buildActivity(ForgetPwd1Activity.class).setup().get();
        // Ten digits keep the next button disabled. Eleven enable it even though the number starts
        // with 2, so the format check happens only on tap.
        StandIn.type(activity, R.id.et_mobile, "1360000000");
        assertFalse(activity.findViewById(R.id.btn_next).isEnabled());
        StandIn.type(activity, R.id.et_mobile, "23600000001");
        assertTrue(activity.findViewById(R.id.btn_next).isEnabled());
        assertEquals(activity.getString(R.string.phone_number_error),
                StandIn.toastAfter(() -> StandIn.tap(activity, R.id.btn_next)));

        StandIn.type(activity, R.id.et_mobile, "13600000001");
        StandIn.tap(activity, R.id.btn_next);
        // Step one finishes itself once it has opened step two, so waiting for isFinishing means
        // the request has come back.
        StandIn.idleUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForgetPwd2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("13600000001", next.getStringExtra("PHONE"));
    }

    @Test
    public void stepOneOffersCodeLoginForAnUnknownMobile() {
        ForgetPwd1Activity activity = Robolectric.buildActivity(ForgetPwd1Activity.class).setup().get();
        StandIn.type(activity, R.id.et_mobile, "13600000009");
        StandIn.tap(activity, R.id.btn_next);
        StandIn.idleUntil(() -> StandIn.dialogWith("该手机号未注册") != null);
        // The wait matches the full dialog text, while the click looks the same dialog up by a
        // shorter part of that text.
        StandIn.click(StandIn.dialogWith("手机号未注册"), R.id.tv_confirm);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("13600000009", login.getStringExtra("PHONE"));
        // Confirming also posts a MessageEvent, whose code 101222 the subscriber recorded as the
        // first event.
        assertEquals(101222, (int) codes.get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stepTwoChecksTheResetCode() {
        server.addPassenger("13600000002", "abc123");
        ForgetPwd2Activity activity = step2("13600000002").get();
        // Opening step two sends a code of type 2 for the mobile; the wait ends when the server
        // has stored it.
        StandIn.idleUntil(() -> server.lastCode("13600000002", 2) != null);
        TextView resend = activity.findViewById(R.id.tv_resend);
        // While counting down, the link shows the seconds left, starting at 60秒, followed by the
        // wait text.
        StandIn.idleUntil(() -> resend.getText().toString().equals("60秒" + activity.getString(R.string.code_resend_wait)));
        assertFalse(resend.isEnabled());
        assertEquals(activity.getString(R.string.code_send_notice, "13600000002"),
                ((TextView) activity.findViewById(R.id.tv_notice)).getText().toString());

        String code = server.lastCode("13600000002", 2);
        // The wrong code is the real one plus one, kept to four digits: 0427 becomes 0428 and 9999
        // becomes 0000.
        typeCode(activity, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        // A refused code clears the input, so an empty code shows the refusal.
        StandIn.idleUntil(() -> ((CodeInput) activity.findViewById(R.id.code_input)).getCode().isEmpty());

        typeCode(activity, code);
        StandIn.idleUntil(activity::isFinishing);
        Intent password = shadowOf(activity).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), password.getComponent().getClassName());
        // PASSWORD_TYPE is 2 in the reset flow, against 1 after a new mobile's code login.
        assertEquals(2, password.getIntExtra("PASSWORD_TYPE", 0));
        assertEquals("13600000002", password.getStringExtra("PHONE"));
    }

    @Test
    public void theResendLinkCountsDownAndRestarts() {
        server.addPassenger("13600000003", "abc123");
        ActivityController<ForgetPwd2Activity> controller = step2("13600000003");
        ForgetPwd2Activity activity = controller.get();
        TextView resend = activity.findViewById(R.id.tv_resend);
        StandIn.idleUntil(() -> !resend.isEnabled());
        // Sixty-one seconds of main-looper time run the 60-second countdown to its end and
        // re-enable the link.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(resend.isEnabled());
        assertEquals(activity.getString(R.string.code_resend), resend.getText().toString());
        StandIn.tap(activity, R.id.tv_resend);
        StandIn.idleUntil(() -> !resend.isEnabled());
        assertTrue(resend.getText().toString().startsWith("60秒"));

        // After destroy the countdown must stop. Five more seconds must leave the text at its
        // 60-second start, so a timer still ticking would change it.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue("a closed screen gets no ticks", resend.getText().toString().startsWith("60秒"));
    }

    @Test
    public void codeBoxesMoveFocusAndTakeAPaste() {
        server.addPassenger("13600000004", "abc123");
        ForgetPwd2Activity activity = step2("13600000004").get();
        StandIn.idleUntil(() -> server.lastCode("13600000004", 2) != null);
        box(activity, 0).requestFocus();
        // Filling a box moves focus to the next box, and clearing one moves focus back to the
        // previous box.
        box(activity, 0).setText("1");
        assertTrue(box(activity, 1).hasFocus());
        box(activity, 1).setText("2");
        assertTrue(box(activity, 2).hasFocus());
        box(activity, 1).setText("");
        assertTrue(box(activity, 0).hasFocus());

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("code", server.lastCode("13600000004", 2)));
        // The paste reaches the box's NoticeListener instead of inserting into box 0, and the
        // whole clipboard code ends up in the input.
        box(activity, 0).onTextContextMenuItem(android.R.id.paste);
        assertEquals(server.lastCode("13600000004", 2), ((CodeInput) activity.findViewById(R.id.code_input)).getCode());
        // A complete pasted code is submitted just like typed digits, which finishes the screen.
        StandIn.idleUntil(activity::isFinishing);
    }
}
