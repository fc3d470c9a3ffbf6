/*
 * Dagger factory for PayResultPageText: create() returns one shared factory, built lazily through
 * the holder class, while get() and newInstance() build a new PayResultPageText on every call.
 */
package com.zalroria.sukimapad.model.entity.pagetext;

import dagger.internal.Factory;

public final class PayResultPageText_Factory implements Factory<PayResultPageText> {
    @Override
    public PayResultPageText get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final PayResultPageText_Factory INSTANCE = new PayResultPageText_Factory();
    }

    public static PayResultPageText_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PayResultPageText newInstance() {
        return new PayResultPageText();
    }
}
