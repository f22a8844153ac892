/*
 * Hosts the image and video tabs in one ViewPager, with images at IMAGE_TAB (0) and videos at 1,
 * and owns one instance of each fragment. initView reads the "isPreViewAlbumVideo" extra to choose
 * the opening tab, gives each fragment its selectionCallback, and binds the toolbar and click
 * proxy. While isMultipleMode is true, multipleShare is shown only on the image tab.
 * getSelectedMedia reads the selected paths from whichever tab is visible.
 */
package com.dorvalia.wmcamera.pages.media

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zenvivel.umlibrary.UMPostUtils
import com.dorvalia.wmcamera.R
import com.dorvalia.wmcamera.base.BaseDataBindingActivity
import com.dorvalia.wmcamera.databinding.ActivityMediaListLayoutBinding
import app.core.TaskHandler
import app.runner.ListState
import app.sticker.ui.ViewClickHandler
import app.gallery.MediaListController

class MediaListActivity : BaseDataBindingActivity<ActivityMediaListLayoutBinding>() {

    /**
     * Created once with the activity and passed to the pager adapter; getImageFragment and
     * getVideoFragment return these same objects.
     */
    private val imageFragment = ListImgFragment()
    private val videoFragment = ListVideoFragment()

    var isLoadingData = false
    var isDelPhoto = false
    @JvmField
    var isMultipleMode = false
    var isDelVideo = false
    /**
     * Set from the intent in initView; true opens the video tab first.
     */
    var openVideoTab = false

    companion object {
        const val IMAGE_TAB = 0

        /**
         * The paths selected in the visible tab; it first clears the selected flags in the view
         * model's items. An empty result still comes back after the toast.
         */
        @JvmStatic
        fun getSelectedMedia(activity: MediaListActivity): ArrayList<String> {
            // currentItem decides which adapter the paths come from, so a value of 1 reads the
            // video adapter.
            val mediaList = if (activity.binding.viewPager.currentItem == IMAGE_TAB) {
                activity.imageFragment.clearSelection()
                activity.imageFragment.mediaAdapter.selectedPaths
            } else {
                activity.videoFragment.clearSelection()
                activity.videoFragment.videoAdapter.selectedPaths
            }
            if (mediaList.isEmpty()) {
                Toast.makeText(activity.applicationContext, "您还没有选择哦", Toast.LENGTH_SHORT).show()
            }
            return mediaList
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_media_list_layout
    }

    override fun initView() {
        if (intent != null) {
            // The safe call yields Boolean?, but intent was checked just above, so the !! does not
            // throw; a missing extra reads as false.
            openVideoTab = intent?.getBooleanExtra("isPreViewAlbumVideo" ,false)!!
        }
        // Insertion order fixes the tab indices: images at IMAGE_TAB, videos at IMAGE_TAB + 1.
        val fragmentList: ArrayList<Fragment> = arrayListOf()
        fragmentList.run {
            add(imageFragment)
            add(videoFragment)
        }
        imageFragment.selectionCallback = ListState(this ,27)
        videoFragment.selectionCallback = TaskHandler(this ,25)
        val pagerAdapter = MyPagerAdapter(supportFragmentManager ,fragmentList)
        binding.run {
            clickProxy = MediaListController(this@MediaListActivity)
            allShotToolbar.setNavigationOnClickListener(ViewClickHandler(this@MediaListActivity ,18))
            viewPager.adapter = pagerAdapter
            // setupWithViewPager builds the tabs from the adapter, which is why the tab titles are
            // set right after it.
            tabs.setupWithViewPager(viewPager)
            tabs.getTabAt(IMAGE_TAB)?.setText(R.string.tab_image)
            tabs.getTabAt(IMAGE_TAB + 1)?.setText(R.string.main_tab_video)
            if(openVideoTab){
                // Jumps without animation. The page listener is added afterwards, so this first
                // selection does not reach onPageSelected.
                viewPager.setCurrentItem(1 ,false)
            }else{
                viewPager.setCurrentItem(IMAGE_TAB ,false)
            }
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Outside multiple mode, the share button's visibility is left unchanged on
                    // page changes.
                    if (isMultipleMode) {
                        if (position == IMAGE_TAB) {
                            binding.multipleShare.visibility = View.VISIBLE
                        } else {
                            binding.multipleShare.visibility = View.GONE
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
        }
    }

    fun getImageFragment(): ListImgFragment = imageFragment

    fun getVideoFragment(): ListVideoFragment = videoFragment

    /**
     * The tabs read the lists from the application's one AppViewModel (BaseApp.appViewModel), so
     * the activity makes none of its own.
     */
    override fun initData() {
    }

    override fun onPause() {
        // The pause is reported before super.onPause, while onResume reports after super.onResume.
        UMPostUtils.onActivityPause(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.onActivityResume(this)
    }
}
