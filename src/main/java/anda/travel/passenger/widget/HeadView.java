/*
 * Top bar built in code as a row, centered vertically: a back icon, then an 18sp title; setTitle
 * changes the text.
 */
package anda.travel.passenger.widget;

import anda.travel.passenger.R;
import anda.travel.passenger.common.icon.IconFont;
import anda.travel.utils.IconStyler;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A page's top bar: a back button that closes the page, and the title.
 */
public class HeadView extends LinearLayout {
    private final TextView titleView;

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        ImageView back = new ImageView(context);
        IconStyler.of(false, IconFont.Icon.txi_nav_icon_back).size(20).tint(R.color.text_aid_primary).into(back);
        // setPadding takes pixels, so the tap area around the icon varies with screen density.
        back.setPadding(24, 24, 24, 24);
        // The context must be an Activity, since the cast throws otherwise; a tap finishes that
        // activity.
        back.setOnClickListener(v -> ((Activity) getContext()).finish());
        addView(back);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(getResources().getColor(R.color.text_primary));
        addView(titleView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
