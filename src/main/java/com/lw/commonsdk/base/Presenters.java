/*
 * Walks from the screen class up through its superclasses to the first one whose superclass is
 * parameterized, and builds its first type argument with the no-argument constructor.
 */
package com.lw.commonsdk.base;

import com.lw.commonsdk.contracts.RequestContract;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Makes the presenter named by a screen's type argument. */
final class Presenters {

    @SuppressWarnings("unchecked")
    static <P extends RequestContract.Presenter> P create(Class<?> screen) {
        for (Class<?> c = screen; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                try {
                    // Example: Foo extends BaseRequestActivity<DeviceContract.Presenter> yields a
                    // new DeviceContract.Presenter; reflection failures become
                    // IllegalStateException.
                    return (P) ((Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0]).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("no presenter type on " + screen);
    }

    private Presenters() {
    }
}
