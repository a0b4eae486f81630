/*
 * Robolectric tests of the ad screen. open() makes one ad per given type with a local image path,
 * starts AdActivity from MainActivity, and builds the captured intent into a set-up activity. The
 * tests check that only type-2 ads become pager pages. They check that the indicator shows only
 * for more than one page, and that tapping either the close view or the background finishes the
 * screen.
 */
package anda.travel.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import anda.travel.passenger.data.entity.HomeAdEntity;
import anda.travel.passenger.module.ad.AdActivity;
import anda.travel.passenger.module.home.MainActivity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    private static AdActivity open(int... types) {
        ArrayList<HomeAdEntity> ads = new ArrayList<>();
        for (int type : types) {
            HomeAdEntity ad = new HomeAdEntity();
            ad.setType(type);
            // A file on disk gives Glide an image it can load inside the test.
            ad.setImgUrl(new File("src/main/res/drawable/ic_check_fail.png").getAbsolutePath());
            ads.add(ad);
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class).get();
        AdActivity.start(home, ads);
        // The ads travel only in the intent, which is captured here and replayed into a new
        // AdActivity.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(AdActivity.class, intent).setup().get();
    }

    private static int pages(AdActivity activity) {
        return ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount();
    }

    @Test
    public void typeTwoAdsBecomePagesAndCloseFinishes() {
        AdActivity activity = open(2, 1, 2);
        // Types 2, 1 and 2 give two pages, so the type-1 ad is dropped.
        assertEquals(2, pages(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.indicator).getVisibility());
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Waits until the first page shows its loaded image, so the close view is checked on a
        // laid-out screen.
        StandIn.idleUntil(() -> ((ImageView) pager.getChildAt(0)).getDrawable() instanceof GlideDrawable);
        View close = activity.findViewById(R.id.ad_close);
        assertTrue(close.getHeight() > 0);
        // The close view must lie fully within the background view's height.
        assertTrue(close.getBottom() <= activity.findViewById(R.id.rl_bg).getHeight());
        StandIn.tap(activity, R.id.ad_close);
        assertTrue(activity.isFinishing());
        AdActivity other = open(2);
        StandIn.tap(other, R.id.rl_bg);
        assertTrue(other.isFinishing());
    }

    @Test
    public void theIndicatorShowsForMoreThanOnePage() {
        AdActivity single = open(2, 3);
        // Types 2 and 3 give one page, and a single page hides the indicator.
        assertEquals(1, pages(single));
        assertEquals(View.GONE, single.findViewById(R.id.indicator).getVisibility());
        // Built without the ad extras, the activity still opens and shows zero pages.
        AdActivity none = Robolectric.buildActivity(AdActivity.class).setup().get();
        assertEquals(0, pages(none));
    }
}
