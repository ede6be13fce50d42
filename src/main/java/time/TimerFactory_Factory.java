package time;

import dagger.internal.Factory;
import mapper.MyDetailsViewDataMapper;

/** Provides the edit-details mapper, a new one on each get(). */
public final class TimerFactory_Factory implements Factory<MyDetailsViewDataMapper> {
  private static final TimerFactory_Factory INSTANCE = new TimerFactory_Factory();

  public static TimerFactory_Factory create() {
    return INSTANCE;
  }

  @Override
  public MyDetailsViewDataMapper get() {
    return new MyDetailsViewDataMapper();
  }
}
