/*
 * Logging entry point whose log method discards every message it receives.
 */
package unnamed;

public class NoopLog {
    public static final void log(String msg) {}
}
