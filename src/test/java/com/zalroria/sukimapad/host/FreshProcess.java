package com.zalroria.sukimapad.host;

import com.zalroria.sukimapad.rs485.Rs485;
import com.zalroria.sukimapad.rs485.Rs485FrameBus;
import com.zalroria.sukimapad.rs485.TcpRs485Gateway;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric creates the application anew for every test in one JVM, where a device starts a new
 * process. The process-wide pieces that the app sets up once are dropped first: the default EventBus
 * (MyApp.onCreate installs it, which may happen only once) and the RS485 gateway and bus, which hold the
 * previous application.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        Object gateway = ReflectionHelpers.getStaticField(Rs485.class, "gateway");
        if (gateway instanceof TcpRs485Gateway) ((TcpRs485Gateway) gateway).disconnect();
        ReflectionHelpers.setStaticField(Rs485.class, "gateway", null);
        ReflectionHelpers.setStaticField(Rs485FrameBus.class, "instance", null);
    }
}
