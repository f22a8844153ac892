/*
 * Routes callbacks from Android views, RxJava, Retrofit and Gson into one object whose integer
 * kind decides which branch runs and what type value must hold. A constructor fixes kind and sets
 * value, and the caller then hands the handler to the matching API: an observer subscription, a
 * click listener, a Retrofit enqueue or a Gson constructor lookup. Only onNext, onError and
 * construct branch on kind. Most other methods cast value with no kind check, so calling one on a
 * handler of another kind throws ClassCastException. The one piece of state shared across callers
 * is the lazily built pool singleton in the companion object.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.adapter.AdapterClickListener
import app.gallery.DismissCallback
import app.sticker.ui.NoopTabConfigurator
import app.sticker.ui.StickerPagerAdapter
import app.sticker.ui.StickerTabListener
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zenvivel.switchmodel.bean.SMResponseData
import com.zenvivel.switchmodel.util.ReadStringPreference
import com.zenvivel.switchmodel.util.WriteStringPreference
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.dorvalia.wmcamera.bean.MediaBean
import com.dorvalia.wmcamera.pages.media.ListVideoFragment
import com.dorvalia.wmcamera.pages.media.MediaListActivity
import com.dorvalia.wmcamera.pages.jalvazo.JalvaZoActivity
import com.dorvalia.wmcamera.pages.takephoto.stickers.select.StickerListFragment
import com.dorvalia.wmcamera.pages.takephoto.stickers.select.StickerSelectFragment
import com.dorvalia.wmcamera.service.fetch_ad_service.FetchAdService
import com.dorvalia.wmcamera.sp.SPManager
import com.dorvalia.wmcamera.util.BabyManager
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.jvm.internal.Ref
import app.map.ListenerHolder
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.EnumSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import listener.DateCallback
import prefs.PrefsStore
import sticker.StickerCategory
import sticker.StickerType

/**
 * One class serves several roles, chosen by kind; value holds the state for that role, so every
 * cast of value is valid only for the kinds that reach it. 2: item clicks of a sticker list page.
 * 3: builds the sticker tabs of a StickerSelectFragment from its sticker list. 7: observes the config
 * request of FetchAdService. 22: the switch-model config cache. 23, 28: hold a value for their owner.
 * 24: reloads the video list after the gallery deleted a video. 25: holds the media list screen and
 * opens the gallery for a clicked video. 29: writes the date picked for the baby's birthday.
 * Library roles: 0 the shared thread pool (getInstance), 26 a big-endian short reader, the Retrofit
 * callback that resumes a coroutine, the EnumSet and no-constructor object constructors, and a
 * per-key listener map (addListener, getItemList).
 */
