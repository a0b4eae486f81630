/*
 * Two-button BaseDialog that forwards title, content, cancel text and confirm text to BaseDialog
 * in that order.
 */
package anda.travel.passenger.view.dialog;

import anda.travel.view.dialog.BaseDialog;

import android.content.Context;

public class TwoSelectorDialog extends BaseDialog {
    public TwoSelectorDialog(Context context, String title, String content, String cancelText, String confirmText) {
        super(context, title, content, cancelText, confirmText);
    }
}
