/*
 * Hosts three order lists (send, take, do) as child fragments in one container and switches among
 * them with tabs. initView adds three OrderItemFragment instances under the keys "f1" to "f3" and
 * shows "f1". A tab click or a GrabSinglerEvent from EventBus then shows the matching key and sets
 * the matching title bar text. Tab presses get a scale-up touch effect through setClickZoomEffect
 * and scaleTo. ButterKnife binds the tab views from onCreateView to onDestroyView, and the
 * EventBus subscription runs from onStart to onStop.
 */
package com.renlatec.yichengkuaisongdistribution.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renlatec.yichengkuaisongdistribution.R;
import com.renlatec.yichengkuaisongdistribution.fragment.order.OrderItemFragment;
import com.renlatec.yichengkuaisongdistribution.utils.EventModel;
import com.renlatec.yichengkuaisongdistribution.utils.FragmentSwitcher;
import com.renlatec.yichengkuaisongdistribution.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//订单页
public class OrderFragment extends BaseFragment {
    Context mContext;
    /**
     * Created in initView; every tab switch goes through it, so onViewClicked and onMessageEvent
     * rely on initView having run.
     */
    FragmentSwitcher fragmentSwitcher;
    @BindView(R.id.tv_help_me_send)
    TextView tvHelpMeSend;
    @BindView(R.id.tv_help_me_take)
    TextView tvHelpMeTake;
    @BindView(R.id.tv_help_me_do)
    TextView tvHelpMeDo;
    Unbinder unbinder;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_order;
    }

    @Override
    public void initView() {
        mContext = getActivity();
        setTitleBar("我的订单—帮我送");
        // Uses the child fragment manager with order_layFrame as the container; the keys added
        // below are the only ones showFragment is ever given.
        fragmentSwitcher = new FragmentSwitcher(getChildFragmentManager(), R.id.order_layFrame);
        // Each instance's argument matches the event type that onMessageEvent maps to its key:
        // type "2" shows "f2", which was built with "2".
        fragmentSwitcher.addFragment("f1", OrderItemFragment.newInstance("1"));
        fragmentSwitcher.addFragment("f2", OrderItemFragment.newInstance("2"));
        fragmentSwitcher.addFragment("f3", OrderItemFragment.newInstance("3"));

        fragmentSwitcher.showFragment("f1");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound to the root the base class returns; unbind in onDestroyView clears them,
        // so they are usable only while the view exists.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_help_me_send, R.id.tv_help_me_take, R.id.tv_help_me_do})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_help_me_send:
                setClickZoomEffect(tvHelpMeSend);
                fragmentSwitcher.showFragment("f1");
                setTitleBar("我的订单—帮我送");
                break;
            case R.id.tv_help_me_take:
                setClickZoomEffect(tvHelpMeTake);
                fragmentSwitcher.showFragment("f2");
                setTitleBar("我的订单—帮我取");
                break;
            case R.id.tv_help_me_do:
                setClickZoomEffect(tvHelpMeDo);
                fragmentSwitcher.showFragment("f3");
                setTitleBar("我的订单—帮我办");
                break;
        }
    }

    /**
     * Enlarges the view to 1.2x on press and returns it to 1.0x on release, on cancel, or when a
     * drag leaves its bounds. A null view is ignored. onTouch returns false, so the view's own
     * touch handling and click listener still run.
     */
    public void setClickZoomEffect(final View view) {
        if (view != null) {
            view.setOnTouchListener(new View.OnTouchListener() {
                // cancelled records that a drag left the view and the scale was already reset, so
                // the next UP or CANCEL only clears the flag; rect caches the drawing bounds on
                // the first MOVE.
                boolean cancelled;
                Rect rect = new Rect();

                public boolean onTouch(View v, MotionEvent event) {
                    boolean areaBoolean = false;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            scaleTo(v, 1.2F);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            if (!cancelled) {
                                scaleTo(v, 1.0F);
                                break;
                            }
                            cancelled = false;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (rect.isEmpty())
                                v.getDrawingRect(rect);
                            areaBoolean = rect.contains((int) event.getX(), (int) event.getY());
                            if (!areaBoolean) {
                                scaleTo(v, 1.0F);
                                cancelled = true;
                            }
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * From API 11 on, scales through scaleX and scaleY. Below that, it resizes the layout instead:
     * the last scale is kept in a tag under key Integer.MIN_VALUE, and the size is divided by it
     * and multiplied by the new scale. Example: width 100 at 1.2 becomes 120 with tag 1.2; going
     * back gives 120 / 1.2 * 1.0 = 100.
     */
    public static void scaleTo(View view, float scale) {
        float baseScale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else {
            if (view.getTag(Integer.MIN_VALUE) != null) {
                baseScale = (Float) view.getTag(Integer.MIN_VALUE);
            } else {
                baseScale = 1.0F;
            }
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = (int) (layoutParams.width / baseScale * scale);
            layoutParams.height = (int) (layoutParams.height / baseScale * scale);
            view.setTag(Integer.MIN_VALUE, scale);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventModel.GrabSinglerEvent event) {
        ToastUtils.showShort(mContext, "抢单成功，赶快去完成吧");
        switch (event.type) {
            case "1":
                setClickZoomEffect(tvHelpMeSend);
                fragmentSwitcher.showFragment("f1");
                setTitleBar("我的订单—帮我送");
                break;
            case "2":
                setClickZoomEffect(tvHelpMeTake);
                fragmentSwitcher.showFragment("f2");
                setTitleBar("我的订单—帮我取");
                break;
            case "3":
                setClickZoomEffect(tvHelpMeDo);
                fragmentSwitcher.showFragment("f3");
                setTitleBar("我的订单—帮我办");
                break;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, and the onStop unregister keeps register calls paired
        // across restarts.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