class TaskHandler : Observer<Any>, OnItemClickListener, DismissCallback, DateCallback, ObjectConstructor<Any?>,
    Callback<Any?> {
    /**
     * Set once by a constructor and never changed; it selects the branch in onNext, onError and
     * construct and tells which type value must hold.
     */
    @JvmField
    val kind: Int

    /**
     * Role state. It stays mutable so getInstance can install the pool after construction, and so
     * loadConfig and saveConfigJson can fill and clear the cached config.
     */
    @JvmField
    var value: Any? = null

    /** The second argument is ignored and value starts as null. */
    constructor(kind: Int, second: Boolean) {
        // value stays null here, which execute treats as no pool and loadConfig treats as no
        // cached config.
        this.kind = kind
    }

    /**
     * Used when the caller already has the object the role acts on, such as a fragment, activity,
     * service, continuation or Type.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * Leaves value non-null for every kind, so null checks on value never fire for handlers built
     * this way.
     */
    constructor(kind: Int) {
        this.kind = kind
        this.value = when (kind) {
            // Kind 15 gets an empty deque. Other kinds get a plain object.
            15 -> ArrayDeque<Any>()
            else -> Any()
        }
    }

    /**
     * Builds the short reader; kind is 26 whatever the caller passes.
     */
    constructor(bytes: ByteArray?, limit: Int) {
        kind = 26
        // wrap starts at position 0, so the readable range is bytes 0 until limit; a 16-byte array
        // with limit 10 exposes only its first 10 bytes. Calling limit through Buffer and casting
        // back works because limit returns the same buffer object.
        this.value = (ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN) as Buffer)
            .limit(limit) as ByteBuffer
    }

    /**
     * Retrofit calls this for every HTTP reply, including error status codes, so the resumed
     * coroutine gets the Response and must check it itself; only transport or conversion failures
     * reach onFailure.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // The kind resumes a suspended coroutine with the response.
        (value as CancellableContinuation<Any?>).resumeWith(Result.success(response))
    }

    /**
     * The exception is rethrown at the coroutine's suspension point.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        (value as CancellableContinuation<Any?>).resumeWith(Result.failure(t))
    }

    /**
     * Gson calls this once per object it builds; kind 5 creates an instance without running any
     * constructor, and every other kind returns an empty EnumSet.
     */
    override fun construct(): Any? {
        when (kind) {
            5 -> {
                val rawType = value as Class<*>
                try {
                    // No constructor or field initializer runs, so fields keep JVM defaults (null,
                    // 0, false) until Gson fills them.
                    return UnsafeAllocator.INSTANCE.newInstance(rawType)
                } catch (e: Exception) {
                    // Wraps any allocation failure, such as for an interface or abstract class, so
                    // the message names the type.
                    throw RuntimeException(
                        "Unable to create instance of " + rawType
                                + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }
            else -> {
                // value is the full declared type of the field, e.g. EnumSet<Color>.
                val type = value as Type
                if (type !is ParameterizedType) {
                    throw JsonIOException("Invalid EnumSet type: " + type.toString())
                }
                // For EnumSet<Color> this is Color. A raw EnumSet is not parameterized and fails
                // the check above, and a type variable as in EnumSet<T> fails the next one.
                val elementType = type.actualTypeArguments[0]
                if (elementType !is Class<*>) {
                    throw JsonIOException("Invalid EnumSet type: " + type.toString())
                }
                // Returns an empty set typed to the enum class; Gson then adds the parsed
                // elements.
                return EnumSet.noneOf(elementType as Class<Nothing>)
            }
        }
    }

    /**
     * Hands the task to the pool that getInstance installed; with value null the runnable is
     * silently dropped.
     */
    fun execute(runnable: Runnable?) {
        val pool = value as ThreadPoolExecutor?
        pool?.execute(runnable)
    }

    /**
     * Reads at an absolute index without moving the position. With limit 10, index 8 gives 10 - 8
     * = 2 and reads bytes 8 and 9 as one big-endian value, while index 9 gives 1 and returns -1.
     */
    fun readShortAt(index: Int): Short {
        val buffer = this.value as ByteBuffer
        return if (buffer.remaining() - index >= 2) buffer.getShort(index) else -1
    }

    fun getItemList(index: Int): List<*>? {
        return try {
            // A value of the wrong type throws ClassCastException here, which the catch turns into
            // null just like a missing key.
            val holder = (value as ConcurrentHashMap<Int, ListenerHolder>).get(index)
            if (holder != null) holder.listeners else null
        } catch (unused: Throwable) {
            null
        }
    }

    /** Kind 2: the click selects the sticker of the row (see [AdapterClickListener.selectSticker]). */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // value must be the StickerListFragment that owns the list page; adapter and position come
        // straight from the click.
        AdapterClickListener.selectSticker(adapter, position, value as StickerListFragment)
    }

    /** Kind 24: a deletion in the gallery marks the result for the caller and reloads the videos. */
    override fun onDismissed(deleted: Boolean) {
        // A dismissal without deletion leaves the activity result and the list untouched.
        if (deleted) {
            val fragment = value as ListVideoFragment
            // The isDelVideo extra rides on RESULT_CANCELED.
            val activityHandler: TaskHandler? = fragment.selectionCallback
            if (activityHandler != null) {
                val activity = activityHandler.value as MediaListActivity
                // The flag is kept on the activity as well as sent in the extra.
                activity.isDelVideo = true
                val intent = Intent()
                intent.putExtra("isDelVideo", activity.isDelVideo)
                activity.setResult(Activity.RESULT_CANCELED, intent)
            }
            val viewModel = fragment.viewModel
            // The reload is skipped when the fragment has no view model; requireContext throws if
            // the fragment is no longer attached.
            if (viewModel != null) {
                // The reload uses the application context so that it does not hold the fragment's
                // activity.
                val applicationContext = fragment.requireContext().applicationContext
                viewModel.loadVideos(applicationContext)
            }
        }
    }

    /** Kind 25: opens the gallery at the clicked video (see [Adapter.onItemClick]). */
    fun openGallery(data: MediaBean) {
        // requireView throws if the video fragment's view has not been created.
        val fragment = (value as MediaListActivity).getVideoFragment()
        // A new kind 4 Adapter is built around the fragment for each click.
        Adapter(fragment, 4).onItemClick(fragment.requireView(), data)
    }

    /** Kind 29: shows the picked birthday in the date format setting. */
    override fun onTimeSelected(millis: Long) {
        // millis is epoch milliseconds; the pattern comes from BabyManager, so changing that
        // pattern changes the text shown.
        val birthday = TimeUtils.millis2String(millis, BabyManager.INSTANCE.dateFormat)
        Log.d("JalvaZoActivity", "accept: " + birthday)
        (value as JalvaZoActivity).stickerSubtitle1.setText(birthday)
    }

    /**
     * The Disposable is not kept, so the subscription cannot be cancelled through this handler.
     */
    override fun onSubscribe(d: Disposable) {
    }

    /**
     * Kind 3 does its work in onNext, and the fetch role stops its service in onNext or onError,
     * so completion needs nothing.
     */
    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        // Kind 3 only logs and leaves the sticker tabs unbuilt; every other kind is treated as the
        // FetchAdService observer.
        when (kind) {
            3 -> {
                Log.d(
                    "StickerSelectFragment",
                    "onError: \u83b7\u53d6\u5168\u90e8\u8d34\u7eb8: " + e.localizedMessage
                )
            }
            else -> {
                // The service stops on failure as it does on an emission, so it ends after the
                // first outcome of the request.
                Log.d("FetchAdService", "onError: " + e.localizedMessage)
                (value as FetchAdService).stopSelf()
            }
        }
    }

    /**
     * The whole branch runs per emission, so a second emission for kind 3 builds a new adapter and
     * attaches another mediator.
     */
    override fun onNext(t: Any) {
        when (kind) {
            3 -> {
                val list = t as List<*>
                val fragment = value as StickerSelectFragment
                val prefs = PrefsStore.preferences.value
                // The saved index picks the element, 0 when nothing is saved; an index past the
                // list's end throws IndexOutOfBoundsException.
                fragment.selectedSticker =
                    list.get(prefs.getInt("select_all_sticker_index", 0)) as StickerType?
                Log.e("StickerSelectFragment", "onNext: " + fragment.selectedSticker.toString())
                val activity: FragmentActivity? = fragment.activity
                val group = fragment.selectedSticker
                val adapter = StickerPagerAdapter(activity)
                val fragments = ArrayList<Fragment>()
                adapter.fragments = fragments
                // The page order here must match the four tab titles set by index below and the
                // saved tab index used for setCurrentItem.
                fragments.add(StickerListFragment.newInstance(StickerCategory.MOOD, group))
                fragments.add(StickerListFragment.newInstance(StickerCategory.BABY, group))
                fragments.add(StickerListFragment.newInstance(StickerCategory.PROJECT, group))
                fragments.add(StickerListFragment.newInstance(StickerCategory.SPORTS, group))
                fragment.tabAdapter = adapter
                // Keeps one page on each side of the current one created, so a neighbouring
                // sticker list is ready before a swipe.
                fragment.viewPager.setOffscreenPageLimit(1)
                fragment.viewPager.setAdapter(fragment.tabAdapter)
                // Restores the saved tab without animation; setAdapter must come first or the
                // pager has no pages to select.
                fragment.viewPager.setCurrentItem(SPManager.INSTANCE.stickerTabs, false)
                val tabLayout: TabLayout = fragment.tabLayout
                val viewPager: ViewPager2 = fragment.viewPager
                val strategy = NoopTabConfigurator()
                // attach creates one tab per adapter page, so the getTabAt calls below find tabs
                // only after this line, and titles are then set by index.
                TabLayoutMediator(tabLayout, viewPager, true, strategy).attach()
                fragment.tabLayout.addOnTabSelectedListener(StickerTabListener(fragment))
                // The !! holds because the adapter was given exactly four pages above.
                fragment.tabLayout.getTabAt(0)!!.setText("\u5fc3\u60c5\u8bb0\u5f55")
                fragment.tabLayout.getTabAt(1)!!.setText("\u5b9d\u5b9d\u8bb0\u5f55")
                fragment.tabLayout.getTabAt(2)!!.setText("\u4e0a\u73ed\u8bb0\u5f55")
                fragment.tabLayout.getTabAt(3)!!.setText("\u8fd0\u52a8\u8bb0\u5f55")
            }
            else -> {
                // The emitted item is ignored; any emission ends the fetch and stops the service.
                Log.d("FetchAdService", "onNext: null")
                (value as FetchAdService).stopSelf()
            }
        }
    }

    /**
     * Clearing value first drops the cached config, so the next loadConfig parses the new JSON;
     * runBlocking keeps the caller's thread waiting until the write returns.
     */
    fun saveConfigJson(context: Context, json: String) {
        value = null
        val appContext = context.applicationContext
        kotlinx.coroutines.runBlocking { WriteStringPreference(appContext, "configJson", json).write() }
    }

    /**
     * A non-null value skips all work, so the cached config stays until saveConfigJson clears it.
     */
    fun loadConfig(context: Context) {
        val config = value as SMResponseData?
        if (config == null) {
            val appContext = context.applicationContext
            val ref = Ref.ObjectRef<String>()
            ref.element = ""
            // runBlocking waits for ReadStringPreference to write into ref, blocking the caller's
            // thread meanwhile.
            kotlinx.coroutines.runBlocking { ReadStringPreference(appContext, ref, "configJson", "").read() }
            val json = ref.element
            // An empty result leaves value null, so every later call reads the preference again.
            if (json.length > 0) {
                try {
                    // A malformed string is caught below and also leaves value null, and Gson
                    // returns null for a JSON null literal.
                    value = Gson().fromJson(json, SMResponseData::class.java)
                } catch (e: Exception) {
                    Log.e("SwitchModel", "jsonData fromJson Exception")
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * holder.lastListener tracks the listener set last for a key. Setting B after A turns the key's
     * list from [A] into [B]. Passing the same listener again returns early. Passing null only
     * removes the old one.
     */
    fun addListener(key: Int, listener: Any?) {
        // With no map, as when value was never set, the call does nothing.
        val holders = value as ConcurrentHashMap<Int, ListenerHolder>?
        if (holders != null) {
            try {
                var holder = holders.get(key)
                if (holder == null) {
                    holder = ListenerHolder()
                    holders.putIfAbsent(key, holder)
                }
                // The comparison is by identity, so an equal but distinct listener object still
                // replaces the old one.
                if (holder.lastListener === listener) return
                val oldListener = holder.lastListener
                if (oldListener != null) {
                    try {
                        // The old listener is removed from the list stored in the map for the key;
                        // a failure there is swallowed so the new listener is still recorded.
                        if (holders.containsKey(key)) {
                            val existing = holders.get(key)
                            if (existing != null) {
                                val listeners =
                                    existing.listeners
                                if (listeners != null && listeners.contains(
                                        oldListener
                                    )
                                ) {
                                    listeners.remove(oldListener)
                                }
                            }
                        }
                    } catch (unused: Throwable) {
                    }
                }
                holder.lastListener = listener
                if (listener != null) {
                    var target = holders.get(key)
                    if (target == null) {
                        target = ListenerHolder()
                        holders.putIfAbsent(key, target)
                    }
                    val listeners =
                        target.listeners
                    // The contains check keeps each listener at most once per key. A holder whose
                    // listeners list is null takes no listener, though lastListener is still
                    // updated.
                    if (listeners != null && !listeners.contains(
                            listener
                        )
                    ) {
                        listeners.add(listener)
                    }
                }
            } catch (unused: Throwable) {
            }
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: TaskHandler? = null

        @JvmStatic
        fun getInstance(): TaskHandler {
            // Double-checked locking: the volatile field lets later calls skip the lock once the
            // pool exists, and the second check inside the lock stops two threads from each
            // building one.
            if (instance == null) {
                synchronized(TaskHandler::class.java) {
                    if (instance == null) {
                        val handler = TaskHandler(0, false)
                        val queue = LinkedBlockingQueue<Runnable>()
                        handler.value = null
                        val availableProcessors = Runtime.getRuntime().availableProcessors()
                        val unit = TimeUnit.SECONDS
                        // With 8 processors the pool has 8 core threads and a maximum of 16.
                        // Because the queue is unbounded, further tasks wait in it rather than
                        // starting threads past the core size. AbortPolicy throws
                        // RejectedExecutionException for a task the pool refuses, such as after
                        // shutdown.
                        handler.value = ThreadPoolExecutor(
                            availableProcessors, availableProcessors * 2, 1L, unit, queue,
                            ThreadPoolExecutor.AbortPolicy()
                        )
                        // The handler is published only after value holds the pool, so no thread
                        // sees the singleton without its pool.
                        instance = handler
                    }
                }
            }
            return instance!!
        }

    }
}
