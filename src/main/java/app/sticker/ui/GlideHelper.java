/*
 * Empty final subclass of com.bumptech.glide.c_2 that adds no members of its own.
 */
package app.sticker.ui;

public final class GlideHelper extends com.bumptech.glide.c_2
{
}
