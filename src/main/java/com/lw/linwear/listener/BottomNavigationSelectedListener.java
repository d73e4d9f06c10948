/*
 * Extends a fragment-switching tab listener so the bottom tab bar also swaps icons. On selection
 * the parent handles the tab first, then the selected tab's custom view gets its pressed icon and
 * every other tab gets its default icon. Icons are picked by tab index from two parallel
 * four-entry arrays, so the TabLayout may have at most four tabs, and each tab needs a custom view
 * containing R.id.iv_icon.
 */
package com.lw.linwear.listener;

import android.content.res.Resources;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.lw.linwear.R;

import java.util.List;

public class BottomNavigationSelectedListener extends FragmentOnTabSelectedListener {
    private TabLayout mTabLayout;

    // 这里添加动画ID
    int[] mAnimations = new int[]{
    };
    // 这里添加所以图标
    int[] last = new int[]{R.mipmap.tab_home_p,R.mipmap.tab_exercise_p,R.mipmap.tab_device_p,R.mipmap.tab_mine_p,};
    /**
     * Same order as last: icons[i] is the unselected image and last[i] the selected image for tab
     * i.
     */
    int[] icons = new int[]{R.mipmap.tab_home_d,R.mipmap.tab_exercise_d,R.mipmap.tab_device_d,R.mipmap.tab_mine_d,};


    private int mUnselectedPosition;
    /**
     *  从一次选中切换另一次选中
     */
    private boolean resetPosition;

    public BottomNavigationSelectedListener(TabLayout tabLayout, FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
        this.mTabLayout = tabLayout;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        Resources res = mTabLayout.getResources();
        int selectedTabPosition = mTabLayout.getSelectedTabPosition();


        super.onTabSelected(tab);


        ((ImageView)((tab.getCustomView()).findViewById(R.id.iv_icon))).setImageDrawable(res.getDrawable(last[selectedTabPosition]));

        // 设置未选中的tab为未选中效果
        int tabCount = mTabLayout.getTabCount();
        // Tabs are compared by identity, so every tab except the selected one is reset; for
        // example, selecting tab 2 of 4 gives tabs 0, 1 and 3 the images icons[0], icons[1] and
        // icons[3].
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab itemTab = mTabLayout.getTabAt(i);
            if (itemTab != tab) {
                ((ImageView)((itemTab.getCustomView()).findViewById(R.id.iv_icon))).setImageDrawable(res.getDrawable(icons[i]));
            }
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

        // Records the position of the tab being left.
        mUnselectedPosition = tab.getPosition();
    }

}
