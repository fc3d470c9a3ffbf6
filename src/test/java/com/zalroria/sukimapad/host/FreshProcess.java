package com.zalroria.sukimapad.host;

import com.zalroria.sukimapad.greendao.controller.BagRecordController;
import com.zalroria.sukimapad.greendao.controller.RecycleRecordController;
import com.zalroria.sukimapad.greendao.controller.SummaryRecordController;
import com.zalroria.sukimapad.manager.AccountManager;
import com.zalroria.sukimapad.manager.CoinMachinePartManager;
import com.zalroria.sukimapad.manager.TaskManager;
import com.zalroria.sukimapad.rs485.Rs485;
import com.zalroria.sukimapad.rs485.Rs485FrameBus;
import com.zalroria.sukimapad.rs485.TcpRs485Gateway;

import androidx.core.content.FileProvider;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * Robolectric creates the application anew for every test in one JVM, where a device starts a new
 * process. The process-wide pieces that the app sets up once are dropped first: the default EventBus
 * (MyApp.onCreate installs it, which may happen only once), the RS485 gateway and bus, and the singletons
 * and caches that hold the previous application or its data (FileProvider keeps its file roots per
 * authority, and each test has its own files directory).
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        // Done before the application is created, because the app installs the default bus only
        // when none is set.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        Object gateway = ReflectionHelpers.getStaticField(Rs485.class, "gateway");
        // Only a TCP gateway is disconnected; any other kind of gateway is just dropped.
        if (gateway instanceof TcpRs485Gateway) ((TcpRs485Gateway) gateway).disconnect();
        ReflectionHelpers.setStaticField(Rs485.class, "gateway", null);
        ReflectionHelpers.setStaticField(Rs485FrameBus.class, "instance", null);
        ReflectionHelpers.setStaticField(AccountManager.class, "sUser", null);
        ReflectionHelpers.setStaticField(TaskManager.class, "taskManager", null);
        ReflectionHelpers.setStaticField(CoinMachinePartManager.class, "instance", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Each controller keeps its own static mDbController, so each class is reset separately.
        for (Class<?> controller : new Class<?>[]{BagRecordController.class, RecycleRecordController.class, SummaryRecordController.class}) {
            ReflectionHelpers.setStaticField(controller, "mDbController", null);
        }
    }
}
