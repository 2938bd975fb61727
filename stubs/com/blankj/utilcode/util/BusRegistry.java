// Stand-in for utilcode's bus plugin, a Gradle transform this Maven build has not: at build time it
// writes into BusUtils.init one registration for each method marked @BusUtils.Bus (an annotation
// kept in the class file only, so not readable at run time). Here the app registers those methods
// itself at start, with what their annotations say.
package com.blankj.utilcode.util;

public final class BusRegistry {
    public static void register(String tag, Class<?> busClass, String funName, Class<?> paramType,
                                BusUtils.ThreadMode threadMode) {
        BusUtils.registerBus4Test(tag, busClass.getName(), funName, paramType.getName(), "arg",
                false, threadMode.name(), 0);
    }
}
