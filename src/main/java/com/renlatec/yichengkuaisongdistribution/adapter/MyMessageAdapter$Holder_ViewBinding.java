/*
 * Connects the five view fields of a chat-list row to the views inside the inflated row, and
 * clears them again on unbind. Each lookup finds the id in the source view and casts the view to
 * the field's type, failing with an exception that names the field if the id is missing or the
 * class differs. unbind nulls the fields and its target, and a second call throws because target
 * is already null.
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

public class MyMessageAdapter$Holder_ViewBinding<T extends MyMessageAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public MyMessageAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    target.myMessageDate = Utils.findRequiredViewAsType(source, R.id.my_message_date, "field 'myMessageDate'", TextView.class);
    target.myMessageIv = Utils.findRequiredViewAsType(source, R.id.my_message_iv, "field 'myMessageIv'", CircleImageView.class);
    target.myMessageTitleTv = Utils.findRequiredViewAsType(source, R.id.my_message_title_tv, "field 'myMessageTitleTv'", TextView.class);
    target.myMessageContentTv = Utils.findRequiredViewAsType(source, R.id.my_message_content_tv, "field 'myMessageContentTv'", TextView.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msgCount, "field 'tvMsgCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myMessageDate = null;
    target.myMessageIv = null;
    target.myMessageTitleTv = null;
    target.myMessageContentTv = null;
    target.tvMsgCount = null;

    this.target = null;
  }
}
