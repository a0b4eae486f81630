/*
 * Full-screen pager of home advertisements, passed in by start() as a parcelable list. onCreate
 * keeps only entries of type 2 and makes one AdFragment for each. The inner adapter serves those
 * fragments to the ViewPager, and the circle indicator is attached to it. Tapping the close button
 * or the background finishes the activity.
 */
package anda.travel.passenger.module.ad;

import anda.travel.passenger.R;
import anda.travel.passenger.data.entity.HomeAdEntity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class AdActivity extends FragmentActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    private List<Fragment> fragments = new ArrayList<>();

    public static void start(Activity activity, ArrayList<HomeAdEntity> adList) {
        Intent intent = new Intent(activity, AdActivity.class);
        intent.putParcelableArrayListExtra("KEY_AD_LIST", adList);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        ButterKnife.bind(this);

        ArrayList<HomeAdEntity> adList = getIntent().getParcelableArrayListExtra("KEY_AD_LIST");

        // With no list, fragments stays empty, the pager shows no pages and the indicator keeps
        // its layout visibility.
        if (adList != null) {

            for(HomeAdEntity item:adList) {
                if(item.getType() == 2) {
                    fragments.add(AdFragment.newInstance(item));
                }
            }

            // A single page needs no indicator, so the indicator is shown only for two or more
            // type-2 ads.
            if (fragments.size() > 1) {
                indicator.setVisibility(View.VISIBLE);
            } else {
                indicator.setVisibility(View.GONE);
            }
        }

        viewPager.setAdapter(new AdPagerAdapter(getSupportFragmentManager()));
        // Attached after setAdapter so the indicator can read the page count from the adapter.
        indicator.setViewPager(viewPager);
    }

    @OnClick({R.id.ad_close, R.id.rl_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ad_close:
            case R.id.rl_bg:
                finish();
                break;
        }
    }

    /**
     * Reads the activity's fragments list directly, so the list must be complete before the
     * adapter is set. Adding pages later would need notifyDataSetChanged.
     */
    private class AdPagerAdapter extends FragmentPagerAdapter {

        AdPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
