package event;

/**
 * Posted when the sticker list sheet goes away.
 */
public final class DismissEvent {
}
