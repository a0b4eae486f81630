/*
 * Binds the three views of the first forgot-password screen to the activity's fields and forwards
 * debounced clicks on the next button to onViewClicked; unbind clears the fields and that listener
 * and may run only once.
 */
package anda.travel.passenger.module.login.forget.step1;

import anda.travel.passenger.R;
import anda.travel.passenger.widget.HeadView;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgetPwd1Activity_ViewBinding<T extends ForgetPwd1Activity> implements Unbinder {
    protected T target;

    private View viewNext;

    public ForgetPwd1Activity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // supply all three.
        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", AppCompatButton.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeadView = null;
        target.mEtMobile = null;
        target.mBtnNext = null;

        // Removing the listener drops its reference to the activity.
        viewNext.setOnClickListener(null);
        viewNext = null;

        this.target = null;
    }
}
