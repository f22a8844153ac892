/*
 * Lists the view model's videos in a three-column grid and forwards each tap to
 * selectionCallback.openGallery. The video load is requested before the RecyclerView is
 * configured, and the adapter then takes whatever value the LiveData holds at that moment. An
 * observer attached with this fragment as lifecycle owner takes care of later values. Every view
 * model call is a safe call, so nothing happens if initData has not yet set viewModel.
 */
package com.dorvalia.wmcamera.pages.media

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvalia.wmcamera.R
import com.dorvalia.wmcamera.app.AppViewModel
import com.dorvalia.wmcamera.base.BaseDataBindingFragment
import com.dorvalia.wmcamera.databinding.FragmentVideoLayoutBinding
import app.core.TaskHandler
import util.ListLoadCallback
import app.gallery.FunctionObserver

class ListVideoFragment : BaseDataBindingFragment<FragmentVideoLayoutBinding>() {

    @JvmField
    val videoAdapter = MediaListAdapter()
    var viewModel: AppViewModel? = null
    var isMultipleMode = false
    var selectionCallback: TaskHandler? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_video_layout
    }

    override fun handleBackPressed() {
        requireActivity().finish()
    }

    override fun initView() {
        val spanCount = 3
        val layoutManager = GridLayoutManager(requireContext(), spanCount, RecyclerView.VERTICAL, false)
        // Requests the videos with the fragment's context before the adapter is attached; this is
        // skipped while viewModel is null.
        viewModel?.loadVideos(requireContext())
        binding.videoRecyclerView.apply {
            this.layoutManager = layoutManager
            this.setHasFixedSize(true)
            this.adapter = videoAdapter
        }
        layoutManager.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // A view type of 1 fills a whole row of 3 columns; any other type takes one
                    // column.
                    return if (videoAdapter.getItemViewType(position) == 1) spanCount else 1
                }
            }
        videoAdapter.setOnClickListener { _, data ->
            // 点击选中监听
            selectionCallback?.openGallery(data)
        }
        viewModel?.videos?.observe(this, FunctionObserver(ListLoadCallback(this, 2), 1))
        videoAdapter.setMediaList(viewModel?.videos?.value)
        if (viewModel?.videos?.value.isNullOrEmpty()) {
            // The empty-state layout appears when the video list is null or empty at setup time.
            binding.noLayout.visibility = View.VISIBLE
        }
    }


    fun clearSelection() {
        // Clears the isSelected flag on every item of the current video list, doing nothing when
        // it is null.
        viewModel?.videos?.value?.forEach {
            it.isSelected = false
        }
    }

    override fun initData() {
        viewModel = appViewModel
    }

}
