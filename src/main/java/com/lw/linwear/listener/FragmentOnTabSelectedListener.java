/*
 * Switches the fragment shown under a TabLayout. On each selection, one transaction adds any
 * fragment not yet added to container_layout, shows the fragment at the tab's position and hides
 * the rest rather than removing them. The list order has to match the tab order.
 */
package com.lw.linwear.listener;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.lw.linwear.R;

import java.util.List;

/**
 * Adds every tab's fragment to container_layout on the first selection and shows the selected one;
 * the others stay added but hidden.
 */
public class FragmentOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
    private final FragmentManager mFragmentManager;
    private final List<Fragment> mFragments;

    public FragmentOnTabSelectedListener(FragmentManager fragmentManager, List<Fragment> fragments) {
        mFragmentManager = fragmentManager;
        mFragments = fragments;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Example: with three fragments and tab 1 selected, fragment 0 is hidden, 1 is shown and 2
        // is hidden; a position past the end of the list hides all of them.
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (!fragment.isAdded()) {
                transaction.add(R.id.container_layout, fragment);
            }
            if (i == tab.getPosition()) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        // Commits even after the activity has saved its state, instead of throwing, at the cost
        // that such a change can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
