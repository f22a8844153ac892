// Library-internal roles of app.core.Adapter from another version, moved out of Adapter.kt: Glide
// asset/URI fetchers and resource cache provider, InputStream reader, ExoPlayer extractor factory, ID3
// reader, metadata/event no-ops and DRM UUID, Gson constructors, thread pool, Poolable pool, Guava
// multimap, Retrofit Optional converter and callbacks, manifest config, latch result, activity binding,
// timed caches. Nothing in the app uses them; kept out of the build (build/excluded-sources.txt).
// The code is the first commit's, less the app roles that Adapter.kt keeps; only the class header is
// renamed (its code still names Adapter, the class it came from).

package app.core

import android.app.Activity
import android.app.Application
import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri
import android.os.Message
import app.runner.AsyncResult
import app.runner.ConfigListener
import app.runner.ListState
import cache.CacheProvider
import cache.DiskCache
import cache.MemoryCache
import cache.ResourceCache
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.gson.internal.ObjectConstructor
import extractor.ExtractorInputReader
import holder.ActivityHolder
import id3.Id3Decoder
import java.io.EOFException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.ArrayDeque
import java.util.Optional
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import loader.AssetSampler
import loader.DataLoader
import loader.DataSourceListener
import loader.ExtractorInput
import loader.Renderer
import loader.SourceSampler
import loader.StreamListener
import loader.TimedCache
import okhttp3.ResponseBody
import player.PlayerListener
import pool.Poolable
import reader.EndOfStreamException
import reader.ReaderCallback
import reflection.ReflectionUtils
import request.RequestHandler
import session.Events
import session.Source
import strategy.CacheStrategy
import trackselection.TrackSelectionArray
import util.ByteBuffer2
import util.Encoding

/**
 * One object implements many library callback, loader and reader interfaces. The constructor fixes
 * type, and type together with the object kept in target decides which methods do real work. Most
 * interface methods are empty or return fixed values. The working ones cast target to whatever
 * their role needs, so a call made with the wrong kind of target fails with ClassCastException.
 */
