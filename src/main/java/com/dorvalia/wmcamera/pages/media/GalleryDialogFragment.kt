/*
 * Shows a full-screen pager over a list of media items, lets the user share or delete the item on
 * screen, and reports on dismiss whether anything was deleted. showGallery must run after
 * onViewCreated, because it writes titleText and viewPager, which are lateinit fields set there.
 * It also hands the same list object to the pager adapter, so removals here change the adapter's
 * data directly. The page listener keeps position in step with the pager, and share and delete
 * both act on list[position]. Below Android Q, deletion goes through AlbumUtil at once; from Q on,
 * DeleteRequestUtil gets deleteLauncher, and the list is only updated when that launch returns
 * RESULT_OK.
 */
package com.dorvalia.wmcamera.pages.media

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.zenvivel.umlibrary.UMPostUtils
import com.dorvalia.wmcamera.R
import com.dorvalia.wmcamera.bean.MediaBean
import com.dorvalia.wmcamera.view.NoScrollViewPager
import java.io.File
import app.gallery.DismissCallback

/**
 * 自定义Gallery
 */
class GalleryDialogFragment : DialogFragment() {

    // 系统删除确认返回后更新列表
    val deleteLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK removes the item; any other result code leaves the list, title and
            // pager as they were.
            deleteCurrentImage()
        }
    }

    /**
     * Index into list of the page on screen; it is set by showGallery and by the page listener,
     * and it stays the same index after a deletion so the next item moves into it.
     */
    var position = 0
    /**
     * Item count shown after the slash in the title; it is refreshed in showGallery and after each
     * in-list deletion.
     */
    private var total = 0
    /**
     * Passed to the DismissCallback in onDismiss; it becomes true once a deletion succeeds.
     */
    private var deleted = false
    private var listener: DismissCallback? = null
    /**
     * When true, a deletion closes the dialog instead of moving on to the next item.
     */
    var singleMode = false
    /**
     * After showGallery this is the same object as pagerAdapter.mediaList; reading it earlier
     * throws because it is lateinit.
     */
    lateinit var list: ArrayList<MediaBean>
    private val pagerAdapter = GalleryPagerAdapter()
    lateinit var viewPager: NoScrollViewPager
    private lateinit var shareText: TextView
    private lateinit var deleteText: TextView
    lateinit var titleText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_fragment_gallery_layout, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Each dismiss() call in this class ends here, whether from the toolbar, a single-mode
        // delete or an emptied list, so a set listener learns whether the caller's list changed.
        listener?.onDismissed(deleted)
    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.onFragmentPause(requireContext(), "GalleryDialogFragment")
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.onFragmentResume(requireContext(), "GalleryDialogFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the dialog window fill the screen with the given animation; the dialog!! and
        // window!! calls throw if the fragment is not being shown as a dialog.
        var params = dialog!!.window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.CENTER
        params.windowAnimations = R.style.DialogAnimStyle
        dialog!!.window!!.attributes = params

        view.findViewById<Toolbar>(R.id.gallery_toolbar)!!.setNavigationOnClickListener {
            dismiss()
        }
        shareText = view.findViewById(R.id.share_text)!!
        deleteText = view.findViewById(R.id.delete_text)!!
        titleText = view.findViewById(R.id.gallery_title)!!
        viewPager = view.findViewById(R.id.gallery_viewPager)!!
        viewPager.setCanScroll(true)
        shareText.setOnClickListener {
            // Shares the current file through FileProvider. The authority must match the provider
            // declared as packageName + ".fileprovider", and the read grant lets the chosen app
            // open the uri.
            val intent = Intent(Intent.ACTION_SEND)
            // The MIME type follows the item's isVideo flag, so the chooser offers apps for that
            // kind of file.
            intent.setType(if (list[position].isVideo) "video/*" else "image/*")
            intent.putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(
                    requireContext(),
                    requireContext().packageName + ".fileprovider",
                    File(list[position].path)
                )
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(intent, "分享"))
        }
        deleteText.setOnClickListener {
            // Single mode closes the dialog after deleting, while the other branch keeps it open
            // and shows the next item.
            if (singleMode) {
                // 删除相册数据库和源文件
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // Below Q the album delete runs here and reports success directly; on failure
                    // nothing changes and no toast appears. This branch dismisses without removing
                    // the item from list.
                    if (AlbumUtil.deleteTargetFromAlbum(this.requireContext(), list[position])) {
                        deleted = true
                        dismiss()
                        val toast = Toast.makeText(requireContext(), "已删除", Toast.LENGTH_SHORT)
                        toast.setGravity(Gravity.BOTTOM, 0, 300)
                        toast.show()
                    }
                } else {
                    // From Q on, the outcome arrives through deleteLauncher, whose RESULT_OK calls
                    // deleteCurrentImage, and that method checks singleMode itself.
                    DeleteRequestUtil.deleteImgFile(requireContext(), true, deleteLauncher, list[position])
                }
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (AlbumUtil.deleteTargetFromAlbum(this.requireContext(), list[position])) {
                        deleted = true
                        deleteCurrentImage()
                    }
                } else {
                    DeleteRequestUtil.deleteImgFile(requireContext(), false, deleteLauncher, list[position])
                }
            }
        }
        // Until showGallery sets mediaList the adapter reports zero pages; showGallery sets
        // currentItem again once the data is in.
        viewPager.adapter = pagerAdapter
        viewPager.currentItem = position
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The parameter shadows the field, so the qualified name is needed to store it;
                // for example, selecting index 2 of 5 items gives the title "3/5".
                this@GalleryDialogFragment.position = position
                titleText.text = "${this@GalleryDialogFragment.position + 1}/$total"
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    fun deleteCurrentImage() {
        // Removes the item from the list shared with the adapter. position is left unchanged, so
        // with 5 items at index 2 the title becomes "3/4" and the item formerly at index 3 is
        // shown.
        list.removeAt(position)
        deleted = true
        if (singleMode) {
            dismiss()
            val toast = Toast.makeText(requireContext(), "已删除", Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.BOTTOM, 0, 300)
            toast.show()
        } else {
            if (list.size > 0) {
                total = list.size
                titleText.text = "${this.position + 1}/$total"
                // Starts the adapter's counted POSITION_NONE refresh so the pages it holds are
                // rebuilt from the shortened list.
                pagerAdapter.notifyDataSetChanged()
            } else {
                // 没有图片关闭预览
                dismiss()
                // The toast uses the application context because it is shown after dismiss() has
                // been called on this fragment.
                Toast.makeText(requireContext().applicationContext, "已没有图片了", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 显示预览
     * @param position 起始预览图片
     * @param list 预览图片列表
     */
    fun showGallery(position: Int, list: ArrayList<MediaBean>, listener: DismissCallback) {
        // Can be called again with a new list; the title, adapter data and current page are all
        // reset from the arguments.
        this.listener = listener
        this.position = position
        this.list = list
        total = this.list.size
        titleText.text = "${this.position + 1}/$total"
        pagerAdapter.mediaList = this.list
        pagerAdapter.notifyDataSetChanged()
        viewPager.currentItem = this.position
    }
}
