package app.adapter

import android.app.AlertDialog
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenvivel.dtcommon.R
import com.dorvalia.wmcamera.pages.splash.SplashActivity
import com.dorvalia.wmcamera.pages.takephoto.stickers.select.StickerListFragment
import core.DialogHolder
import core.StickerSelectListener
import event.PermissionDeniedEvent
import event.StickerSelectEvent
import org.greenrobot.eventbus.EventBus
import privacy.PrivacyDialogClickListener
import privacy.PrivacyDialogState
import app.sticker.ui.StickerListItem

/*
   kind: 种类
        0 BaseBinderAdapter 条目
        1 BaseProviderMultiAdapter 条目
        2 贴纸列表条目
        3 隐私弹窗
*/
class AdapterClickListener : View.OnClickListener {
    /**
     * Picks the onClick branch: 0, 1 and 2 come from the adapter constructor, 3 only from the
     * privacy-dialog constructor.
     */
    private val kind: Int
    private val owner: Any
    /**
     * A BaseViewHolder for kinds 0–2 and a PrivacyDialogState for kind 3; owner is the matching
     * adapter or SplashActivity.
     */
    private val target: Any

    constructor(adapter: BaseQuickAdapter<*, *>, holder: BaseViewHolder, kind: Int) {
        this.kind = kind
        owner = adapter
        target = holder
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val holder = target as BaseViewHolder
                // -1 means the holder is not bound to a position, for example while its item is
                // being removed; the click is then ignored.
                if (holder.adapterPosition != -1) {
                    val adapter = owner as BaseBinderAdapter
                    adapter.j(holder.itemViewType)
                    throw NullPointerException()
                }
            }
            1 -> {
                val holder = target as BaseViewHolder
                val position = holder.adapterPosition
                if (position == -1) return
                val adapter = owner as BaseProviderMultiAdapter<*>
                val viewType = holder.itemViewType
                if (((adapter.f as Lazy<*>).value as SparseArray<*>).get(viewType) == null) {
                    adapter.b[position]
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
            2 -> {
                val position = (target as BaseViewHolder).adapterPosition
                if (position != -1) {
                    val adapter = owner as BaseQuickAdapter<*, *>
                    val listener = adapter.onItemClickListener
                    // Nothing happens unless the item click listener is set, and it must be a
                    // StickerSelectListener or the cast below throws.
                    if (listener != null) {
                        val selectListener = listener as StickerSelectListener
                        val items = adapter.data
                        // Every item in the list must be a StickerListItem, because both this
                        // lookup and the loop cast without checking.
                        val item = items[position] as StickerListItem
                        val bus = EventBus.getDefault()
                        val event = StickerSelectEvent()
                        event.type = item.type
                        bus.post(event)
                        EventBus.getDefault().post(PermissionDeniedEvent())
                        val fragment = selectListener.fragment as StickerListFragment
                        // 只保留被点击的贴纸为选中状态
                        for (other in items) {
                            other as StickerListItem
                            if (other.type == item.type) {
                                // Matching is by type, so every item sharing the clicked type
                                // becomes selected, not only the clicked row.
                                fragment.stickerState.selectedType = item.type
                                other.selected = true
                            } else {
                                other.selected = false
                            }
                            adapter.notifyDataSetChanged()
                        }
                        fragment.reportFunction("XuanZeShuiYin", item.type.name)
                    }
                }
            }
            else -> {
                val state = target as PrivacyDialogState
                // A privacy dialog that is already showing is dismissed and cleared first, so only
                // one is on screen.
                val oldDialog = state.dialog as AlertDialog?
                if (oldDialog != null && oldDialog.isShowing) {
                    (state.dialog as AlertDialog).dismiss()
                    state.dialog = null
                }
                val holder = DialogHolder(28, false)
                holder.dialog = null
                holder.state = null
                val activity = owner as SplashActivity
                val builder: AlertDialog.Builder =
                    AlertDialog.Builder(activity, R.style.Privacy_Dialog_Style)
                val inflater =
                    LayoutInflater.from(activity)
                val view = inflater.inflate(R.layout.no_join_dialog, null, false)
                val tvOk: TextView = view.findViewById(R.id.user_privacy_ok)
                val tvNone: TextView = view.findViewById(R.id.user_privacy_none)
                // PrivacyDialogClickListener tells the buttons apart by index: 0 for the ok text,
                // 1 for the none text.
                tvOk.setOnClickListener(PrivacyDialogClickListener(holder, 0))
                tvNone.setOnClickListener(PrivacyDialogClickListener(holder, 1))
                val dialog = builder.setView(view).create()
                holder.dialog = dialog
                dialog.setCanceledOnTouchOutside(false)
                // Size and gravity are set after create(), once the dialog window exists, and
                // before show().
                val params = (holder.dialog as AlertDialog).window!!.attributes
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                params.gravity = Gravity.CENTER
                (holder.dialog as AlertDialog).window!!.attributes = params
                (holder.dialog as AlertDialog).show()
                // state is attached only after show(), so holder.state stays null while the dialog
                // is built.
                holder.state = state
            }
        }
    }

    /**
     * Privacy-dialog variant; kind is always 3, so onClick takes the else branch.
     */
    constructor(state: PrivacyDialogState, activity: SplashActivity) {
        kind = 3
        target = state
        owner = activity
    }
}