class AdapterLibraryRoles(@JvmField var target: Any?, @JvmField val type: Int) :
    ObjectConstructor<Any>, PlayerListener, EventSink, CacheProvider, ConfigListener,
    retrofit2.f, retrofit2.j_2, DataLoader, DataSourceListener,
    StreamListener, com.google.android.exoplayer2.f1_2, ReaderCallback {

    /**
     * Leaves target null and does not store the Boolean, so a role built this way starts empty;
     * getResourceCache, for one, fills target with a DiskCache on first use.
     */
    constructor(type: Int, flag: Boolean) : this(null, type)

    // The type decides what the shared target holds.
    constructor(type: Int) : this(null, type) {
        target = when (type) {
            1 -> {
                val table = Encoding.table
                // Type 1 starts with an empty pool of Poolable objects; recycle casts target back
                // to this deque and adds returned items to it.
                ArrayDeque<Poolable>(0)
            }
            // Type 8 gets an empty list, which getEntries hands back as it is.
            8 -> ArrayList<Any>()
            // Type 9 gets the scratch buffer for readId3Metadata, which reads each 10-byte header
            // into its data array, so the buffer must hold at least 10 bytes.
            9 -> ByteBuffer2(10)
            18 -> {
                HashMap<Any, Any?>().also { HashMap<Any, Any?>() }
            }
            22 -> TimedCache<Any, Any>(500L)
            24 -> Adapter(22)
            else -> {
                // Every type not listed above gets a thread pool, and execute() submits work to
                // it.
                val workQueue = LinkedBlockingQueue<Runnable>()
                target = null
                // Core size is the processor count and the maximum is twice that, so 4 processors
                // give 4 core threads and a limit of 8. Because the LinkedBlockingQueue is
                // unbounded, work beyond the core threads waits in the queue instead of starting
                // extra threads.
                val processors = Runtime.getRuntime().availableProcessors()
                // AbortPolicy makes a rejected task, such as one submitted after shutdown, throw
                // RejectedExecutionException; execute() catches and prints it.
                ThreadPoolExecutor(
                    processors,
                    processors * 2,
                    10L,
                    TimeUnit.SECONDS,
                    workQueue,
                    WorkerThreadFactory(),
                    ThreadPoolExecutor.AbortPolicy()
                )
            }
        }
    }

    /**
     * Keeps only the UUID, as target, under type 15; the Int and the byte array are not stored.
     */
    constructor(uuid: UUID, value: Int, data: ByteArray) : this(uuid, 15)

    override fun A(i: Int, z: Boolean) {}

    /**
     * When response.a reports success, it passes target and response.b to e_2.m. Otherwise it
     * wraps the whole response in n_2 and passes that to e_2.o. Either way target must be a g_2.
     */
    override fun B(call: retrofit2.c_2, response: retrofit2.t0_2) {
        if (response.a.isSuccessful) {
            com.bytedance.pangle.wrapper.e_2.m(
                target as retrofit2.g_2,
                response.b
            )
        } else {
            com.bytedance.pangle.wrapper.e_2.o(target as retrofit2.g_2, retrofit2.n_2(response))
        }
    }

    /**
     * Makes the same call as TaskHandlerLibraryRoles.buildFetcher(AssetManager, String), except
     * that the third argument is 1 here and 0 there.
     */
    override fun createAssetFetcher(manager: AssetManager, s: String): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.k_2(manager, s, 1)
    }

    /**
     * MEMORY_CACHE always maps to the shared MemoryCache.instance. Every other strategy gets one
     * DiskCache, created in target on the first call and returned again afterwards, so target must
     * be null or a ResourceCache beforehand.
     */
    override fun getResourceCache(strategy: CacheStrategy): ResourceCache {
        return if (strategy != CacheStrategy.MEMORY_CACHE)  {
            if (target == null) {
                target = DiskCache()
            }
            target!! as ResourceCache
        } else {
            MemoryCache.instance
        }
    }

    /**
     * A single InputStream.read may return fewer bytes than asked, so this loops on the stream in
     * target until length bytes are read or the stream ends; buffer must be non-null and hold at
     * least length bytes.
     */
    override fun readFully(length: Int, buffer: ByteArray?): Int {
        val j = length
        var i = 0
        var n = 0
        while (i < j) {
            n = (target as InputStream).read(buffer!!, i, j - i)
            if (n == -1) {
                break
            }
            i += n
        }
        // Throws only when the stream ended before any byte arrived. A partial read returns its
        // count: length 10 over a stream with 4 bytes left returns 4. A length of 0 returns 0
        // without reading.
        return if (i == 0 && n == -1) {
            throw EndOfStreamException()
        } else i
    }

    override fun F(metadata: com.google.android.exoplayer2.c1_2) {}

    /**
     * The ExtractorInput is not consulted. Type 21 builds an AssetSampler from the AssetManager in
     * target, type 23 builds a SourceSampler around this object, and any other type passes target,
     * which may be null, to a RequestHandler.
     */
    public override fun createExtractor(a0: ExtractorInput): Renderer? {
        return when (type) {
            21 -> {
                AssetSampler(target as AssetManager, this)
            }
            23 ->  SourceSampler(this)
            else ->  RequestHandler(target as Adapter?)
        }
    }

    /**
     * Type 6 never constructs anything: it throws com.google.gson.i_2 built from target as a
     * String. Every other type needs target to be a no-argument Constructor and calls it
     * reflectively.
     */
    override fun construct(): Any? {
        when (type) {
            6 -> throw com.google.gson.i_2(target as String?)
            else -> {
                val constructor = target as Constructor<*>
                return try {
                    constructor.newInstance()
                } catch (e: InstantiationException) {
                    // Each reflective failure becomes a RuntimeException that names the
                    // constructor through ReflectionUtils.describe, so callers only ever see one
                    // unchecked type.
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionUtils.describe(
                            constructor
                        ) + "' with no args",
                        e
                    )
                } catch (e: InvocationTargetException) {
                    // Passes e.cause rather than e, so the attached cause is the exception the
                    // constructor body itself threw, not the reflective wrapper around it.
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionUtils.describe(
                            constructor
                        ) + "' with no args", e.cause
                    )
                } catch (e: IllegalAccessException) {
                    val helper = ReflectionUtils.helper
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }
        }
    }


    override fun I(z: Boolean) {}

    /**
     * target is the thread pool from the type constructor, or null. With null, nothing runs. A
     * rejection or any other Throwable from execute is printed and swallowed, so the caller is not
     * told the Runnable was dropped.
     */
    fun execute(r: Runnable?) {
        val executor = target as ThreadPoolExecutor?
        try {
            executor?.execute(r)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    fun onEventsChanged(events: Events) {}

    /**
     * target must be a com.google.common.collect.d0_2, or the cast throws ClassCastException.
     */
    fun toMultimap(): com.google.common.collect.x3_2 {
        val delegate = target as com.google.common.collect.d0_2
        val collector = com.google.common.collect.w3_2(2)
        return com.google.common.collect.x3_2(delegate.i(), collector)
    }


    fun getSource(): Source? {
        return target as Source?
    }

    /**
     * Returns the constant g_2.a whatever target holds, so the UUID given to the UUID constructor
     * is not what comes back here.
     */
    fun getUuid(): UUID {
        return com.google.android.exoplayer2.g_2.a
    }


    /**
     * Fixed at 1, as getMaxCount is.
     */
    fun getCount(): Int {
        return 1
    }


    /**
     * Walks the ID3 tags at the start of the input, decodes only the first one, and leaves the
     * reader just past the last tag; target must be the type-9 ByteBuffer2.
     */
    fun readId3Metadata(
        reader: ExtractorInputReader,
        decodeOptions: androidx.camera.core.q_2,
    ): Metadata? {
        val scratchData = target as ByteBuffer2
        var metadata: Metadata? = null
        var totalFramesLength = 0
        while (true) {
            try {
                // An EOFException while reading a 10-byte header means the tags are over, and it
                // ends the loop normally rather than failing.
                reader.readFully(scratchData.data, 0, 10, false)
            } catch (e: EOFException) {
                // Not enough data in the input.
                break
            }
            scratchData.setPosition(0)
            val headerMagic = scratchData.readId3Magic()
            if (headerMagic != 4801587) {
                // The data doesn't match the ID3 header magic.
                break
            }

            scratchData.skip(3)
            // Read framesLength.
            val framesLength = scratchData.readSyncSafeInt()
            // The size in the header excludes the 10-byte header itself, so the whole tag is
            // framesLength + 10; for example, 257 gives a 267-byte tag.
            val id3Size: Int = framesLength + 10
            if (metadata == null) {
                // Save the first metadata.
                val id3Data = ByteArray(id3Size)
                // The header already sits in scratchData, so it is copied to the front and only
                // the frames are read after it, giving the decoder the complete tag.
                System.arraycopy(scratchData.data, 0, id3Data, 0, 10)
                reader.readFully(id3Data, 10, framesLength, false)
                metadata = Id3Decoder(decodeOptions).decode(id3Size, id3Data)
            } else {
                // Later tags are skipped without decoding but still counted in totalFramesLength.
                reader.skipFully(framesLength, false)
            }
            totalFramesLength += id3Size
        }
        // Rewinds to 0 and skips every tag found, so the reader ends right after the tags whatever
        // partial read stopped the loop. Tags of 267 and 110 bytes leave the position at 377; with
        // no tag it stays at 0 and null is returned.
        reader.position = 0
        reader.skipFully(totalFramesLength, false)
        return metadata
    }

    fun onCues(events: Events) {}


    /**
     * Clears histogram and score so the pooled object holds no references, then returns it to the
     * type-1 deque in target. The method locks on this object, and the deque has no size cap.
     */
    @Synchronized
    fun recycle(histogram: Poolable) {
        histogram.histogram = null
        histogram.score = null
        (target as ArrayDeque<Poolable>).offer(histogram)
    }

    override fun getPosition(i: Long): Int {
        return -1
    }

    override fun b(i: Int) {}

    override fun c(
        groups: TrackGroupArray,
        selections: TrackSelectionArray,
    ) {
    }

    /**
     * Delegates to the converter in target and wraps its result with Optional.ofNullable, so a
     * null result becomes Optional.empty() and the returned value is never null.
     */
    override fun convert(o: Any?): Any {
        val body = o as ResponseBody
        return Optional.ofNullable((target as retrofit2.j_2).convert(body))
    }

    /**
     * An entry, if present, becomes the message's obj. JSON objects under keys "184" and "185" are
     * applied to ListState and saved in its prefs under "cache_control" and "parm_control". target
     * must be a ResultHolder whose state is a ListState.
     */
    override fun onManifestConfig(config: ManifestConfig) {
        val msg = Message()
        val context = target as ResultHolder

        try {
            config.entry?.let { entry ->
                msg.obj = ManifestData(entry.data)
            }

            config.json?.optJSONObject("184")?.let { settings ->
                ListState.applyCacheControl(settings)
                PrefsWriter.put(ListState.prefs, "cache_control", settings.toString())
            }

            config.json?.optJSONObject("185")?.let { controlSettings ->
                ListState.applyParamControl(controlSettings)
                PrefsWriter.put(ListState.prefs, "parm_control", controlSettings.toString())
            }
        } catch (th: Throwable) {
            ErrorLogger.logError("ManifestConfig", "run", th)
        } finally {
            // The message is finished and sent in finally, so the handler still gets what = 3
            // after a logged failure, with obj left null if no entry was set. If the ListState
            // holds no handler, nothing is sent.
            msg.what = 3
            val handler = (context.state as ListState).value as com.blankj.utilcode.util.k_2?
            if (handler != null) {
                handler.sendMessage(msg)
            }
        }
    }



    override fun f(list: List<*>) {}

    /**
     * Counts down the CountDownLatch in target once per finished result; waiters are released when
     * the count reaches zero.
     */
    override fun onDone(result: AsyncResult) {
        (target as CountDownLatch).countDown()
    }


    override fun i(z: Boolean) {}

    override fun j() {}

    override fun getOffset(i: Int): Long {
        return 0L
    }

    override fun l(i: Int, z: Boolean) {}

    override fun m(i: Int) {

    }

    /**
     * Big-endian: Kotlin evaluates the left readUnsignedByte first, so the first byte is the high
     * one, and bytes 0x01 then 0x02 give 258. An end of stream on either read throws
     * EndOfStreamException.
     */
    override fun readUnsignedShort(): Int {
        return (readUnsignedByte().toInt() shl 8) or readUnsignedByte().toInt()
    }


    /**
     * Failure path of the same callback as B: forwards target and the Throwable to e_2.n.
     */
    override fun o(call: retrofit2.c_2, e: Throwable) {
        com.bytedance.pangle.wrapper.e_2.n(target as retrofit2.g_2, e)
    }

    override fun onRepeatModeChanged(i: Int) {}


    override fun p(
        reason: Int,
        oldPosition: com.google.android.exoplayer2.h1_2,
        newPosition: com.google.android.exoplayer2.h1_2,
    ) {
    }


    override fun q(playbackParameters: com.google.android.exoplayer2.q0_2) {
    }



    override fun r(z: Boolean) {}

    /**
     * Ignores j and returns the type-8 list in target as the entries for every time.
     */
    override fun getEntries(j: Long): List<*> {
        return target as List<*>
    }

    /**
     * Returns the number of bytes actually skipped, and 0 for a negative count.
     */
    override fun skip(j: Long): Long {
        if (j < 0L) {
            return 0L
        }
        var remaining = j
        while (remaining > 0) {
            val x = (target as InputStream).skip(remaining)
            // InputStream.skip may return 0 before the end, so one read() then probes the stream.
            // A result of -1 ends the loop, and any byte it returns counts as one skipped. With j
            // = 100, skip giving 60 and then 0, and the probe hitting the end, the result is 60.
            if (x > 0) {
                remaining -= x
            } else if ((target as InputStream).read() == -1) { // We reached the end of the stream
                break
            } else {
                remaining--
            }
        }

        return j - remaining
    }

    override fun onItemLoaded(item: ListState) {}

    override fun getMaxCount(): Int {
        return 1
    }

    override fun v(i: Int) {}


    override fun createUriFetcher(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(target as ContentResolver?, uri, 1)
    }

    /**
     * InputStream.read gives 0 to 255, or -1 at the end; -1 becomes EndOfStreamException, and a
     * byte such as 0xFF comes back as 255 rather than as a negative value.
     */
    override fun readUnsignedByte(): Short {
        val i = (target as InputStream?)!!.read()
        if (i == -1) {
            throw EndOfStreamException()
        }
        return i.toShort()
    }

    override fun y(item: com.google.android.exoplayer2.o0_2, i: Int) {}

    companion object {
        @Volatile
        var instance: Adapter? = null
        @Volatile
        var application: Application? = null

        /**
         * Double-checked locking: the volatile field lets the unlocked first check see a fully
         * built Adapter(0), and the second check under the class lock stops two threads from each
         * creating one.
         */
        fun getInstance(): Adapter {
            if (instance == null) {
                synchronized(Adapter::class.java) {
                    if (instance == null) {
                        instance = Adapter(0)
                    }
                }
            }
            return instance!!
        }

        /**
         * Keeps the activity in ActivityHolder.adapter.target through a WeakReference, so the
         * holder does not keep it alive. The same activity leaves the reference untouched. A
         * different activity, or an already collected one, clears the old reference and stores a
         * new one. Any existing target there must already be a WeakReference.
         */
        fun bindActivity(activity: Activity) {
            val target = ActivityHolder.adapter
            if (target.target == null) {
                target.target = WeakReference(activity)
            } else if ((target.target as WeakReference<*>).get() !== activity) {
                (target.target as WeakReference<*>).clear()
                target.target = WeakReference(activity)
            }
        }
    }

}
