// Stand-in for utilcode's bus plugin, a Gradle transform this Maven build has not: at build time it
// writes into BusUtils.init one registration for each method marked @BusUtils.Bus. Here the app
// hands its bus classes over at start and their marked methods are registered the same way.
package com.blankj.utilcode.util;

import java.lang.reflect.Method;

public final class BusRegistry {
    public static void register(Class<?>... busClasses) {
        for (Class<?> busClass : busClasses) {
            for (Method method : busClass.getDeclaredMethods()) {
                BusUtils.Bus bus = method.getAnnotation(BusUtils.Bus.class);
                if (bus == null) continue;
                Class<?>[] params = method.getParameterTypes();
                BusUtils.registerBus4Test(bus.tag(), busClass.getName(), method.getName(),
                        params.length == 0 ? "" : params[0].getName(), params.length == 0 ? "" : "arg",
                        bus.sticky(), bus.threadMode().name(), bus.priority());
            }
        }
    }
}
