/*
 * Contract pairing a string validity check with its error message.
 */
package co.uk.cyvenor.snatch.view.validator;

public interface IValidator {

    public boolean isValid(String value);
    public void setErrorMessage(String errorMessage);
    public String getErrorMessage();

}
