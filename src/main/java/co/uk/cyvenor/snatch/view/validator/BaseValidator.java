/*
 * Stores the error message shared by all validators and leaves isValid to subclasses. The
 * constructor goes through setErrorMessage, so an override of that setter also runs at
 * construction.
 */
package co.uk.cyvenor.snatch.view.validator;

import android.support.annotation.NonNull;

public abstract class BaseValidator implements IValidator {
    protected String mErrorMessage;

    public BaseValidator(@NonNull final String pErrorMessage) {
        setErrorMessage(pErrorMessage);
    }

    @Override
    public void setErrorMessage(@NonNull final String pErrorMessage) {
        mErrorMessage = pErrorMessage;
    }

    @Override
    public String getErrorMessage() {
        return mErrorMessage;
    }

    @Override
    abstract public boolean isValid(String value);

}
