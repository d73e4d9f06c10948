/*
 * Hands MainActivity its fragment container and tab bar, found by id, and nulls both in unbind. A
 * binding is used once, and calling unbind again throws.
 */
package com.lw.linwear.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lw.linwear.R;

/**
 * Binds the views of MainActivity by id; each lookup throws if the id is missing or of another type.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Searches the window's decor view, so setContentView must have run before this constructor.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'mContainerLayout'", FrameLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first, which is what makes a repeat call hit the check above.
        this.target = null;

        target.mContainerLayout = null;
        target.mTabLayout = null;
    }
}
