/*
 * Switchable component that can also be reset and polled for readiness.
 */
package unnamed;

public interface Toggleable {
	void setEnabled(boolean enabled);

	boolean isEnabled();

	void reset();

	boolean isReady();
}
