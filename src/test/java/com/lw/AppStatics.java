package com.lw;

import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric makes a new application for each test, but the libraries' statics outlive it: the
 * screens of earlier tests stay on the event bus, and ARouter and utilcode keep the first test's
 * application. Each test that runs screens starts from a clean bus and this application.
 */
public final class AppStatics {

    public static void reset() throws ReflectiveOperationException {
        set(EventBus.class, "defaultInstance", null);
        set(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
        Utils.init(RuntimeEnvironment.getApplication());
        // no screen of an earlier test is in front
        Field instance = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl").getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        Field count = instance.getType().getDeclaredField("mForegroundCount");
        count.setAccessible(true);
        count.setInt(instance.get(null), 0);
    }

    private static void set(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private AppStatics() {
    }
}
