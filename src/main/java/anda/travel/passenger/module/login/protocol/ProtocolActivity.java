/*
 * Shows the user agreement and the privacy agreement in one WebView under two tabs, and records
 * consent when the user taps agree. onCreate injects dependencies and binds views, then adds the
 * tabs. Adding the first tab to an empty TabLayout selects it, so onTabSelected fires at once and
 * loads the user agreement. For each tab, onTabSelected prefers a URL from ConfigManager's
 * ProtocolConfig while the device is online, and otherwise falls back to a local path string
 * resource.
 */
package anda.travel.passenger.module.login.protocol;

import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.event.MessageEvent;
import anda.travel.passenger.session.AppSession;
import anda.travel.passenger.util.config.ConfigManager;
import anda.travel.passenger.util.config.ConfigService;
import anda.travel.passenger.util.config.ProtocolConfig;
import anda.travel.utils.AppSchedulers;
import anda.travel.utils.NetworkUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ProtocolActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * Filled by Application.getAppComponent().inject(this); here it is only used to store the
     * FIRST_INSTALL flag when the user agrees.
     */
    @Inject
    AppSchedulers preferences;

    /**
     * Needs no extras; the screen reads nothing from its intent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ProtocolActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_procotol);
        Application.getAppComponent().inject(this);
        ButterKnife.bind(this);
        // The listener must be registered before the tabs are added, and webView must already be
        // bound, because adding the first tab triggers onTabSelected, which calls webView.loadUrl.
        tabLayout.addOnTabSelectedListener(this);
        // The user protocol tab is added first and the privacy tab second, matching the two
        // branches in onTabSelected().
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.user_protocol)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.private_protocol)));
    }

    @OnClick({R.id.tv_agree, R.id.tv_disagree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agree:
                // Stores FIRST_INSTALL as true, closes the screen, then posts MessageEvent 101121
                // for subscribers elsewhere; the post still goes out because finish() only
                // schedules the activity's end.
                preferences.put("FIRST_INSTALL", true);
                finish();
                EventBus.getDefault().post(new MessageEvent(101121));
                break;
            case R.id.tv_disagree:
                // Declining never closes the screen; it only shows a toast built around the app
                // name, so the user stays here until agreeing.
                toast("请同意条款后使用" + getString(R.string.app_name) + "服务");
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 is the user agreement; every other position is treated as the privacy
        // agreement.
        if(tab.getPosition() == 0){
            if (NetworkUtils.isConnected(this)) {
                ProtocolConfig protocolConfig = ConfigManager.getInstance().getConfig();
                // Uses the local copy both when no config has been loaded and when the config has
                // an empty user URL.
                if(protocolConfig == null || TextUtils.isEmpty(protocolConfig.getUserProtocolUrl())){
                    webView.loadUrl(getString(R.string.user_protocol_local_path));
                }else{
                    webView.loadUrl(protocolConfig.getUserProtocolUrl());
                }
            } else {
                webView.loadUrl(getString(R.string.user_protocol_local_path));
            }
        }else{
            if (NetworkUtils.isConnected(this)) {
                ProtocolConfig protocolConfig = ConfigManager.getInstance().getConfig();
                String url;
                if (protocolConfig != null && !TextUtils.isEmpty(protocolConfig.getPrivacyProtocolUrl())) {
                    url = protocolConfig.getPrivacyProtocolUrl();
                } else {
                    // Unlike the user tab, a missing privacy URL also starts a config request for
                    // the current session; this selection still loads the local copy, whatever
                    // that request returns.
                    ConfigService.getInstance().requestConfig(AppSession.getCurrent());
                    url = getString(R.string.private_protocol_local_path);
                }
                webView.loadUrl(url);
            } else {
                // When offline, the local copy is shown without consulting the config.
                webView.loadUrl(getString(R.string.private_protocol_local_path));
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Reselecting the current tab does not reload its page.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
