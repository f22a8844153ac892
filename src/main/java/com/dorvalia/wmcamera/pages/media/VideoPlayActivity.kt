package com.dorvalia.wmcamera.pages.media

import android.content.Intent
import android.net.Uri
import android.opengl.GLSurfaceView
import android.util.Log

import com.bumptech.glide.manager.s_2
import com.zenvivel.umlibrary.UMPostUtils
import com.google.android.exoplayer2.c0
import com.google.android.exoplayer2.g0_2
import com.google.android.exoplayer2.g_2
import com.google.android.exoplayer2.h0_2
import com.google.android.exoplayer2.k0_2
import com.google.android.exoplayer2.k_2
import com.google.android.exoplayer2.m1_2
import com.google.android.exoplayer2.o0_2
import com.google.android.exoplayer2.p1_2
import com.google.android.exoplayer2.p_2
import com.google.android.exoplayer2.s1
import com.google.android.exoplayer2.w1_2
import com.dorvalia.wmcamera.R
import com.dorvalia.wmcamera.base.BaseDataBindingActivity
import com.dorvalia.wmcamera.databinding.ActivityVideoPlayBinding

import app.core.v_2

import java.io.File
import java.util.Collections
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

import n2.d_2

import o2.a_2
import o2.y_2

import app.gallery.PlaybackListener

import app.dispatch.u0

class VideoPlayActivity : BaseDataBindingActivity<ActivityVideoPlayBinding>() {
    companion object {
        const val DEFAULT_WINDOW_INDEX = 0
    }
    var player: s1? = null
    val playerListener = v_2(this, 28)
    val analyticsListener = PlaybackListener()

    override fun getLayoutId() = R.layout.activity_video_play

    override fun initView() {
        // The "path" extra is required. Starting without it throws.
        val path = intent.getStringExtra("path")!!
        playVideo(path)
        // The on-screen back control takes the same path as the system back key and returns
        // RESULT_OK.
        binding.videoPlayBack.setOnClickListener { onBackPressed() }
    }

    override fun initData() {}

