// Stand-in for FirebaseUI's ErrorCodes (not served here), with the values of the FirebaseUI
// versions the code was written against (it compares with 10 and 20).
package com.firebase.ui.auth;

public final class ErrorCodes {

    public static final int NO_NETWORK = 10;
    public static final int UNKNOWN_ERROR = 20;

    private ErrorCodes() {
    }
}
