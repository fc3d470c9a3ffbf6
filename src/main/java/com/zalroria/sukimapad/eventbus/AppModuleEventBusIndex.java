/*
 * A prebuilt EventBus subscriber index: a static map from subscriber class to its handler methods,
 * filled once when the class loads, which EventBus can look up through getSubscriberInfo instead
 * of scanning classes by reflection. MainActivity handles two message types and StoreSetActivity
 * handles one, all on the main thread.
 */
package com.zalroria.sukimapad.eventbus;

import com.zalroria.sukimapad.model.entity.event.CoinCountClearEventMessage;
import com.zalroria.sukimapad.model.entity.event.LoginTimeoutEventMessage;
import com.zalroria.sukimapad.ui.main.MainActivity;
import com.zalroria.sukimapad.ui.store.StoreSetActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class AppModuleEventBusIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<>();

        // The true flag tells EventBus to check superclasses for subscriber methods as well. Both
        // handlers share the name onMessageEvent and are told apart only by their event parameter
        // type.
        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onMessageEvent", CoinCountClearEventMessage.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMessageEvent", LoginTimeoutEventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(StoreSetActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onMessageEvent", LoginTimeoutEventMessage.class, ThreadMode.MAIN),
        }));

    }

    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class with no entry here yields null, so only MainActivity and StoreSetActivity get
        // handler info from this index.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
