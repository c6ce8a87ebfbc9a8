/*
 * Callback pair notified when an animation for a given Tool starts and when it finishes.
 */
package co.uk.cyvenor.snatch.interfaces;

import co.uk.cyvenor.snatch.model.api.Tool;

public interface ToolAnimationState {
	public void onStartToolAnimation(Tool tool);
	public void onFinishedToolAnimation(Tool tool);
}
