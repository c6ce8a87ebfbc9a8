/*
 * Callback for a list dialog that reports the chosen entry as an untyped Enum value.
 */
package co.uk.cyvenor.snatch.interfaces;

public interface OnCloseListDialogListener {
	public void onDialogListSelection(Enum selectedEntry);
}
