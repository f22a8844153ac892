// Library-internal roles of app.runner.TaskRunnable from another version, moved out of TaskRunnable.kt:
// kinds 0-4, 6-18, 21, 23 (toasts, Camera1, CameraView engine, GL renderer, AMap, ExoPlayer, persistent
// log caches, reporters). Nothing in the app uses them; kept out of the build (build/excluded-sources.txt).
// The code is the first commit's, less the kinds that TaskRunnable.kt keeps (5, 19, 20, 22 and the
// default); only the class header is renamed.

package app.runner

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat
import app.action.ActionChain
import app.cache.CleanupReference
import app.camera.CameraController
import app.camera.CameraHolder
import app.camera.CameraSession
import app.camera.FocusController
import app.camera.engine.CameraCallbacks
import app.camera.preview.PreviewScaler
import app.camera.preview.PreviewState
import app.camera.preview.RendererHolder
import app.core.Base64Encoder
import app.core.CacheEntry
import app.core.CacheSizeComparator
import app.core.Encryptor
import app.core.ErrorLogger
import app.core.GlobalState
import app.core.LogBuffer
import app.core.LogFileWriter
import app.core.LogRecord
import app.core.Logger2
import app.core.MultiTask
import app.core.NearbySearchTask
import app.core.PersistentCache
import app.core.ReportHolder
import app.core.UpdateTask
import app.dispatch.MediaPlayerHolder
import app.event.GestureEvent
import app.holder.ResourcePair
import app.map.MapLifecycleWrapper
import app.media.MediaResource
import app.meter.ZoomAction
import app.size.AspectRatio
import app.camera.preview.ActionRunnable
import app.camera.preview.ToastStrategy
import app.task.ComponentHolder
import app.task.PendingTask
import com.amap.api.services.core.AMapException
import com.blankj.utilcode.R
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.g0_2
import com.blankj.utilcode.util.h0_2
import com.blankj.utilcode.util.i0_2
import com.blankj.utilcode.util.v_2
import com.bumptech.glide.s_2
import com.google.android.exoplayer2.w0_2
import java.io.UnsupportedEncodingException
import java.lang.ref.ReferenceQueue
import java.util.ArrayDeque
import java.util.Collections

