/*
 * Routes a view click by an integer code held in one View.OnClickListener. For the sticker codes,
 * the target is cast to the matching sticker class and the extra is cast to a Context. The extra
 * is then used to send a fixed event name through UMPostUtils.onEvent, after which the sticker's
 * edit method is called. For every other code, the listener acts on a media list row: it reads the
 * row's item from the adapter and either toggles its selection or forwards the click to the
 * adapter's listener. When it toggles, it keeps the adapter's position and path sets and the row
 * redraws in step. Nothing is stored between clicks beyond the three constructor values.
 */
package com.dorvalia.wmcamera.widget.stickers.project

import android.content.Context
import android.view.View
import com.zenvivel.umlibrary.UMPostUtils
import com.dorvalia.wmcamera.pages.media.MediaListAdapter
import com.dorvalia.wmcamera.widget.stickers.mood.MoodSticker0
import com.dorvalia.wmcamera.widget.stickers.mood.MoodSticker2
import com.dorvalia.wmcamera.widget.stickers.mood.MoodSticker3
import com.dorvalia.wmcamera.widget.stickers.mood.MoodStickerNew0
import com.dorvalia.wmcamera.widget.stickers.mood.MoodStickerNew1
import com.dorvalia.wmcamera.widget.stickers.sports.SportSticker0
import com.dorvalia.wmcamera.widget.stickers.sports.SportSticker1
import com.dorvalia.wmcamera.widget.stickers.sports.SportSticker2
import com.dorvalia.wmcamera.widget.stickers.sports.SportSticker3
import com.dorvalia.wmcamera.widget.stickers.sports.SportSticker4
import com.dorvalia.wmcamera.widget.stickers.sports.SportSticker5
import com.dorvalia.wmcamera.widget.stickers.weather.WeatherSticker2
import app.gallery.MediaBeanItem

