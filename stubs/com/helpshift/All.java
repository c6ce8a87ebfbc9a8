// Stand-in for Helpshift 6.x All (not served here): the provider that stands for all modules.
package com.helpshift;

public final class All implements Core.ApiProvider {
    private static final All INSTANCE = new All();

    private All() {
    }

    public static All getInstance() {
        return INSTANCE;
    }
}
