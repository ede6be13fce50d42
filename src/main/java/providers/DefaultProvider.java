/*
 * Hands the injection graph a CaltaLiaMapper; create and get each make a new instance on every
 * call, so no instance is shared.
 */
package providers;

import app.fares.mapper.CaltaLiaMapper;
import dagger.internal.Factory;

/** Provides the fare-info mapper, which takes nothing. */
public final class DefaultProvider implements Factory<CaltaLiaMapper> {
  public static DefaultProvider create() {
    return new DefaultProvider();
  }

  @Override
  public CaltaLiaMapper get() {
    return new CaltaLiaMapper();
  }
}
