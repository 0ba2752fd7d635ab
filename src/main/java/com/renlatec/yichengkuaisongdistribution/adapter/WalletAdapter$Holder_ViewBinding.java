/*
 * Binds the five TextView fields of a WalletAdapter.Holder to the matching views in a wallet row
 * by id, and clears them on unbind. Each lookup is required, so a missing or mistyped view fails
 * when the holder is built. Clearing nulls every field and then the target, so a second unbind
 * throws IllegalStateException.
 */
package com.renlatec.yichengkuaisongdistribution.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlatec.yichengkuaisongdistribution.R;

public class WalletAdapter$Holder_ViewBinding<T extends WalletAdapter.Holder> implements Unbinder {
  /**
   * Set by the constructor; null after unbind, which is what the guard in unbind checks.
   */
  protected T target;

  @UiThread
  public WalletAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemBalanceType = Utils.findRequiredViewAsType(source, R.id.item_balance_type, "field 'itemBalanceType'", TextView.class);
    target.itemBalanceName = Utils.findRequiredViewAsType(source, R.id.item_balance_name, "field 'itemBalanceName'", TextView.class);
    target.itemBalanceTime = Utils.findRequiredViewAsType(source, R.id.item_balance_time, "field 'itemBalanceTime'", TextView.class);
    target.itemBalanceMoney = Utils.findRequiredViewAsType(source, R.id.item_balance_money, "field 'itemBalanceMoney'", TextView.class);
    target.itemBalanceOver = Utils.findRequiredViewAsType(source, R.id.item_balance_over, "field 'itemBalanceOver'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemBalanceType = null;
    target.itemBalanceName = null;
    target.itemBalanceTime = null;
    target.itemBalanceMoney = null;
    target.itemBalanceOver = null;

    // Nulling the target last makes any later unbind call fail at the guard.
    this.target = null;
  }
}
