// Stand-in for Helpshift's InstallException (not served here): thrown by Core.install on bad credentials.
package com.helpshift.exceptions;

public class InstallException extends Exception {
    public InstallException(String message) {
        super(message);
    }
}
