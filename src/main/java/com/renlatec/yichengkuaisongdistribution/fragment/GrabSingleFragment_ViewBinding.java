/*
 * Attaches eight views from a fragment's layout to the matching fields of a GrabSingleFragment and
 * later detaches them, under the Butter Knife Unbinder contract. The constructor looks each view
 * up by id in source and casts it to the field's type. unbind sets those fields and this object's
 * target back to null, so a released view hierarchy is not kept reachable through them.
 */
package com.renlatec.yichengkuaisongdistribution.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.renlatec.yichengkuaisongdistribution.R;
import com.renlatec.yichengkuaisongdistribution.view.CircleImageView;

public class GrabSingleFragment_ViewBinding<T extends GrabSingleFragment> implements Unbinder {
	protected T target;

	@UiThread
	public GrabSingleFragment_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws IllegalStateException, whose message names the quoted
		// field, when the id is missing from source or the view found is of another class.
		target.fragmentGrabSingleXrv = Utils.findRequiredViewAsType(source, R.id.fragment_grab_single_xrv, "field 'fragmentGrabSingleXrv'", XRecyclerView.class);
		target.fragmentGrabSingleStart = Utils.findRequiredViewAsType(source, R.id.fragment_grab_single_start, "field 'fragmentGrabSingleStart'", FrameLayout.class);
		target.fragmentGrabSingleEnd = Utils.findRequiredViewAsType(source, R.id.fragment_grab_single_end, "field 'fragmentGrabSingleEnd'", FrameLayout.class);
		target.isSingleStart = Utils.findRequiredViewAsType(source, R.id.is_single_start, "field 'isSingleStart'", TextView.class);
		target.inoSingleStart = Utils.findRequiredViewAsType(source, R.id.ino_single_start, "field 'inoSingleStart'", TextView.class);
		target.isEnd = Utils.findRequiredViewAsType(source, R.id.is_end, "field 'isEnd'", TextView.class);
		target.noEnd = Utils.findRequiredViewAsType(source, R.id.no_end, "field 'noEnd'", TextView.class);
		target.frgGrabSingleIv = Utils.findRequiredViewAsType(source, R.id.frg_grab_single_iv, "field 'frgGrabSingleIv'", CircleImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws instead of silently returning.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.fragmentGrabSingleXrv = null;
		target.fragmentGrabSingleStart = null;
		target.fragmentGrabSingleEnd = null;
		target.isSingleStart = null;
		target.inoSingleStart = null;
		target.isEnd = null;
		target.noEnd = null;
		target.frgGrabSingleIv = null;

		this.target = null;
	}
}
