/*
 * Dagger-style provider of the wall Clock. create() returns one shared factory held by a lazily
 * loaded holder class, and each get() builds a new WallClock and rejects a null result.
 */
package time.clock;

import app.di.core.DaggerProvider;
import app.di.core.NullChecks;

public final class WallClockFactory implements DaggerProvider<Clock> {

	public static WallClockFactory create() {
		return Holder.instance;
	}

	public static Clock provideWallClock() {
		return NullChecks.checkNotNull(ClockFactory.wallClock(),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public Clock get() {
		return provideWallClock();
	}

	private static abstract class Holder {

		private static final WallClockFactory instance = new WallClockFactory();
	}
}
