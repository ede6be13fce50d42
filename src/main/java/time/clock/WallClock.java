/*
 * Milliseconds since the Unix epoch, which can jump when the system time is changed.
 */
package time.clock;

public class WallClock implements Clock {

	@Override
	public long now() {
		return System.currentTimeMillis();
	}
}
