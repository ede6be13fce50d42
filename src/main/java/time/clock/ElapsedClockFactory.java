/*
 * Dagger-style provider of the elapsed-realtime Clock. create() returns one shared factory held by
 * a lazily loaded holder class, while each get() builds a new Clock and rejects a null result.
 */
package time.clock;

import app.di.core.DaggerProvider;
import app.di.core.NullChecks;

public final class ElapsedClockFactory implements DaggerProvider<Clock> {

	public static ElapsedClockFactory create() {
		return Holder.instance;
	}

	public static Clock provideElapsedClock() {
		return NullChecks.checkNotNull(ClockFactory.elapsedClock(),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public Clock get() {
		return provideElapsedClock();
	}

	private static abstract class Holder {

		private static final ElapsedClockFactory instance = new ElapsedClockFactory();
	}
}