// Shared click handler; type selects how target and extra are interpreted
class ProjectClickListener(val target: Any, val extra:Any, val type: Int): View.OnClickListener {
    /**
     * type picks the meaning of target and extra. Types 0–16 and 18–23 expect a sticker and a
     * Context, and any other value, negatives included, expects the media adapter and its holder. A mismatched pair fails with
     * ClassCastException on click.
     */
    override fun onClick(view: View?) {
        // Each click re-evaluates the same fixed type, so one listener instance always takes the
        // same branch, and the casts are checked only at click time, not when the listener is
        // built.
        when(type){
            0 -> {
                // In each sticker branch the target cast runs first, so a wrong target throws
                // before the event is sent, and a non-Context extra throws at onEvent before edit
                // is reached.
                val sticker = target as ProjectSticker0
                UMPostUtils.onEvent(extra as Context, "fp_watermark_style_click")
                sticker.edit()
            }
            1 -> {
                val sticker = target as ProjectSticker1
                UMPostUtils.onEvent(extra as Context, "fp_watermark_style_click")
                sticker.edit()
            }
            2 -> {
                // Codes do not follow class suffixes: code 2 maps to ProjectSticker10 and code 3
                // to ProjectSticker2, so the code for a sticker has to be read from this table
                // rather than from its class name.
                val sticker = target as ProjectSticker10
                UMPostUtils.onEvent(extra as Context, "fp_watermark_style_click")
                sticker.edit()
            }
            3 -> {
                val sticker = target as ProjectSticker2
                UMPostUtils.onEvent(extra as Context, "fp_watermark_style_click")
                sticker.edit()
            }
            4 -> {
                val sticker = target as ProjectSticker3
                UMPostUtils.onEvent(extra as Context, "fp_watermark_style_click")
                sticker.edit()
            }
            5 -> {
                val sticker = target as ProjectSticker4
                UMPostUtils.onEvent(extra as Context, "fp_watermark_style_click")
                sticker.edit()
            }
            6 -> {
                val sticker = target as ProjectSticker5
                UMPostUtils.onEvent(extra as Context, "fp_watermark_style_click")
                sticker.edit()
            }
            7 -> {
                val sticker = target as ProjectSticker7
                UMPostUtils.onEvent(extra as Context, "fp_watermark_style_click")
                sticker.edit()
            }
            8 -> {
                val sticker = target as ProjectSticker8
                UMPostUtils.onEvent(extra as Context, "fp_watermark_style_click")
                sticker.edit()
            }
            9 -> {
                val sticker = target as ProjectSticker9
                UMPostUtils.onEvent(extra as Context, "fp_watermark_style_click")
                sticker.edit()
            }
            10 -> {
                val sticker = target as ProjectStickerDK1
                UMPostUtils.onEvent(extra as Context, "fp_watermark_style_click")
                sticker.edit()
            }
            11 -> {
                // Codes 11 to 16 cover SportSticker0 to SportSticker5 in order, one code per
                // suffix.
                val sticker = target as SportSticker0
                UMPostUtils.onEvent(extra as Context, "fp_watermark_style_click")
                sticker.edit()
            }
            12 -> {
                val sticker = target as SportSticker1
                UMPostUtils.onEvent(extra as Context, "fp_watermark_style_click")
                sticker.edit()
            }
            13 -> {
                val sticker = target as SportSticker2
                UMPostUtils.onEvent(extra as Context, "fp_watermark_style_click")
                sticker.edit()
            }
            14 -> {
                val sticker = target as SportSticker3
                UMPostUtils.onEvent(extra as Context, "fp_watermark_style_click")
                sticker.edit()
            }
            15 -> {
                val sticker = target as SportSticker4
                UMPostUtils.onEvent(extra as Context, "fp_watermark_style_click")
                sticker.edit()
            }
            16 -> {
                val sticker = target as SportSticker5
                UMPostUtils.onEvent(extra as Context, "fp_watermark_style_click")
                sticker.edit()
            }

            18 -> {
                // Codes 18 to 22 are the mood stickers and 23 is the weather sticker; code 17 has
                // no branch and so takes the media path below.
                val sticker = target as MoodSticker0
                UMPostUtils.onEvent(extra as Context, "fp_watermark_style_click")
                sticker.edit()
            }
            19 -> {
                val sticker = target as MoodSticker2
                UMPostUtils.onEvent(extra as Context, "fp_watermark_style_click")
                sticker.edit()
            }
            20 -> {
                val sticker = target as MoodSticker3
                UMPostUtils.onEvent(extra as Context, "fp_watermark_style_click")
                sticker.edit()
            }
            21 -> {
                val sticker = target as MoodStickerNew0
                UMPostUtils.onEvent(extra as Context, "fp_watermark_style_click")
                sticker.edit()
            }
            22 -> {
                val sticker = target as MoodStickerNew1
                UMPostUtils.onEvent(extra as Context, "fp_watermark_style_click")
                sticker.edit()
            }
            23 -> {
                val sticker = target as WeatherSticker2
                UMPostUtils.onEvent(extra as Context, "fp_watermark_style_click")
                sticker.edit()
            }

            else -> {
                // The holder supplies the row and the target supplies the data, and both casts
                // must match or the click throws.
                val holder = extra as MediaListAdapter.ImgViewHolder
                // This bare cast smart-casts target to MediaListAdapter for the rest of the block,
                // which is why later lines use target's adapter members directly.
                target as MediaListAdapter
                // adapterPosition is RecyclerView.NO_POSITION, which is -1, when the holder has no
                // bound position, and then the list lookup below throws, so the click must come
                // from a bound row.
                val position = holder.adapterPosition
                // The row's entry must be a MediaBeanItem, and its data is the bean whose flag and
                // path are toggled.
                val item = target.currentList[position] as MediaBeanItem
                val mediaBean = item.data

                if (target.selectable) {
                    // The bean flag flips on every click, while the branch below is decided by
                    // membership in selectedPositions, not by this flag.
                    mediaBean.isSelected = !mediaBean.isSelected
                    val selectedPositions = target.selectedPositions
                    // Example: with selectedPositions holding 2 and 5, clicking row 5 removes it
                    // and its path, redraws row 5 here, and then the loop redraws row 2; clicking
                    // row 7 instead adds its path and position, and the loop redraws rows 2, 5 and
                    // 7.
                    if (selectedPositions.contains(position)) {
                        // A deselected position leaves selectedPositions here, so the loop below would
                        // miss it; this row is redrawn explicitly instead.
                        selectedPositions.remove(position)
                        target.selectedPaths.remove(mediaBean.path)
                        target.notifyItemChanged(position)
                    } else {
                        // A newly selected position is added to selectedPositions, so the loop below
                        // redraws it. Throws if the item has no path. selectedPositions
                        // and selectedPaths change together on every toggle.
                        target.selectedPaths.add(mediaBean.path!!)
                        selectedPositions.add(position)
                    }
                    // Every row still in selectedPositions is redrawn on each toggle, not only the
                    // clicked one.
                    for (selectedPosition in selectedPositions) {
                        target.notifyItemChanged(selectedPosition)
                    }
                } else {
                    // Outside selection mode the click goes to the adapter's listener with the row
                    // view and the bean; with no listener set, the safe call skips it and the
                    // click does nothing.
                    target.listener?.onItemClick(holder.itemView, mediaBean)
                }
            }
        }
    }
}
