/*
 * Provides a static start helper that launches the order detail activity with the business and
 * order uuids as the extras "ENT_BUSI_UUID" and "ORDER_UUID".
 */
package anda.travel.passenger.module.detail;

import anda.travel.passenger.common.BaseActivity;

import android.content.Context;
import android.content.Intent;

/**
 * The trip screen of one order of a business.
 */
public class OrderDetailActivity extends BaseActivity {

    public static void start(Context context, String entBusiUuid, String orderUuid) {
        context.startActivity(new Intent(context, OrderDetailActivity.class)
                .putExtra("ENT_BUSI_UUID", entBusiUuid).putExtra("ORDER_UUID", orderUuid));
    }
}