    /**
     * The first call builds the player and prepares it with this file. Later calls keep the player
     * and replace its whole playlist with this file.
     */
    fun playVideo(path: String) {
        val noVideo = player == null

        val mediaItem = o0_2.a(Uri.fromFile(File(path)))
        if (noVideo) {
            /** 实例化 */
            val builder = p1_2(applicationContext)
            val component = k_2(n2.n_2(), true)
            a_2.i(!builder.q)
            builder.f = component
            a_2.i(!builder.q)
            builder.q = true
            player = s1(builder)
            binding.playVideoView.setPlayer(player)
            val newPlayer = player!!
            newPlayer.m(playerListener)
            newPlayer.g.add(analyticsListener)

            // 设置单个媒体项作为播放列表
            val sources = listOf(mediaItem)
            newPlayer.X()
            val impl = newPlayer.d
            val holders = impl.k
            // This always equals holders.size, so the new item goes after any existing ones.
            val insertIndex = Math.min(Int.MAX_VALUE, holders.size)
            val added = impl.P(sources)
            a_2.f(insertIndex >= 0)
            val oldTimeline = impl.A.a
            impl.t++
            val inserted = impl.O(added, insertIndex)
            val newTimeline = m1_2(holders, impl.x)
            val previousInfo = impl.A
            val contentPosition = impl.t()
            val periodPosition = if (!oldTimeline.p() && !newTimeline.p()) {
                var position = oldTimeline.i(impl.a as w1_2, impl.j, impl.q(), g_2.a(contentPosition))
                val periodUid = position.first
                if (newTimeline.b(periodUid) == -1) {
                    val resolvedUid = g0_2.E(impl.a as w1_2, impl.j, impl.r, impl.s, periodUid, oldTimeline, newTimeline)
                    position = if (resolvedUid != null) {
                        val period = impl.j
                        newTimeline.g(resolvedUid, period)
                        val windowIndex = period.c
                        val window = impl.a as w1_2
                        newTimeline.m(windowIndex, window, 0L)
                        impl.T(newTimeline, windowIndex, g_2.b(window.l))
                    } else {
                        impl.T(newTimeline, -1, -9223372036854775807L)
                    }
                }
                position
            } else {
                val clearedToEmpty = !oldTimeline.p() && newTimeline.p()
                impl.T(
                    newTimeline,
                    if (clearedToEmpty) -1 else impl.S(),
                    if (clearedToEmpty) -9223372036854775807L else contentPosition
                )
            }
            val newInfo = impl.W(previousInfo, newTimeline, periodPosition)
            val order = impl.x
            val handler = impl.g.g
            val update = c0(inserted, order, -1, -9223372036854775807L)
            val message = o2.v_2.b()
            message.a = handler.a.obtainMessage(18, insertIndex, 0, update)
            message.b()
            impl.a0(newInfo, 0, 1, false, false, 5, -9223372036854775807L, -1)
            newPlayer.s(true)
            newPlayer.prepare()
        } else {
            /** 添加资源 */
            val current = player!!
            val sources = listOf(mediaItem)
            current.X()
            val impl = current.d
            val added = impl.P(sources)
            impl.S()
            impl.getCurrentPosition()
            impl.t++
            val holders = impl.k
            if (holders.isNotEmpty()) {
                // 移除原有的全部媒体项并同步调整顺序表
                val size = holders.size
                // Removing from the last index down keeps the indices still to be removed valid.
                for (index in size - 1 downTo 0) {
                    impl.k.removeAt(index)
                }
                val oldOrder = impl.x
                val indices = oldOrder.b
                // Every removed index is dropped from the order, and the remaining non-negative
                // values are shifted down by size. For example, with size 2, [3, 0, 2, 1] becomes
                // [1, 0]. Negative values are kept unchanged. The array length assumes each
                // removed index appears exactly once; when the order has exactly size entries,
                // nothing remains.
                val remaining = IntArray(indices.size - size)
                var removedCount = 0
                for (i in indices.indices) {
                    var value = indices[i]
                    if (value >= 0 && value < size) {
                        removedCount++
                    } else {
                        val target = i - removedCount
                        if (value >= 0) {
                            value -= size
                        }
                        remaining[target] = value
                    }
                }
                impl.x = u0(remaining, Random(oldOrder.a.nextLong()))
            }
            // After the removal the holder list is empty, so inserting at 0 makes this file the
            // only item.
            val inserted = impl.O(added, 0)
            val newTimeline = m1_2(holders, impl.x)
            val isEmpty = newTimeline.p()
            val windowCount = newTimeline.d
            if (!isEmpty && -1 >= windowCount) {
                throw k0_2(newTimeline, -1, -9223372036854775807L)
            }
            val firstIndex = newTimeline.a(impl.s)
            val info = impl.W(impl.A, newTimeline, impl.T(newTimeline, firstIndex, -9223372036854775807L))
            var state = info.e
            if (firstIndex != -1 && state != 1) {
                state = if (!newTimeline.p() && firstIndex < windowCount) 2 else 4
            }
            val newInfo = info.g(state)
            val startPosition = g_2.a(-9223372036854775807L)
            val currentOrder = impl.x
            impl.g.g.a(17, c0(inserted, currentOrder, firstIndex, startPosition)).b()
            impl.a0(
                newInfo, 0, 1, false,
                impl.A.b.a != newInfo.b.a && !impl.A.a.p(),
                4, impl.R(newInfo), -1
            )
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent reuses this activity's player. An intent without "path" leaves playback
        // unchanged.
        if (intent != null)
            intent.getStringExtra("path")?.let { playVideo(it) }
    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.INSTANCE.onActivityPause(this)
        (binding.playVideoView.d as? GLSurfaceView)?.onPause()
        if (player != null && player!!.M()) player?.s(false)
    }

    /**
     * The player object is kept here. It is fully released only in onDestroy.
     */
    override fun onStop() {
        super.onStop()
        // 停止播放并清空输出
        val current = player
        if (current != null) {
            current.X()
            val playWhenReady = current.f()
            current.n.c(1, playWhenReady)
            current.d.Y(null)
            current.E = Collections.emptyList()
        }
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.INSTANCE.onActivityResume(this)
        (binding.playVideoView.d as? GLSurfaceView)?.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both listeners are detached first, so neither receives events produced by the teardown
        // below.
        player?.p(playerListener) // 释放监听
        player?.g?.remove(analyticsListener)
        // 释放 player
        val current = player
        if (current != null) {
            current.X()
            if (y_2.a < 21) {
                val track = current.s
                if (track != null) {
                    track.release()
                    current.s = null
                }
            }
            current.m.c()
            val volumeManager = current.o
            val receiver = volumeManager.h as s_2?
            if (receiver != null) {
                // unregisterReceiver throws if the receiver is not registered. The error is logged
                // and the reference is still cleared, so a later pass does not try again.
                try {
                    volumeManager.b.unregisterReceiver(receiver)
                } catch (e: RuntimeException) {
                    a_2.B(e, "StreamVolumeManager", "Error unregistering stream volume receiver")
                }
                volumeManager.h = null
            }
            val manager = current.n
            manager.c = null
            manager.a()
            val impl = current.d
            val hash = Integer.toHexString(System.identityHashCode(impl))
            val deviceInfo = y_2.e
            // The shared static value is read while holding the lock on that class object.
            val registered = synchronized(h0_2::class.java) { h0_2.b }
            Log.i("ExoPlayerImpl", "Release $hash [ExoPlayerLib/2.14.1] [$deviceInfo] [$registered]")
            if (!impl.g.v()) {
                val pendingEvents = impl.h
                pendingEvents.h(11, p_2(0))
                pendingEvents.g()
            }
            val eventSet = impl.h
            val listenerSet = eventSet.e as CopyOnWriteArraySet<o2.k_2>
            for (holder in listenerSet) {
                holder.d = true
                if (holder.c) {
                    val flags = holder.b.b()
                    (eventSet.d as o2.j_2).a(holder.a, flags)
                }
            }
            listenerSet.clear()
            eventSet.a = true
            // Passing null drops every pending callback and message on this handler.
            impl.e.a.removeCallbacksAndMessages(null)
            val collector = impl.n
            if (collector != null) {
                val dispatchers = impl.p.b.b as CopyOnWriteArrayList<d_2>
                // A copy-on-write list iterates over a snapshot, so removing entries inside the
                // loop does not throw ConcurrentModificationException.
                for (entry in dispatchers) {
                    if (entry.b === collector) {
                        entry.c = true
                        dispatchers.remove(entry)
                    }
                }
            }
            val idleInfo = impl.A.g(1)
            impl.A = idleInfo
            val resetInfo = idleInfo.a(idleInfo.b)
            impl.A = resetInfo
            resetInfo.q = resetInfo.s
            impl.A.r = 0L
            val eventCollector = current.l
            val eventTime = eventCollector.B()
            eventCollector.d.put(1036, eventTime)
            val collectorEvents = eventCollector.e
            val event = p_2(12)
            val handler = collectorEvents.c as o2.v_2
            val message = o2.v_2.b()
            message.a = handler.a.obtainMessage(1, 1036, 0, event)
            message.b()
            current.S()
            val surface = current.u
            // The reference is cleared after release, so this block cannot release the same
            // surface twice.
            if (surface != null) {
                surface.release()
                current.u = null
            }
            current.E = Collections.emptyList()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(RESULT_OK)
        finish()
    }
}
