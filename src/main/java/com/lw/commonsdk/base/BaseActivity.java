package com.lw.commonsdk.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lw.commonsdk.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every screen: sets its layout (under the title bar when it has one), binds its views, joins
 * EventBus when it asks to, then initialises itself.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    private Unbinder mUnbinder;

    protected abstract int getLayoutID();

    protected abstract void initialize(Bundle savedInstanceState);

    protected void initStatusBar() {
        StatusBarUtil.setTransparentDarkColorStatus(this);
    }

    /** A background colour for the whole screen, 0 for the layout's own. */
    protected int getBackgroundColor() {
        return 0;
    }

    /** A title bar layout put above the content, 0 for none. */
    protected int getTitleLayoutRes() {
        return 0;
    }

    protected boolean useEventBus() {
        return false;
    }

    /** Runs once the views are bound, before initialize. */
    protected void onViewsBound() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initStatusBar();
        if (getTitleLayoutRes() != 0) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            LayoutInflater inflater = LayoutInflater.from(this);
            inflater.inflate(getTitleLayoutRes(), root, true);
            inflater.inflate(getLayoutID(), root, true);
            setContentView(root);
        } else {
            setContentView(getLayoutID());
        }
        if (getBackgroundColor() != 0) {
            getWindow().getDecorView().setBackgroundColor(getBackgroundColor());
        }
        mUnbinder = ButterKnife.bind(this);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        onViewsBound();
        initialize(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        mUnbinder.unbind();
        super.onDestroy();
    }

    public void startActivity(Class<?> target) {
        startActivity(new Intent(this, target));
    }

    public void startActivityAndFinish(Intent intent) {
        startActivity(intent);
        finish();
    }

    public String getStringExtra(String name) {
        return getIntent().getStringExtra(name);
    }
}
