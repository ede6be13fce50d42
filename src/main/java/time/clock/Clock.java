/*
 * A time source returning the current time as a long, with two implementations here.
 */
package time.clock;

public interface Clock {

	long now();
}
