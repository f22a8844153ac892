/*
 * Runs one delayed step on the photo screen, picked by action: resizing the preview, re-enabling
 * the shutter, starting an orientation listener, restoring the saved sticker page and hooking up
 * weather, raising the sticker pager or lowering it back, or opening the video camera. Actions 1,
 * 4 and 6 do the same thing.
 */
package app.takephoto

import android.util.Log
import android.widget.RelativeLayout
import com.blankj.utilcode.util.SizeUtils
import android.view.OrientationEventListener
import com.dorvalia.wmcamera.pages.takephoto.TakePhotoFragment
import prefs.PrefsStore

class TakePhotoRunnable(val fragment: TakePhotoFragment, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                fragment.resizePreviewLayout(false)
            }
            1 -> {
                fragment.shotView.setEnabled(true)
            }
            2 -> {
                fragment.orientationListener =
                    object : OrientationEventListener(fragment.requireContext()) {
                        override fun onOrientationChanged(orientation: Int) {}
                    }
                // The listener's callback is empty, and the listener is enabled only when the
                // device can report orientation.
                if (fragment.orientationListener!!.canDetectOrientation()) {
                    fragment.orientationListener!!.enable()
                } else {
                    fragment.orientationListener!!.disable()
                }
            }
            3 -> {
                // Jumps without animation to the saved index, 0 by default.
                fragment.stickerPager.setCurrentItem(
                    PrefsStore.preferences.value.getInt("select_all_sticker_index", 0),
                    false
                )
                // getViewLifecycleOwner fails without a view, so weather is observed only while
                // the view exists.
                if (fragment.view != null) {
                    fragment.viewModel.weather.observe(fragment.getViewLifecycleOwner(), TakePhotoObserver(fragment, 2))
                }
            }
            4 -> {
                fragment.shotView.setEnabled(true)
            }
            5 -> {
                val params = fragment.stickerPager.getLayoutParams() as RelativeLayout.LayoutParams
                params.bottomMargin = SizeUtils.dp2px(160f)
                fragment.stickerPager.setLayoutParams(params)
            }
            6 -> {
                fragment.shotView.setEnabled(true)
            }
            7 -> {
                // The camera is tied to the activity lifecycle and gets its listener before open
                // is called.
                fragment.videoCameraView.setLifecycleOwner(fragment.requireActivity())
                fragment.videoCameraView.addCameraListener(fragment.videoCameraListener)
                fragment.videoCameraView.open()
            }
            else -> {
                // Every other action resets the pager's bottom margin to 0, undoing action 5's
                // 160dp.
                Log.e("aabb", "onEventStickerListDismiss")
                val params =
                    fragment.stickerPager.getLayoutParams() as RelativeLayout.LayoutParams
                params.bottomMargin = SizeUtils.dp2px(0f)
                fragment.stickerPager.setLayoutParams(params)
                fragment.stickerPager.postInvalidate()
            }
        }
    }

}
