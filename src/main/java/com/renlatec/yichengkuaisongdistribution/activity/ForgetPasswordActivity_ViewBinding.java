/*
 * Binds the views of ForgetPasswordActivity's layout to its fields and wires two clickable views
 * to its onViewClicked. The constructor looks up each view by id in source and fails, using the
 * quoted field description, if a view is missing or has the wrong type. It keeps the two clickable
 * views so unbind can detach their listeners. unbind clears the target's fields and those
 * listeners, and it can succeed only once.
 */
package com.renlatec.yichengkuaisongdistribution.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlatec.yichengkuaisongdistribution.R;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener after the target field is nulled.
   */
  private View changeGetCodeBtnView;

  private View fogPwBtnView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.fogPhoneEdt = Utils.findRequiredViewAsType(source, R.id.fog_phone_edt, "field 'fogPhoneEdt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.change_get_code_btn, "field 'changeGetCodeBtn' and method 'onViewClicked'");
    target.changeGetCodeBtn = Utils.castView(view, R.id.change_get_code_btn, "field 'changeGetCodeBtn'", TextView.class);
    changeGetCodeBtnView = view;
    // The debounced listener forwards the clicked view to target.onViewClicked, and the fog_pw_btn
    // listener below shares that same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fogCodeEdt = Utils.findRequiredViewAsType(source, R.id.fog_code_edt, "field 'fogCodeEdt'", EditText.class);
    target.fogPwEdt = Utils.findRequiredViewAsType(source, R.id.fog_pw_edt, "field 'fogPwEdt'", EditText.class);
    target.fogPwNextpw = Utils.findRequiredViewAsType(source, R.id.fog_pw_nextpw, "field 'fogPwNextpw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fog_pw_btn, "field 'fogPwBtn' and method 'onViewClicked'");
    target.fogPwBtn = Utils.castView(view, R.id.fog_pw_btn, "field 'fogPwBtn'", Button.class);
    fogPwBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fogPhoneEdt = null;
    target.changeGetCodeBtn = null;
    target.fogCodeEdt = null;
    target.fogPwEdt = null;
    target.fogPwNextpw = null;
    target.fogPwBtn = null;

    // Listeners are removed through the saved views, since the target's fields were already nulled
    // above.
    changeGetCodeBtnView.setOnClickListener(null);
    changeGetCodeBtnView = null;
    fogPwBtnView.setOnClickListener(null);
    fogPwBtnView = null;

    this.target = null;
  }
}
