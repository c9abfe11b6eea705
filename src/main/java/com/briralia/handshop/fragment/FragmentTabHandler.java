/*
 * Switches a container between the fragments of a list: showTab hides the current one and shows or
 * adds the chosen one in a single transaction, and currentTab records which is shown.
 */
package com.briralia.handshop.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one fragment of a list at a time in a container: a tab's fragment is added the first time
 * it is shown and later only hidden and shown again.
 */
public class FragmentTabHandler<T> {
    private final FragmentManager fragmentManager;
    private final List<Fragment> fragments;
    private final int containerId;
    private int currentTab = -1;

    public FragmentTabHandler(FragmentManager fragmentManager, List<? extends Fragment> fragments, int containerId) {
        this.fragmentManager = fragmentManager;
        // A copy, so later changes to the caller's list do not move tab indexes.
        this.fragments = new ArrayList<>(fragments);
        this.containerId = containerId;
    }

    public FragmentTabHandler(FragmentActivity activity, List<? extends Fragment> fragments, int containerId) {
        this(activity.getSupportFragmentManager(), fragments, containerId);
    }

    public void showTab(int index) {
        // Out-of-range indexes and the tab already shown are ignored, so repeated taps commit
        // nothing.
        if (index < 0 || index >= fragments.size() || index == currentTab) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // currentTab is -1 before the first showTab, so nothing is hidden then.
        if (currentTab >= 0) {
            transaction.hide(fragments.get(currentTab));
        }
        Fragment fragment = fragments.get(index);
        // Added once and then only shown or hidden, so a fragment is not added to the container
        // twice.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment);
        }
        // commitAllowingStateLoss runs the change even after the activity has saved its state,
        // where commit would throw; the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
        currentTab = index;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    @SuppressWarnings("unchecked")
    public T getCurrentFragment() {
        // Null before any tab is shown; a T that doesn't match the fragment's class fails only
        // where the caller uses the result.
        return currentTab < 0 ? null : (T) fragments.get(currentTab);
    }

    public List<Fragment> getFragments() {
        return fragments;
    }
}
