/*
 * Shows one page at a time in a single container. addFragment adds each page hidden under its tag,
 * and showFragment shows the page with the given tag and hides every other one in a single
 * transaction.
 */
package com.renlatec.yichengkuaisongdistribution.utils;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adds pages by tag into one container and shows one of them at a time.
 */
public class FragmentSwitcher {
    private FragmentManager fragmentManager;
    private int containerId;
    /**
     * LinkedHashMap keeps the pages in the order they were added. A repeated tag replaces the map
     * entry, but the earlier page stays added in the container.
     */
    private Map<String, Fragment> fragments = new LinkedHashMap<>();

    public FragmentSwitcher(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void addFragment(String tag, Fragment fragment) {
        fragments.put(tag, fragment);
        fragmentManager.beginTransaction().add(containerId, fragment, tag).hide(fragment).commit();
    }

    public void showFragment(String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Map.Entry<String, Fragment> entry : fragments.entrySet()) {
            if (entry.getKey().equals(tag)) {
                transaction.show(entry.getValue());
            } else {
                transaction.hide(entry.getValue());
            }
        }
        transaction.commit();
    }
}
