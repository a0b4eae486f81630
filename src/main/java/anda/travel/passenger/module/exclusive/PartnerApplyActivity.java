/*
 * Runs the partner application screen, where the user submits a company name, contact name and
 * contact phone, or sees an application already on record. onCreate binds the views, builds the
 * component so the presenter is injected, and then asks the presenter to load existing info. The
 * presenter answers through showApplyInfo. A click on apply validates the fields and hands a
 * parameter map to submitApply, whose outcome comes back through showSuccess or showFailure. The
 * view and presenter refer to each other because the module passes this activity into the
 * presenter's constructor.
 */
package anda.travel.passenger.module.exclusive;

import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.data.entity.PartnerApplyEntity;
import anda.travel.passenger.module.exclusive.di.DaggerPartnerApplyComponent;
import anda.travel.passenger.module.exclusive.di.PartnerApplyModule;
import anda.travel.passenger.view.CustomLabelEditView;
import anda.travel.passenger.widget.HeadView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.HashMap;

import javax.inject.Inject;

public class PartnerApplyActivity extends BaseActivity implements PartnerApplyContract.View {

    @BindView(R.id.head_view)
    HeadView headView;
    @BindView(R.id.img_result)
    ImageView imgResult;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.cle_company_name)
    CustomLabelEditView cleCompanyName;
    @BindView(R.id.cle_contact_name)
    CustomLabelEditView cleContactName;
    @BindView(R.id.cle_contact_phone)
    CustomLabelEditView cleContactPhone;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn_apply)
    TextView btnApply;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;

    @Inject
    PartnerApplyPresenter presenter;

    /**
     * Launches with a plain explicit intent; no extras are needed because the screen fetches its
     * own data once created.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PartnerApplyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_apply);
        // Binding must happen before any view field is used below; until then every bound field is
        // null.
        ButterKnife.bind(this);

        // Injection has to finish before presenter.loadApplyInfo below, since presenter stays null
        // until injectMembers runs; the module carries this activity as the contract View that the
        // presenter calls back.
        DaggerPartnerApplyComponent.builder()
                .appComponent(Application.getAppComponent())
                .partnerApplyModule(new PartnerApplyModule(this))
                .build()
                .injectMembers(this);

        headView.setTitle("悦行尊享");
        // Each field gets an input rule from CustomLabelEditView; the 11 given to the phone field
        // matches the exact 11-character check in onViewClicked.
        cleCompanyName.setInputRule("CNE", 20);
        cleContactName.setInputRule("CNE", 10);
        cleContactPhone.setInputRule("NUMBER", 11);

        presenter.loadApplyInfo();
    }

    @Override
    public void showSuccess() {
        // Locks the three fields and hides the tip and apply button so the result panel takes the
        // place of the form; the result image and text are not changed here.
        clearInputs();
        llResult.setVisibility(View.VISIBLE);
        tvTip.setVisibility(View.GONE);
        btnApply.setVisibility(View.GONE);
        llResult.requestFocus();
    }

    @Override
    public void showFailure() {
        clearInputs();
        llResult.setVisibility(View.VISIBLE);
        tvTip.setVisibility(View.GONE);
        btnApply.setVisibility(View.GONE);
        // The failure path also loads the fail icon through Glide and sets the failure text on the
        // result panel.
        Glide.with(this)
                .load(R.drawable.ic_check_fail)
                .into(imgResult);
        tvResult.setText("提交失败");
        llResult.requestFocus();
    }

    @Override
    public void showApplyInfo(PartnerApplyEntity applyInfo) {
        // A non-null entity means an application exists, so the fields are locked, filled from it,
        // and the submit controls are hidden. On null, which the presenter sends when loading
        // fails, only llInfo is shown, which leaves the form open for a new submission.
        if (applyInfo != null) {
            clearInputs();
            tvTip.setVisibility(View.GONE);
            btnApply.setVisibility(View.GONE);
            cleContactPhone.setText(applyInfo.getContactMobile());
            cleCompanyName.setText(applyInfo.getCompanyName());
            cleContactName.setText(applyInfo.getContact());
            llInfo.setVisibility(View.VISIBLE);
        } else {
            llInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Disables input on all three fields; every result and info path calls it so that a shown
     * application can't be edited.
     */
    public void clearInputs() {
        cleCompanyName.disableInput();
        cleContactName.disableInput();
        cleContactPhone.disableInput();
    }

    @OnClick(R.id.btn_apply)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_apply:
                String companyName = cleCompanyName.getText();
                String contactName = cleContactName.getText();
                String contactPhone = cleContactPhone.getText();
                // All three values must be non-empty (TextUtils.isEmpty is true for null or ""),
                // and then the phone must be exactly 11 characters. For example, a 10-digit entry
                // gets the phone toast, and an empty company name never reaches the length check.
                // Only then is a map built with the keys companyName, contact and contactMobile
                // and sent to the presenter.
                if (!TextUtils.isEmpty(companyName)
                        && !TextUtils.isEmpty(contactName)
                        && !TextUtils.isEmpty(contactPhone)) {
                    if (contactPhone.length() == 11) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("companyName", companyName);
                        params.put("contact", contactName);
                        params.put("contactMobile", contactPhone);
                        presenter.submitApply(params);
                    } else {
                        toast("请输入正确的电话号码...");
                    }
                } else {
                    toast("请补全信息后再提交...");
                }
                break;
        }
    }
}
