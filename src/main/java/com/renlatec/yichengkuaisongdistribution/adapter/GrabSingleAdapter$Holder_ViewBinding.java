/*
 * Connects the thirteen view fields of a grab-order list row to the views inside the inflated row,
 * and releases them again. The constructor looks up each id in the source view, casts the result
 * to the field's declared type and stores it on the holder. unbind sets every one of those fields,
 * and its own target reference, to null so the row's views are no longer held.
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

public class GrabSingleAdapter$Holder_ViewBinding<T extends GrabSingleAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public GrabSingleAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field from the third argument when the id is
    // absent or the view has another class, so the layout must contain all thirteen ids.
    target.itemAva = Utils.findRequiredViewAsType(source, R.id.item_ava, "field 'itemAva'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemTakeTime = Utils.findRequiredViewAsType(source, R.id.item_take_time, "field 'itemTakeTime'", TextView.class);
    target.itemTakeAddress = Utils.findRequiredViewAsType(source, R.id.item_take_address, "field 'itemTakeAddress'", TextView.class);
    target.itemSendAddress = Utils.findRequiredViewAsType(source, R.id.item_send_address, "field 'itemSendAddress'", TextView.class);
    target.itemSendType = Utils.findRequiredViewAsType(source, R.id.item_send_type, "field 'itemSendType'", TextView.class);
    target.giabSingleOrderdetialLl = Utils.findRequiredViewAsType(source, R.id.giab_single_orderdetial_ll, "field 'giabSingleOrderdetialLl'", LinearLayout.class);
    // The grab button is bound as a TextView, so any TextView subclass in the layout passes the
    // cast.
    target.itemGrabOrderBtn = Utils.findRequiredViewAsType(source, R.id.item_grab_order_btn, "field 'itemGrabOrderBtn'", TextView.class);
    target.itemMoney = Utils.findRequiredViewAsType(source, R.id.item_money, "field 'itemMoney'", TextView.class);
    target.itemDistance = Utils.findRequiredViewAsType(source, R.id.item_distance, "field 'itemDistance'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.saddress = Utils.findRequiredViewAsType(source, R.id.saddress, "field 'saddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time finds target already null and throws, rather than clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemAva = null;
    target.itemName = null;
    target.itemTitle = null;
    target.itemTakeTime = null;
    target.itemTakeAddress = null;
    target.itemSendAddress = null;
    target.itemSendType = null;
    target.giabSingleOrderdetialLl = null;
    target.itemGrabOrderBtn = null;
    target.itemMoney = null;
    target.itemDistance = null;
    target.address = null;
    target.saddress = null;

    this.target = null;
  }
}