/** Runnable that runs one of several small tasks on [payload], chosen by [kind]. */
class TaskRunnableLibraryRoles : Runnable {
    /**
     * Selects the branch that run takes; a kind with no branch below makes run do nothing.
     */
    @JvmField val kind: Int
    /**
     * Each branch casts this to the type it expects, so a payload of another type fails with
     * ClassCastException when run is called.
     */
    @JvmField val payload: Any?
    constructor(payload: Any?, kind: Int) { this.payload = payload; this.kind = kind }
    /**
     * Kind 1, the toast branch, with the text as its payload.
     */
    constructor(text: CharSequence?) : this(text, 1) { ToastUtils.b }
    /**
     * Kind 17, with the controller as payload; run re-applies the location through
     * CameraController.applyLocation.
     */
    constructor(controller: CameraController?, location: Location?) : this(controller, 17)
    override fun run() { when (kind) {
        // Kind 1: any toast strategy still held in ToastUtils.c is cancelled and cleared before a
        // new one is picked, so at most one is held at a time.
        1 -> { ToastUtils.c?.let { it.cancel(); ToastUtils.c = null }; val b = ToastUtils.b
            val strategy: ToastStrategy
            val newConfig = NotificationManagerCompat.from(v_2.h()).areNotificationsEnabled()
            // With notifications enabled, h0_2 is used below API 23, or when overlays cannot be
            // drawn; otherwise i0_2 with a TYPE_TOAST layout is used below API 25, and g0_2 from
            // API 25 on. For example, notifications enabled on API 22 gives h0_2, and
            // notifications disabled on API 24 gives i0_2.
            if (newConfig && Build.VERSION.SDK_INT < 23) strategy = h0_2(b)
            else if (newConfig && !Settings.canDrawOverlays(v_2.h())) strategy = h0_2(b)
            else if (Build.VERSION.SDK_INT < 25) strategy = i0_2(b).apply { e = WindowManager.LayoutParams().apply { type = WindowManager.LayoutParams.TYPE_TOAST } }
            else {
                if (Settings.canDrawOverlays(v_2.h())) {
                    if (Build.VERSION.SDK_INT >= 26) { Toast(v_2.h()); WindowManager.LayoutParams().type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY }
                    else { Toast(v_2.h()); WindowManager.LayoutParams().type = WindowManager.LayoutParams.TYPE_PHONE }
                }
                strategy = g0_2(b)
            }
            // Stored before the view is built, because the show call at the end reads the strategy
            // back from here.
            ToastUtils.c = strategy
            run { val toastUtils = strategy.toastUtils as ToastUtils; val message = payload as CharSequence?; val icons = toastUtils.a
                var view: View? = null
                // A custom view is inflated only when at least one of the four icon slots is set.
                if (false || icons[0] != null || icons[1] != null || icons[2] != null || icons[3] != null) {
                    val inflated = (v_2.h().getSystemService("layout_inflater") as LayoutInflater).inflate(R.layout.utils_toast_view, null)
                    view = inflated
                    val messageView = inflated.findViewById<TextView>(android.R.id.message)
                    if (false) {
                        (inflated.background.mutate() as GradientDrawable).setColor(Color.parseColor("#BB000000")); messageView.setTextColor(Color.WHITE)
                    }
                    messageView.text = message
                    // Slots 0 to 3 go to the left, top, right and bottom icon views, each made
                    // visible only when its slot is set.
                    icons[0]?.let { val iconView = inflated.findViewById<View>(R.id.utvLeftIconView); ViewCompat.setBackground(iconView, it); iconView.visibility = View.VISIBLE }
                    icons[1]?.let { val iconView = inflated.findViewById<View>(R.id.utvTopIconView); ViewCompat.setBackground(iconView, it); iconView.visibility = View.VISIBLE }
                    icons[2]?.let { val iconView = inflated.findViewById<View>(R.id.utvRightIconView); ViewCompat.setBackground(iconView, it); iconView.visibility = View.VISIBLE }
                    icons[3]?.let { val iconView = inflated.findViewById<View>(R.id.utvBottomIconView); ViewCompat.setBackground(iconView, it); iconView.visibility = View.VISIBLE }
                }
                // A custom view replaces the toast's own view, and the strategy keeps it as
                // toastView.
                if (view != null) { strategy.toastView = view; (strategy.toast as Toast).setView(view) }
                else {
                    val current = (strategy.toast as Toast).view
                    strategy.toastView = current
                    // Inflated when the toast has no view, or its view has no
                    // android.R.id.message, so the text can still be set on the next lines.
                    if (current == null || current.findViewById<View>(android.R.id.message) == null) {
                        val inflated = (v_2.h().getSystemService("layout_inflater") as LayoutInflater).inflate(R.layout.utils_toast_view, null)
                        strategy.toastView = inflated; (strategy.toast as Toast).setView(inflated) }
                    (strategy.toastView as View).findViewById<TextView>(android.R.id.message).text = message
                }
            }
            ToastUtils.c!!.show() }
        // Kind 17: the parameters are read, changed by applyLocation and written back, because
        // changes to the read parameters take no effect until they are set on the camera again.
        17 -> { val cc = payload as CameraController; val np = cc.camera.parameters
            cc.applyLocation(np); cc.camera.parameters = np }
        // Kind 23: under holder.lock, and only if nothing is already scheduled, the first task in
        // deque order whose timeout has passed is taken and scheduled is set. With now 1000 and
        // timeouts 1200, 900, 800, the task at 900 is chosen.
        23 -> { val holder = payload as ComponentHolder; var expired: PendingTask? = null
                    synchronized(holder.lock) { val scheduled = holder.scheduled
                    if (!scheduled) { val now = System.currentTimeMillis(); for (t in holder.tasks as ArrayDeque<PendingTask>) if (t.timeout <= now) { expired = t; break }; if (expired != null) holder.scheduled = true }
                }
            // Posted outside the lock; scheduled stays true, so later runs pick no further task
            // until it is cleared elsewhere.
            if (expired != null) { val h = payload as ComponentHolder
                val handler = h.owner.engine.handler
                handler.d(MultiTask(h, 6, expired!!, handler)) } }
        4 -> (payload as s_2).also { it.c.b(it) }
        // Kinds 3 and 2 cancel the payload, which is of the classes that kind 1 picks its strategy
        // from.
        3 -> (payload as i0_2).cancel()
        2 -> (payload as g0_2).cancel()
        // Kind 13 notifies each wrapper while holding the list's monitor; a throwable is printed
        // and ends the loop early.
        13 -> run { try { synchronized(payload as List<*>) { for (i in (payload as List<*>).indices) ((payload as List<*>)[i] as MapLifecycleWrapper).notifyChanged() } }
        catch (exception: Throwable) { exception.printStackTrace(); GlobalState.registry }
            }
        // Kind 0 completes the pending callback under the holder's lock; when no callback is set,
        // nothing happens.
        0 -> synchronized((payload as CallbackHolder).lock) {
            val callback: PendingCallback? = (payload as CallbackHolder).callback as PendingCallback?
            callback?.onComplete()
        }
        // Kind 12 runs the attached UpdateTask if there is one; an exception is printed, not
        // rethrown.
        12 -> try { val task: UpdateTask? = (payload as ResourcePair).attachment as UpdateTask?; task?.execute() } catch (e: Exception) { e.printStackTrace() }
        18 -> { val event = (payload as CameraHolder).event as GestureEvent; val ss = event.target as CameraSession
            // Kind 18 starts a chain on the session: ActionRunnable kind 2 first, then ZoomAction
            // kind 1.
            ActionChain(listOf(ActionRunnable(ss, 2), ZoomAction(1))).start(ss) }
        // Kind 15 reports a focus end with success false at the gesture's point.
        15 -> { (payload as GestureEvent).let { ((it.target as CameraController).callback as CameraCallbacks).dispatchFocusEnd(it.gesture as com.otaliastudios.cameraview.gesture.a_2, false, it.point as PointF) } }
        // Kind 6 clears the frame listener before releasing the surface texture, and nulls both
        // fields, so a second run releases nothing again.
        6 -> with((payload as RendererHolder).target) { renderer.surfaceTexture?.also { it.setOnFrameAvailableListener(null); it.release(); renderer.surfaceTexture = null }; renderer.glSurface?.also { it.b(); renderer.glSurface = null } }
        // Kind 10 saves the cache only while it is enabled and dirty, then schedules itself again
        // in 60 seconds, even when nothing was written.
        10 -> run { val h = payload as PersistentCache
            if (h.enabled) {
                if (h.dirty) {
                    val map = h.cacheMap
                    // Expiry and trimming both happen only when maxSize is above zero.
                    if (h.maxSize() > 0) {
                        map.size
                        // drop entries older than the expiry time
                        if (h.expireMillis() > 0) {
                            // Entry times are compared with elapsedRealtime, so they must be
                            // stored on that clock.
                            val now = SystemClock.elapsedRealtime()
                            val iterator = map.entries.iterator()
                            while (iterator.hasNext()) {
                                if (now - (map[iterator.next().key] as CacheEntry).time > h.expireMillis()) iterator.remove()
                            }
                        }
                        // Keys are sorted by CacheSizeComparator and those from index maxSize on
                        // are removed. With maxSize 3 and 5 keys, keys[3] and keys[4] are dropped.
                        if (map.size > h.maxSize()) { val keys = ArrayList(map.keys)
                            Collections.sort(keys, CacheSizeComparator(h))
                            for (i in h.maxSize().toInt() until keys.size) map.remove(keys[i]) }
                    }
                    // Each entry becomes the line "key,data,extra,time"; its UTF-8 bytes are
                    // encrypted with h.key, Base64-encoded and ended with a newline. An entry
                    // whose encoding fails is skipped.
                    val sb = StringBuilder(); for (mapEntry in map.entries) { val entry = mapEntry.value as CacheEntry; val line = (mapEntry.key as String) + "," + entry.data + "," + entry.extra + "," + entry.time
                        try { sb.append(Base64Encoder.encode(Encryptor.encrypt(line.toByteArray(charset("UTF-8")), h.key)) + "\n") } catch (ex: UnsupportedEncodingException) { ex.printStackTrace() } }
                    // The file is written only when at least one line was built, but dirty is
                    // cleared either way.
                    val lines = sb.toString(); if (!TextUtils.isEmpty(lines)) LogFileWriter.write(h.path, lines); h.dirty = false
                }
                h.handler?.postDelayed(h.saveTask, 60000L)
            } }
        // Kind 11 writes the buffer in the same encrypted-line format as kind 10, and schedules
        // itself again every 60 seconds until the buffer is closed.
        11 -> run { val h = payload as LogBuffer
            if (!h.closed) { if (h.dirty) {
                val sb = StringBuilder(); for (r in h.records) try { sb.append(Base64Encoder.encode(Encryptor.encrypt((r as LogRecord).toLine().toByteArray(charset("UTF-8")), h.key)) + "\n") } catch (ex: UnsupportedEncodingException) { ex.printStackTrace() }
                val lines = sb.toString(); if (!TextUtils.isEmpty(lines)) LogFileWriter.write(h.path, lines)
                h.dirty = false }
            h.handler?.postDelayed(h.saveTask, 60000L) } }
        // Kind 9 runs only when both context and collector are set; pending events are flushed
        // first, and any throwable is logged instead of being thrown.
        9 -> try { with(payload as ReportHolder) {
            if (context != null) { val reporter = collector
                if (reporter != null) {
                    val saveFlag = reporter.pending; val event = reporter.events
                    if (saveFlag) reporter.flush(true)
                    io.reactivex.rxjava3.internal.operators.observable.h_2.p(event)
                } } } } catch (throwable: Throwable) {
                ErrorLogger.log("cl", "upwr", throwable)
            }
        // Kind 21: remove() blocks until a reference is enqueued, then the reference is handed to
        // p.f.
        21 -> { val p = payload as w0_2
                    while (true) try { val ref = (p.d as ReferenceQueue<*>).remove() as CleanupReference; p.f(ref) }
                    catch (ie: InterruptedException) { Thread.currentThread().interrupt() } }
        7 -> run { val h = payload as PreviewState
            // Skipped while any input or output dimension is still zero.
            if (h.outputHeight != 0 && h.outputWidth != 0 && h.inputHeight != 0 && h.inputWidth != 0) {
                // scale the view along one axis so the stream keeps its aspect ratio
                val inputRatio = AspectRatio.of(h.inputWidth, h.inputHeight)
                val outputRatio = AspectRatio.of(h.outputWidth, h.outputHeight)
                var sx = 1f; var sy = 1f
                // Only one axis is scaled, by the ratio of the two ratios. With an input ratio of
                // 1.5 and an output ratio of 1.2, sy is 1.25 and sx stays 1.
                if (inputRatio.ratio() >= outputRatio.ratio()) sy = inputRatio.ratio() / outputRatio.ratio()
                else sx = outputRatio.ratio() / inputRatio.ratio()
                val tv = h.view as TextureView
                tv.scaleX = sx; tv.scaleY = sy
                // Scaling of up to 2% does not count as cropping.
                h.cropping = sx > 1.02f || sy > 1.02f
                PreviewScaler.LOG.log(1, "crop:", "applied scaleX=", sx)
                PreviewScaler.LOG.log(1, "crop:", "applied scaleY=", sy) } }
        // Kind 14 resets each renderer and releases its session with its event dispatcher, then
        // releases the shared media resource and clears the attachment.
        14 -> run { val r = payload as MediaPlayerHolder
            for (p in r.renderers) { p.reset(true)
                val session = p.session
                if (session != null) { session.release(p.eventDispatcher); p.session = null; p.sessionFormat = null } }
            val resources = r.resources
            val resource = resources.resource as MediaResource?
            if (resource != null) { resource.release(); resources.resource = null }
            resources.attachment = null }
        // Kind 16 cancels autofocus, clears focus and metering areas only where the device
        // supports them, applies the default focus and writes the parameters back.
        16 -> with(payload as FocusController) { (event.target as CameraController).camera.cancelAutoFocus()
                        run { val np = (event.target as CameraController).camera.parameters
                        val maxAF = np.maxNumFocusAreas; val maxAE = np.maxNumMeteringAreas
                        if (maxAF > 0) np.focusAreas = null
                        if (maxAE > 0) np.meteringAreas = null
                        (event.target as CameraController).applyDefaultFocus(np); (event.target as CameraController).camera.parameters = np } }
        // Kind 8 tags the message with arg1 8 and the listeners; what is 1000 on success or the
        // AMapException's error code, and the message is sent in either case.
        8 -> run { val task = payload as NearbySearchTask; val message = task.handler.obtainMessage()
            message.arg1 = 8; message.obj = task.listeners
            try { NearbySearchTask.clearUserInfo(task); message.what = 1000 }
            catch (e: AMapException) { message.what = e.errorCode; Logger2.logError("NearbySearch", "clearUserInfoAsyn", e) }
            finally { task.handler?.sendMessage(message) } }
    } }
}
