/*
 * Shows media files in a RecyclerView, grouped under date header rows. setMediaList flattens a
 * list of MediaBean into one list of header and media items, adding a DateHeaderItem each time an
 * item's time differs from the previous item's, and passes it to submitList, where ImgDiffCallback
 * matches old rows to new ones. getItemViewType marks headers as 1 and media as 0.
 * onCreateViewHolder and onBindViewHolder both depend on that mapping: each view type gets its own
 * holder and its own item cast.
 */
package com.dorvalia.wmcamera.pages.media

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dorvalia.wmcamera.bean.MediaBean
import com.dorvalia.wmcamera.databinding.ViewItemImgLayoutBinding
import com.dorvalia.wmcamera.databinding.ViewItemImgTimeBinding
import com.dorvalia.wmcamera.widget.stickers.project.ProjectClickListener

import app.gallery.DateHeaderItem
import app.gallery.GalleryItem
import app.gallery.MediaBeanItem
import app.gallery.MediaItemClickListener

import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit

class MediaListAdapter: ListAdapter<GalleryItem, RecyclerView.ViewHolder>(ImgDiffCallback()) {
    var listener: MediaItemClickListener? = null
    var selectable = false // 是否可选择的
    val selectedPositions = ArrayList<Int>()
    val selectedPaths = ArrayList<String>()
    /**
     * Null and empty input both clear the list. Only neighbouring items are compared, so the input
     * must already be ordered by time to get one header per date. Times A, A, B, A give [header A,
     * A1, A2, header B, B1, header A, A3].
     */
    fun setMediaList(list: ArrayList<MediaBean>?) {
        if (list.isNullOrEmpty()) {
            submitList(emptyList()) // 清空
        } else {
            // 按 time 分组
            // 将 ArrayList<MediaBean> 转换为 ArrayList<GalleryItem>
            val listItems = ArrayList<GalleryItem>()

            // The first item's time must not be null, or this throws before anything is submitted.
            var currentTime = list[0].time!!
            listItems.add(DateHeaderItem(currentTime)) // 第一个分组的头部
            list.forEach {
                if (it.time != currentTime) {
                    currentTime = it.time!!
                    listItems.add(DateHeaderItem(currentTime)) // 新的时间头部
                }
                listItems.add(MediaBeanItem(it)) // 添加媒体项目
            }

            // A new list instance is built on every call, so ListAdapter always diffs it against
            // the rows currently shown.
            submitList(listItems) // 使用 ListAdapter 的 submitList 方法异步更新列表
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is DateHeaderItem) 1 else 0
    }

    // HEADER = 1; ITEM = 0
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts below are safe only while getItemViewType gives 0 for MediaBeanItem and 1 for
        // DateHeaderItem.
        if (holder is ImgViewHolder) {
            val item = getItem(position) as MediaBeanItem
            holder.bind(item.data)
            // A new listener is set on every bind, which replaces the one left by the holder's
            // previous row.
            holder.binding.itemImg.setOnClickListener(ProjectClickListener(this, holder, 25))
        } else if (holder is TimeViewHolder) {
            val item = getItem(position) as DateHeaderItem
            holder.bind(item.date)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val itemViewBinding = ViewItemImgLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ImgViewHolder(itemViewBinding)
            }
            1 -> {
                val itemViewBinding = ViewItemImgTimeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TimeViewHolder(itemViewBinding)
            }
            else -> {
                // Only 0 and 1 are produced by getItemViewType, so any other type ends here.
                throw ClassCastException("Unknown viewType $viewType")
            }
        }
    }

    inner class ImgViewHolder(val binding: ViewItemImgLayoutBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(data: MediaBean) {
            binding.bean = data
            // Applies the bean binding immediately rather than on the next frame, so a recycled
            // row never shows the old bean.
            binding.executePendingBindings()
            // Durations come in milliseconds. For 125000, minutes = 2 and seconds = 125 − 120 = 5,
            // giving "02:05". Minutes are not wrapped into hours, so 3725000 gives "62:05". A null
            // or non-positive duration shows "未知".
            if (data.duration != null && data.duration!! > 0) {
                binding.timeText.text = String.format(
                    Locale.getDefault(), "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(data.duration!!), TimeUnit.MILLISECONDS.toSeconds(data.duration!!) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(data.duration!!))
                )
            } else binding.timeText.text = "未知"
        }
    }

    inner class TimeViewHolder(val binding: ViewItemImgTimeBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(date: String) {
            binding.tvDate.text = date
        }
    }

    fun setOnClickListener(listener: MediaItemClickListener) {
        this.listener = listener
    }

    class ImgDiffCallback: DiffUtil.ItemCallback<GalleryItem>() {
        override fun areItemsTheSame(oldItem: GalleryItem, newItem: GalleryItem): Boolean {
            // The same file, or the same date header, is the same item. areContentsTheSame then
            // decides whether the row is rebound.
            return when (oldItem) {
                is MediaBeanItem -> newItem is MediaBeanItem && oldItem.data.path == newItem.data.path
                is DateHeaderItem -> newItem is DateHeaderItem && oldItem.date == newItem.date
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Only time, name, path, isVideo and isSelected are compared. A change in any other
         * MediaBean field, such as duration, does not rebind the row. Any GalleryItem subtype
         * other than the two handled here throws.
         */
        override fun areContentsTheSame(oldItem: GalleryItem, newItem: GalleryItem): Boolean {
            return when (oldItem) {
                is MediaBeanItem -> newItem is MediaBeanItem &&
                        oldItem.data.time == newItem.data.time &&
                        oldItem.data.name == newItem.data.name &&
                        oldItem.data.path == newItem.data.path &&
                        oldItem.data.isVideo == newItem.data.isVideo &&
                        oldItem.data.isSelected == newItem.data.isSelected
                is DateHeaderItem -> newItem is DateHeaderItem && oldItem.date == newItem.date
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
