/*
 * Finds the screen's four views in the source tree, assigns them to the activity's fields, and
 * routes taps on the resend view to onViewClicked; unbind reverses all of it.
 */
package anda.travel.passenger.module.login.forget.step2;

import anda.travel.passenger.R;
import anda.travel.passenger.widget.CodeInput;
import anda.travel.passenger.widget.HeadView;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgetPwd2Activity_ViewBinding<T extends ForgetPwd2Activity> implements Unbinder {

    protected T target;

    private View resendView;

    public ForgetPwd2Activity_ViewBinding(T target, View source) {
        this.target = target;

        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
        target.mCodeInput = Utils.findRequiredViewAsType(source, R.id.code_input, "field 'mCodeInput'", CodeInput.class);

        // One lookup serves both the field and the click handler, so the view is fetched untyped
        // and cast afterward.
        View view2 = Utils.findRequiredView(source, R.id.tv_resend, "field 'mTvResend' and method 'onViewClicked'");

        target.mTvResend = Utils.castView(view2, R.id.tv_resend, "field 'mTvResend'", TextView.class);

        resendView = view2;
        // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on
        // the next main-thread post, so a double tap reaches onViewClicked once.
        resendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeadView = null;
        target.mTvNotice = null;
        target.mCodeInput = null;
        target.mTvResend = null;

        resendView.setOnClickListener(null);
        resendView = null;

        this.target = null;
    }
}
