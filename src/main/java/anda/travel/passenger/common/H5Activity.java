/*
 * Opens a screen that loads a given URL in a WebView under a HeadView title.
 */
package anda.travel.passenger.common;

import anda.travel.passenger.R;
import anda.travel.passenger.widget.HeadView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows a web page under a title.
 */
public class H5Activity extends BaseActivity {

    /**
     * TITLE and URL are the extra keys that onCreate reads back; a Context that is not an Activity
     * needs FLAG_ACTIVITY_NEW_TASK for startActivity.
     */
    public static void start(Context context, String title, String url) {
        context.startActivity(new Intent(context, H5Activity.class)
                .putExtra("TITLE", title).putExtra("URL", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        ((HeadView) findViewById(R.id.head_view)).setTitle(getIntent().getStringExtra("TITLE"));
        ((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra("URL"));
    }
}
