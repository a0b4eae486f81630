/*
 * Builds its content from the dialog_selector layout with the window title removed. The
 * constructor fills the four texts and makes dismiss the default action of both buttons. The
 * setters replace those defaults and return the dialog for chaining.
 */
package anda.travel.view.dialog;

import anda.travel.passenger.R;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * A dialog with a title, a content and up to two buttons; a null text hides its view. A button
 * with no listener closes the dialog.
 */
public class BaseDialog extends Dialog {

    public interface OnClickListener {
        void onClick(BaseDialog dialog);
    }

    public BaseDialog(Context context, String title, String content, String cancelText, String confirmText) {
        super(context);
        // Android requires window features to be requested before setContentView; requesting one
        // afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_selector);
        setText(R.id.tv_title, title);
        setText(R.id.tv_content, content);
        setText(R.id.tv_cancel, cancelText);
        setText(R.id.tv_confirm, confirmText);
        // These defaults are replaced by a later setter call, since a view keeps a single click
        // listener.
        setCancelClickListener(BaseDialog::dismiss);
        setConfirmClickListener(BaseDialog::dismiss);
    }

    private void setText(int id, String text) {
        TextView view = findViewById(id);
        view.setText(text);
        // Only null hides the view, with GONE, so it takes no space. An empty string leaves the
        // view visible.
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    public BaseDialog setCancelClickListener(OnClickListener listener) {
        // The listener receives this dialog, not the clicked view. The dialog stays open unless
        // the listener dismisses it.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> listener.onClick(this));
        return this;
    }

    public BaseDialog setConfirmClickListener(OnClickListener listener) {
        findViewById(R.id.tv_confirm).setOnClickListener(v -> listener.onClick(this));
        return this;
    }

    public BaseDialog setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }
}
