/*
 * Package-private static methods that return a new wall or elapsed-realtime Clock on each call.
 */
package time.clock;

public abstract class ClockFactory {

	static Clock wallClock() {
		return new WallClock();
	}

	static Clock elapsedClock() {
		return new ElapsedRealtimeClock();
	}
}
