/*
 * One-button BaseDialog: it passes null where TwoSelectorDialog passes the cancel text, and keeps
 * title, content and confirm text unchanged.
 */
package anda.travel.passenger.view.dialog;

import anda.travel.view.dialog.BaseDialog;

import android.content.Context;

public class SingleSelectorDialog extends BaseDialog {
    public SingleSelectorDialog(Context context, String title, String content, String confirmText) {
        super(context, title, content, null, confirmText);
    }
}
