// Stand-in for Crashlytics' CrashlyticsCore (not served here): holds the disabled flag and, when
// enabled, keeps logged lines and exceptions in memory instead of sending them.
package com.crashlytics.android.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CrashlyticsCore {
    private final boolean disabled;
    private final List<String> logs = Collections.synchronizedList(new ArrayList<>());
    private final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<>());

    CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void log(String msg) {
        if (!disabled) logs.add(msg);
    }

    public void logException(Throwable t) {
        if (!disabled && t != null) exceptions.add(t);
    }

    /** Lines kept so far (for tests). */
    public List<String> getLogs() {
        return new ArrayList<>(logs);
    }

    /** Exceptions kept so far (for tests). */
    public List<Throwable> getLoggedExceptions() {
        return new ArrayList<>(exceptions);
    }

    public static class Builder {
        private boolean disabled;

        public Builder disabled(boolean isDisabled) {
            this.disabled = isDisabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}
