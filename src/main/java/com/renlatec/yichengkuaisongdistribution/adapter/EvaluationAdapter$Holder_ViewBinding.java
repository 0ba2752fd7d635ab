/*
 * Connects the four view fields of an evaluation list row to the views inside the inflated row,
 * and later releases them. The constructor looks up each id in the source view, casts the view to
 * the field's type and stores it on the holder. unbind nulls those fields and its own target.
 */
package com.renlatec.yichengkuaisongdistribution.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlatec.yichengkuaisongdistribution.R;
import com.renlatec.yichengkuaisongdistribution.view.CircleImageView;
import com.renlatec.yichengkuaisongdistribution.view.ProperRatingBar;

public class EvaluationAdapter$Holder_ViewBinding<T extends EvaluationAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public EvaluationAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of another class, raises an exception whose message names the field
    // given in the third argument.
    target.itemEvaluationAv = Utils.findRequiredViewAsType(source, R.id.item_evaluation_av, "field 'itemEvaluationAv'", CircleImageView.class);
    target.orderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'orderType'", TextView.class);
    target.scoreRb = Utils.findRequiredViewAsType(source, R.id.scoreRb, "field 'scoreRb'", ProperRatingBar.class);
    target.evaluationContent = Utils.findRequiredViewAsType(source, R.id.evaluation_content, "field 'evaluationContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemEvaluationAv = null;
    target.orderType = null;
    target.scoreRb = null;
    target.evaluationContent = null;

    this.target = null;
  }
}
