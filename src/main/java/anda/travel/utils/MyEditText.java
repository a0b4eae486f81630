/*
 * While a NoticeListener is set, the paste menu action calls the listener instead of inserting
 * text. Other menu actions, and pastes with no listener, go to the normal handling.
 */
package anda.travel.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * An edit text that hands a paste to its NoticeListener instead of pasting itself.
 */
public class MyEditText extends AppCompatEditText {
    private NoticeListener noticeListener;

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoticeListenerListener(NoticeListener listener) {
        noticeListener = listener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste && noticeListener != null) {
            noticeListener.onNotice();
            // Returning true marks the paste as handled, so the clipboard text is not inserted.
            return true;
        }
        return super.onTextContextMenuItem(id);
    }

    public interface NoticeListener {
        void onNotice();
    }
}
