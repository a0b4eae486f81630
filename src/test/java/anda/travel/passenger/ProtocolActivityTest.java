/*
 * Robolectric tests of ProtocolActivity against the PassengerServer that WithServer runs on port
 * 18765. Each test opens the activity and reads which URL its WebView last loaded for each tab,
 * then checks the agree and disagree buttons, what loads with no network, and what loads when the
 * config is missing. setUp registers the test on the EventBus so onMessageEvent records every
 * posted code. It also clears ConfigManager's config and runs the looper until a config is set
 * again. JUnit runs WithServer's @Before first, so the EventBus this registers on is the fresh
 * one.
 */
package anda.travel.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import anda.travel.passenger.common.Application;
import anda.travel.passenger.event.MessageEvent;
import anda.travel.passenger.module.home.MainActivity;
import anda.travel.passenger.module.login.protocol.ProtocolActivity;
import anda.travel.passenger.util.config.ConfigManager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.webkit.WebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest extends WithServer {
    /**
     * Codes of every MessageEvent posted while this instance is registered. JUnit makes a new
     * instance for each test, so the list starts empty and index 0 is that test's first event.
     */
    private final List<Integer> codes = new ArrayList<>();

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        // Clearing the config and then waiting for a new one means each test begins with a config
        // that was asked for afresh. idleUntil fails after 5 s if no config arrives.
        ConfigManager.getInstance().setConfig(null, null);
        StandIn.idleUntil(() -> ConfigManager.getInstance().getConfig() != null);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        codes.add(event.code);
    }

    /**
     * Selects the tab and returns the last URL handed to the WebView, so it relies on a tab
     * selection loading its page at once.
     */
    private static String pageOf(ProtocolActivity activity, int tab) {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        tabs.getTabAt(tab).select();
        return shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void agreementsFromTheServerAndConsent() {
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(activity.getString(R.string.user_protocol), tabs.getTabAt(0).getText());
        assertEquals("http://127.0.0.1:18765/pages/user_protocol.html",
                shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("http://127.0.0.1:18765/pages/privacy_protocol.html", pageOf(activity, 1));

        // tap first idles 600 ms, so this and the agree tap below are not dropped as fast repeat
        // clicks.
        StandIn.tap(activity, R.id.tv_disagree);
        assertEquals("请同意条款后使用" + activity.getString(R.string.app_name) + "服务", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        StandIn.tap(activity, R.id.tv_agree);
        // Agreeing stores FIRST_INSTALL as true. PwdLoginTest sets the same flag to skip this
        // screen.
        assertTrue(Application.getAppComponent().appSchedulers().getBoolean("FIRST_INSTALL"));
        assertTrue(activity.isFinishing());
        assertEquals(101121, (int) codes.get(0));
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets 1.1 s of real time and looper time pass, so any delayed start from MainActivity has
        // run before the assertion checks that nothing was started.
        StandIn.idle(1100);
        assertNull("no protocol screen once agreed", shadowOf(next).getNextStartedActivity());
        assertEquals("server's WeChat config", "wx-stand-in-app", ConfigManager.getInstance().getWechatConfig().getAppId());
    }

    @Test
    public void offlineTheBundledPages() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the activity loads the page paths from string resources instead
        // of the server's URLs.
        shadowOf(cm).setActiveNetworkInfo(null);
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        assertEquals(activity.getString(R.string.user_protocol_local_path),
                shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.private_protocol_local_path), pageOf(activity, 1));
        // AssetManager.open throws when a page is missing, so this loop fails on the first bundled
        // page that is absent.
        for (String page : new String[]{"user_protocol.html", "privacy_protocol.html", "UserServiceStatement.html"}) {
            assertNotNull(activity.getAssets().open(page));
        }
    }

    @Test
    public void withoutAPrivacyUrlTheConfigIsAskedForAgain() {
        // setUp already waited for a config. Clearing it again opens the activity with no privacy
        // URL, so both tabs fall back to the local paths.
        ConfigManager.getInstance().setConfig(null, null);
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        assertEquals(activity.getString(R.string.user_protocol_local_path),
                shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.private_protocol_local_path), pageOf(activity, 1));
        StandIn.idleUntil(() -> ConfigManager.getInstance().getConfig() != null);
        // Tab 0 must be selected first, because selecting the tab that is already selected counts
        // in TabLayout as a reselection. Tab 1 would then not load again.
        pageOf(activity, 0);
        assertEquals("http://127.0.0.1:18765/pages/privacy_protocol.html", pageOf(activity, 1));
    }
}
