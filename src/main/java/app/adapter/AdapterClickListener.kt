/*
 * Handles clicks for two kinds of element: a row of a quick-adapter list and a privacy-dialog
 * button. For a row, the click goes to the adapter's item click listener with the row's current
 * position. For the button, the click closes the dialog held in the given state and opens a
 * follow-up dialog from the splash activity. The constructor used fixes kind, owner and target,
 * and onClick casts owner and target back according to kind. A companion helper handles a sticker
 * row being chosen by posting events and updating every row's selected flag.
 */
package app.adapter

import android.app.AlertDialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenvivel.dtcommon.R
import com.dorvalia.wmcamera.pages.splash.SplashActivity
import com.dorvalia.wmcamera.pages.takephoto.stickers.select.StickerListFragment
import core.DialogHolder
import event.PermissionDeniedEvent
import event.StickerSelectEvent
import org.greenrobot.eventbus.EventBus
import privacy.PrivacyDialogClickListener
import privacy.PrivacyDialogState
import app.sticker.ui.StickerListItem

/*
   kind: 种类
        2 贴纸列表条目
        3 隐私弹窗
*/
class AdapterClickListener : View.OnClickListener {
    /**
     * Picks the onClick branch: 2 comes from the adapter constructor, 3 only from the
     * privacy-dialog constructor.
     */
    private val kind: Int
    /**
     * Typed Any so that both constructors can share one field; onClick casts it back by kind, so
     * the kind must match the objects given.
     */
    private val owner: Any
    /**
     * A BaseViewHolder for kind 2 and a PrivacyDialogState for kind 3; owner is the matching
     * adapter or SplashActivity.
     */
    private val target: Any

    /**
     * Keeps the holder rather than a position, so the position is read at click time and stays
     * right after rows move.
     */
    constructor(adapter: BaseQuickAdapter<*, *>, holder: BaseViewHolder, kind: Int) {
        this.kind = kind
        owner = adapter
        target = holder
    }

    override fun onClick(v: View) {
        when (kind) {
            2 -> {
                // Read fresh on each click, so the position passed on is the holder's current one.
                val position = (target as BaseViewHolder).adapterPosition
                // NO_POSITION means the holder is not bound to a position, for example while its
                // item is being removed; the click is then ignored.
                if (position != RecyclerView.NO_POSITION) {
                    val adapter = owner as BaseQuickAdapter<*, *>
                    adapter.onItemClickListener?.onItemClick(adapter, v, position)
                }
            }
            else -> {
                val state = target as PrivacyDialogState
                // The first dialog is closed and its reference cleared before the follow-up
                // appears, so the state no longer points at a dismissed dialog.
                val oldDialog = state.dialog as AlertDialog?
                if (oldDialog != null && oldDialog.isShowing) {
                    oldDialog.dismiss()
                    state.dialog = null
                }
                // One holder is shared by both button listeners below; its dialog and state start
                // null and are filled in only once the dialog exists.
                val holder = DialogHolder(28, false)
                holder.dialog = null
                holder.state = null
                val activity = owner as SplashActivity
                val builder: AlertDialog.Builder =
                    AlertDialog.Builder(activity, R.style.Privacy_Dialog_Style)
                val inflater =
                    LayoutInflater.from(activity)
                val view = inflater.inflate(R.layout.no_join_dialog, null, false)
                val tvOk: TextView = view.findViewById<TextView>(R.id.user_privacy_ok)!!
                val tvNone: TextView = view.findViewById<TextView>(R.id.user_privacy_none)!!
                // The two listeners differ only in the second argument, 0 for the ok view and 1
                // for the none view, and both see the same holder.
                tvOk.setOnClickListener(PrivacyDialogClickListener(holder, 0))
                tvNone.setOnClickListener(PrivacyDialogClickListener(holder, 1))
                val dialog = builder.setView(view).create()
                // Stored before show, so a button click can already reach this dialog through the
                // holder.
                holder.dialog = dialog
                // Touches outside the dialog do not close it; only its own views act on it.
                dialog.setCanceledOnTouchOutside(false)
                // The attributes are edited and set back so that the window sizes to its content
                // and sits centred.
                val params = dialog.window!!.attributes
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                params.gravity = Gravity.CENTER
                dialog.window!!.attributes = params
                dialog.show()
                // The state is attached last, after the dialog is showing.
                holder.state = state
            }
        }
    }

    /**
     * Kind is fixed at 3 here, so onClick takes the dialog branch.
     */
    constructor(state: PrivacyDialogState, activity: SplashActivity) {
        kind = 3
        target = state
        owner = activity
    }

    companion object {
        /**
         * Selects the sticker of the clicked row of a sticker list page: it is announced on the
         * event bus and only rows of its type stay selected.
         */
        @JvmStatic
        fun selectSticker(adapter: BaseQuickAdapter<*, *>, position: Int, fragment: StickerListFragment) {
            val items = adapter.data
            // Position must index into adapter.data, and every element is cast to StickerListItem,
            // here and in the loop below.
            val item = items[position] as StickerListItem
            val bus = EventBus.getDefault()
            val event = StickerSelectEvent()
            event.type = item.sticker
            bus.post(event)
            EventBus.getDefault().post(PermissionDeniedEvent())
            // 只保留被点击的贴纸为选中状态
            for (other in items) {
                other as StickerListItem
                // Rows match by sticker, not by position: with rows [A, B, A] and row 0 clicked,
                // rows 0 and 2 end up selected and row 1 is cleared.
                if (other.sticker == item.sticker) {
                    fragment.adapter.selectedSticker = item.sticker
                    other.selected = true
                } else {
                    other.selected = false
                }
                adapter.notifyDataSetChanged()
            }
            // Reported after the rows are updated, with a fixed key and the chosen sticker's name.
            fragment.reportFunction("XuanZeShuiYin", item.sticker.name)
        }
    }
}
