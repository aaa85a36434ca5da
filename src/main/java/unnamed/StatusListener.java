/*
 * Single-method callback that reports completion with a success flag and a message.
 */
package unnamed;

public interface StatusListener
{
  void onComplete(boolean success, String message);
}
