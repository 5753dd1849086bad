/*
 * Holds the two int codes the feedback screen stores for its send button state.
 */
package app.staples.mobile.cfa.account;

public final class SendButtonState {

	public static final int STATE_ENABLED = 0x1;

	public static final int STATE_DISABLED = 0x2;

	protected SendButtonState() {

	}

	private static final int[] ALL_STATES = { STATE_ENABLED, STATE_DISABLED };
}
