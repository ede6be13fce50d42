/*
 * Milliseconds since boot, including deep sleep, and unaffected by wall-clock changes.
 */
package time.clock;

import android.os.SystemClock;

public class ElapsedRealtimeClock implements Clock {

	@Override
	public long now() {
		return SystemClock.elapsedRealtime();
	}
}
