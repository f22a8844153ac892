/*
 * Compares items of mixed types for DiffUtil by handing each pair to a callback looked up by class
 * from the adapter, so each item type can set its own identity, content and payload rules. Pairs
 * of different classes, and same-class pairs with no registered callback, fall back to equals for
 * identity, count as equal content and give no payload.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseBinderAdapter

internal class MultiItemDiffCallback constructor(private val adapter: BaseBinderAdapter) :
        DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem.javaClass == newItem.javaClass) {
            // Keyed by the old item's class, which after the class check is also the new item's
            // class.
            val diffCallback: DiffUtil.ItemCallback<Any>? = adapter.f[oldItem.javaClass]
            diffCallback?.areItemsTheSame(oldItem, newItem) ?: (oldItem == newItem)
        } else {
            oldItem == newItem
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem.javaClass == newItem.javaClass) {
            val diffCallback: DiffUtil.ItemCallback<Any>? = adapter.f[oldItem.javaClass]
            // DiffUtil asks about contents only for pairs already judged to be the same item, so
            // true here means the row is not rebound.
            diffCallback?.areContentsTheSame(oldItem, newItem) ?: true
        } else {
            true
        }
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        return if (oldItem.javaClass == newItem.javaClass) {
            val diffCallback: DiffUtil.ItemCallback<Any>? = adapter.f[oldItem.javaClass]
            diffCallback?.getChangePayload(oldItem, newItem)
        } else {
            null
        }
    }
}
