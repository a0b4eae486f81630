/*
 * Connects the activity's view fields to the views found by id in a root view, and routes
 * apply-button clicks to onViewClicked; unbind undoes both. The binding keeps the target and the
 * button so that unbind can null every field and detach the listener. It can be used only once,
 * since a second unbind throws.
 */
package anda.travel.passenger.module.exclusive;

import anda.travel.passenger.R;
import anda.travel.passenger.view.CustomLabelEditView;
import anda.travel.passenger.widget.HeadView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PartnerApplyActivity_ViewBinding<T extends PartnerApplyActivity> implements Unbinder {
  protected T target;

  private View btnApplyView;

  public PartnerApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);
    target.imgResult = Utils.findRequiredViewAsType(source, R.id.img_result, "field 'imgResult'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.cleCompanyName = Utils.findRequiredViewAsType(source, R.id.cle_company_name, "field 'cleCompanyName'", CustomLabelEditView.class);
    target.cleContactName = Utils.findRequiredViewAsType(source, R.id.cle_contact_name, "field 'cleContactName'", CustomLabelEditView.class);
    target.cleContactPhone = Utils.findRequiredViewAsType(source, R.id.cle_contact_phone, "field 'cleContactPhone'", CustomLabelEditView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The button is looked up once and cast separately because the same view serves as both a
    // field and the click source. Keeping it in btnApplyView lets unbind remove the listener after
    // target.btnApply has been nulled.
    View view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onViewClicked'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", TextView.class);
    btnApplyView = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check makes a second call fail at once
    // instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headView = null;
    target.imgResult = null;
    target.tvResult = null;
    target.llResult = null;
    target.cleCompanyName = null;
    target.cleContactName = null;
    target.cleContactPhone = null;
    target.tvTip = null;
    target.btnApply = null;
    target.llInfo = null;

    // Clearing the listener drops the anonymous class's hold on target, so the button no longer
    // keeps the activity reachable.
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;

    this.target = null;
  }
}
