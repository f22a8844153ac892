/*
 * Plays one local video file, whose path comes in the "path" intent extra, in an ExoPlayer
 * attached to the layout's player view. initView plays the launch path, and onNewIntent sends
 * later paths through the same playVideo. playVideo builds and prepares the player on its first
 * call, and after that only replaces the media item. Lifecycle callbacks pause on onPause, stop on
 * onStop, and detach listeners and release on onDestroy. The player is never rebuilt or prepared
 * again once stopped.
 */
package com.dorvalia.wmcamera.pages.media

import android.content.Intent
import android.net.Uri
import android.opengl.GLSurfaceView

import com.zenvivel.umlibrary.UMPostUtils
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.dorvalia.wmcamera.R
import com.dorvalia.wmcamera.base.BaseDataBindingActivity
import com.dorvalia.wmcamera.databinding.ActivityVideoPlayBinding

import app.core.Adapter

import java.io.File

import app.gallery.PlaybackListener

class VideoPlayActivity : BaseDataBindingActivity<ActivityVideoPlayBinding>() {
    companion object {
        const val DEFAULT_WINDOW_INDEX = 0
    }
    var player: SimpleExoPlayer? = null
    val playerListener = Adapter(this, 28)
    val analyticsListener = PlaybackListener()

    override fun getLayoutId() = R.layout.activity_video_play

    override fun initView() {
        // Throws if the activity was started without a "path" extra.
        val path = intent.getStringExtra("path")!!
        playVideo(path)
        binding.videoPlayBack.setOnClickListener { onBackPressed() }
    }

    override fun initData() {}

    fun playVideo(path: String) {
        // A non-null player means it has already been prepared with listeners attached, so only
        // the media item changes.
        val noPlayer = player == null

        val mediaItem = MediaItem.fromUri(Uri.fromFile(File(path)))
        if (noPlayer) {
            /** 实例化 */
            player = SimpleExoPlayer.Builder(applicationContext).build()
            binding.playVideoView.setPlayer(player)
            val newPlayer = player!!
            newPlayer.addListener(playerListener)
            newPlayer.addAnalyticsListener(analyticsListener)

            // 设置单个媒体项作为播放列表
            newPlayer.setMediaItem(mediaItem)
            // Set before prepare, so playback starts by itself as soon as the media is ready.
            newPlayer.playWhenReady = true
            newPlayer.prepare()
        } else {
            /** 添加资源 */
            // 移除原有的全部媒体项: this file becomes the only item, played from its start. A stopped
            // player is not prepared again, so it stays idle.
            player!!.setMediaItem(mediaItem)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null)
            intent.getStringExtra("path")?.let { playVideo(it) }
    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.INSTANCE.onActivityPause(this)
        (binding.playVideoView.videoSurfaceView as? GLSurfaceView)?.onPause()
        // Only pauses; the media item and position are kept for when the activity returns.
        if (player != null && player!!.playWhenReady) player?.playWhenReady = false
    }

    override fun onStop() {
        super.onStop()
        // 停止播放并清空输出
        player?.stop()
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.INSTANCE.onActivityResume(this)
        (binding.playVideoView.videoSurfaceView as? GLSurfaceView)?.onResume()
    }

    /**
     * Listeners are removed before release, so neither listener gets callbacks from the player
     * being torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.removeListener(playerListener) // 释放监听
        player?.removeAnalyticsListener(analyticsListener)
        // 释放 player
        player?.release()
    }

    override fun onBackPressed() {
        // Set before the back navigation, so RESULT_OK is the result delivered to the caller.
        setResult(RESULT_OK)
        super.onBackPressed()
        finish()
    }
}
