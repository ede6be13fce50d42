package app.mapper;

import dagger.internal.Factory;
import mapper.LocationDataSource;

/** Provides the my-details mapper, a new one on each get(). */
public final class ReviewDetailsMapperFactory implements Factory<LocationDataSource> {
  private static final ReviewDetailsMapperFactory INSTANCE = new ReviewDetailsMapperFactory();

  public static ReviewDetailsMapperFactory create() {
    return INSTANCE;
  }

  @Override
  public LocationDataSource get() {
    return new LocationDataSource();
  }
}
