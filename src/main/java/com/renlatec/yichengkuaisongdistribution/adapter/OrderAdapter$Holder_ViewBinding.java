/*
 * Binds the twelve view fields of an OrderAdapter.Holder to the matching views inside an inflated
 * order row, and clears them again on unbind. The constructor looks up each id under the source
 * view and casts it to the field's widget type. Utils.findRequiredViewAsType fails with an
 * exception whose message uses the quoted field description when a view is missing or has the
 * wrong type. unbind nulls every field and then the stored target, so the binding can be cleared
 * exactly once.
 */
package com.renlatec.yichengkuaisongdistribution.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlatec.yichengkuaisongdistribution.R;

public class OrderAdapter$Holder_ViewBinding<T extends OrderAdapter.Holder> implements Unbinder {
  /**
   * The holder whose fields this binding fills. It is set in the constructor and nulled by unbind,
   * which also marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public OrderAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so an item layout without one of these ids fails here, when the
    // holder is built, rather than later with a null view.
    target.itemSendPhone = Utils.findRequiredViewAsType(source, R.id.item_send_phone, "field 'itemSendPhone'", TextView.class);
    target.itemAva = Utils.findRequiredViewAsType(source, R.id.item_ava, "field 'itemAva'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemTakeTime = Utils.findRequiredViewAsType(source, R.id.item_take_time, "field 'itemTakeTime'", TextView.class);
    target.itemTakeAddress = Utils.findRequiredViewAsType(source, R.id.item_take_address, "field 'itemTakeAddress'", TextView.class);
    target.itemSendAddress = Utils.findRequiredViewAsType(source, R.id.item_send_address, "field 'itemSendAddress'", TextView.class);
    target.giabSingleOrderdetialLl = Utils.findRequiredViewAsType(source, R.id.giab_single_orderdetial_ll, "field 'giabSingleOrderdetialLl'", LinearLayout.class);
    target.itemGrabOrderBtn = Utils.findRequiredViewAsType(source, R.id.item_grab_order_btn, "field 'itemGrabOrderBtn'", TextView.class);
    target.itemMoney = Utils.findRequiredViewAsType(source, R.id.item_money, "field 'itemMoney'", TextView.class);
    target.itemTakeAddressT = Utils.findRequiredViewAsType(source, R.id.item_take_address_t, "field 'itemTakeAddressT'", TextView.class);
    target.itemSendAddressT = Utils.findRequiredViewAsType(source, R.id.item_send_address_t, "field 'itemSendAddressT'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemSendPhone = null;
    target.itemAva = null;
    target.itemName = null;
    target.itemTitle = null;
    target.itemTakeTime = null;
    target.itemTakeAddress = null;
    target.itemSendAddress = null;
    target.giabSingleOrderdetialLl = null;
    target.itemGrabOrderBtn = null;
    target.itemMoney = null;
    target.itemTakeAddressT = null;
    target.itemSendAddressT = null;

    // Clearing target last is what makes the guard above trip on any later call.
    this.target = null;
  }
}
