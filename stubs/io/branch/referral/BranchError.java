// Stand-in for Branch's BranchError (not served here): a failure message with its code.
package io.branch.referral;

public class BranchError {
    private final String message;
    private final int errorCode;

    public BranchError(String failMsg, int errorCode) {
        this.message = failMsg;
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
