/*
 * Supplies ad loading timings, retry and level limits, a daily cap and a first-load delay through
 * getters only; implementations choose the values.
 */
package unnamed;

public interface AdLoadConfig {

	long getLoadInterval();

	long getLoadTimeout();

	int getMaxRetries();

	int getMinLevel();

	int getDailyLimit();

	long getFirstLoadDelay();
}
