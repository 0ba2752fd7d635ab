/*
 * Order page for one task type. newInstance stores the type in the arguments, and initView builds
 * one HelpOrderFragment for each tab, passing that type and the tab's tag. All of these pages sit
 * in one FragmentSwitcher over the order_item_layFrame container. The first bound tab is selected
 * and shown at start, and a tab click marks only that tab as selected and shows its page while
 * hiding the rest.
 */
package com.renlatec.yichengkuaisongdistribution.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renlatec.yichengkuaisongdistribution.R;
import com.renlatec.yichengkuaisongdistribution.fragment.BaseFragment;
import com.renlatec.yichengkuaisongdistribution.utils.FragmentSwitcher;

import java.util.List;

/**
 * The orders of one task type, under four tabs: "1" all, "2" to pick up, "3" on the way, "4" done.
 */
public class OrderItemFragment extends BaseFragment {
    @BindViews({R.id.order_tab_all, R.id.order_tab_take, R.id.order_tab_send, R.id.order_tab_done})
    List<TextView> orderTabs;
    Unbinder unbinder;
    FragmentSwitcher fragmentSwitcher;

    /**
     * The type travels in the arguments bundle rather than a field, so it survives when the system
     * recreates the fragment.
     */
    public static OrderItemFragment newInstance(String type) {
        OrderItemFragment f = new OrderItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_order_item;
    }

    @Override
    public void initView() {
        String type = getArguments().getString("type");
        // Uses the child fragment manager, so the tab pages belong to this fragment and are
        // removed along with it.
        fragmentSwitcher = new FragmentSwitcher(getChildFragmentManager(), R.id.order_item_layFrame);
        // Each tab view carries its tab ("1" to "4") as its tag.
        for (TextView tab : orderTabs) {
            fragmentSwitcher.addFragment((String) tab.getTag(), HelpOrderFragment.newInstance(type, (String) tab.getTag()));
        }
        // Reuses the click handler with the first bound view, which is the all tab as long as the
        // @BindViews order stays the same.
        onViewClicked(orderTabs.get(0));
    }

    @OnClick({R.id.order_tab_all, R.id.order_tab_take, R.id.order_tab_send, R.id.order_tab_done})
    public void onViewClicked(View view) {
        for (TextView tab : orderTabs) {
            tab.setSelected(tab == view);
        }
        fragmentSwitcher.showFragment((String) view.getTag());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
