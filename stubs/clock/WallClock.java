// Stand-in for Play services' DefaultClock: the wall clock of the measurement runtime.
package clock;

public final class WallClock {
}
