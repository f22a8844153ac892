/*
 * Passes a long press on a list row to the handler that owns the row's view type. The kind picks
 * one of two multi-type adapter styles: 0 for a binder adapter and any other value for a provider
 * adapter. Both paths read the holder's position at press time. Each returns the handler's own
 * result, so the handler decides whether the press is consumed.
 */
package app.adapter

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/*
   kind: 种类
        0 BaseBinderAdapter 条目
        其他 BaseProviderMultiAdapter 条目
*/
class AdapterLongClickListener(private val adapter: BaseQuickAdapter<*,*>
                               , private val holder: BaseViewHolder, private val kind: Int) : View.OnLongClickListener {
    /**
     * Returning false leaves the long press unconsumed, as happens for an unbound holder at NO_POSITION.
     */
    override fun onLongClick(v: View): Boolean {
        when (kind) {
            0 -> {
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    val binderAdapter = adapter as BaseBinderAdapter
                    val position = holder.adapterPosition
                    // The row's item is taken at the same position that is passed to the handler.
                    return binderAdapter.j(holder.itemViewType).onLongClick(holder, v, binderAdapter.b[position], position)
                }
                return false
            }
            else -> {
                val position = holder.adapterPosition
                if (position == RecyclerView.NO_POSITION) return false
                val providerAdapter = adapter as BaseProviderMultiAdapter<*>
                val viewType = holder.itemViewType
                // These casts require f to be a Lazy that holds a SparseArray; the provider is
                // looked up by view type and may be missing.
                val provider = ((providerAdapter.f as Lazy<*>).value as SparseArray<*>).get(viewType) as BaseItemProvider<Any?>?
                if (provider == null) {
                    return false
                }
                return provider.onLongClick(holder, v, providerAdapter.b[position], position)
            }
        }
    }
}
