package event;

/**
 * Posted when the edit button of the sticker list is pressed.
 */
public final class EditStickerEvent {
}
