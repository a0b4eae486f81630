/*
 * Drives PartnerApplyActivity under Robolectric against the server. open() waits for the info
 * section, fields are filled through CustomLabelEditView, and StandIn taps the button and captures
 * toasts to check validation. One case submits while logged in, then reopens the screen to find
 * the saved values shown locked with the apply button hidden. Another submits without a login and
 * expects the failure result, and the last checks how the fields filter input as it is set.
 */
package anda.travel.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anda.travel.passenger.module.exclusive.PartnerApplyActivity;
import anda.travel.passenger.view.CustomLabelEditView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PartnerApplyTest extends WithServer {

    /**
     * The generic findViewById infers CustomLabelEditView from the return type; an id for another
     * view type throws ClassCastException.
     */
    private static CustomLabelEditView field(PartnerApplyActivity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Reads the enabled state of the label view's second child, so it depends on that child order.
     */
    private static boolean editable(CustomLabelEditView field) {
        return field.getChildAt(1).isEnabled();
    }

    /**
     * setup() runs the activity through create, start and resume; the data arrives later, so
     * idleUntil waits for ll_info to become visible before any field is read.
     */
    private static PartnerApplyActivity open() {
        PartnerApplyActivity activity = Robolectric.buildActivity(PartnerApplyActivity.class).setup().get();
        StandIn.idleUntil(() -> activity.findViewById(R.id.ll_info).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void anApplicationIsSentThenShownLocked() {
        StandIn.login(server, "13400000001");
        PartnerApplyActivity activity = open();
        assertTrue(editable(field(activity, R.id.cle_company_name)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_apply).getVisibility());
        field(activity, R.id.cle_company_name).setText("出行公司");
        field(activity, R.id.cle_contact_name).setText("张三");
        // The phone is still empty, so the tap is refused with the complete-the-info toast.
        assertEquals("请补全信息后再提交...", StandIn.toastAfter(() -> StandIn.tap(activity, R.id.btn_apply)));
        field(activity, R.id.cle_contact_phone).setText("1340000000");
        // Ten digits is one short of a valid number, so the phone check rejects it.
        assertEquals("请输入正确的电话号码...", StandIn.toastAfter(() -> StandIn.tap(activity, R.id.btn_apply)));
        field(activity, R.id.cle_contact_phone).setText("13400000009");
        StandIn.tap(activity, R.id.btn_apply);
        // After a successful submit the result panel appears, the apply button is gone and the
        // fields are locked.
        StandIn.idleUntil(() -> activity.findViewById(R.id.ll_result).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_apply).getVisibility());
        assertFalse(editable(field(activity, R.id.cle_contact_phone)));

        PartnerApplyActivity again = open();
        // open() waits only for ll_info, so the locked state of the reloaded application is
        // awaited separately.
        StandIn.idleUntil(() -> !editable(field(again, R.id.cle_company_name)));
        assertEquals("出行公司", field(again, R.id.cle_company_name).getText());
        assertEquals("张三", field(again, R.id.cle_contact_name).getText());
        assertEquals("13400000009", field(again, R.id.cle_contact_phone).getText());
        assertEquals(View.GONE, again.findViewById(R.id.tv_tip).getVisibility());
    }

    @Test
    public void aFailedSubmitShowsTheFailure() {
        // No login here, and the submit ends with the "提交失败" result text.
        PartnerApplyActivity activity = open();
        assertTrue(editable(field(activity, R.id.cle_company_name)));
        field(activity, R.id.cle_company_name).setText("出行公司");
        field(activity, R.id.cle_contact_name).setText("李四");
        field(activity, R.id.cle_contact_phone).setText("13400000008");
        StandIn.tap(activity, R.id.btn_apply);
        StandIn.idleUntil(() -> activity.findViewById(R.id.ll_result).getVisibility() == View.VISIBLE);
        assertEquals("提交失败", ((TextView) activity.findViewById(R.id.tv_result)).getText().toString());
        // Glide sets the result image asynchronously, so the test waits until a GlideDrawable is
        // in place.
        StandIn.idleUntil(() -> ((ImageView) activity.findViewById(R.id.img_result)).getDrawable() instanceof GlideDrawable);
    }

    @Test
    public void fieldsKeepToTheirRules() {
        PartnerApplyActivity activity = open();
        field(activity, R.id.cle_company_name).setText("出行A1!公司");
        // One disallowed character ("!") empties the whole value; the next line shows letters and
        // digits mixed with Chinese are kept.
        assertEquals("", field(activity, R.id.cle_company_name).getText());
        field(activity, R.id.cle_company_name).setText("出行A1公司");
        assertEquals("出行A1公司", field(activity, R.id.cle_company_name).getText());
        field(activity, R.id.cle_contact_phone).setText("134000000091");
        // Twelve digits are cut to the first eleven, while a letter anywhere leaves the field
        // empty.
        assertEquals("13400000009", field(activity, R.id.cle_contact_phone).getText());
        field(activity, R.id.cle_contact_phone).setText("1340a");
        assertEquals("", field(activity, R.id.cle_contact_phone).getText());
    }
}
