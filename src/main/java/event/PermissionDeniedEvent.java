package event;

/**
 * Posted when a feature needs the location permission; the camera page then asks for it.
 */
public final class PermissionDeniedEvent {
}
