package app.core

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import captions.CueSource
import com.amap.api.col.jmsl.ab
import com.amap.api.col.jmsl.bu
import com.bumptech.glide.load.data.DataFetcher
import com.zenvivel.switchmodel.bean.SMResponseData
import com.zenvivel.switchmodel.util.ReadStringPreference
import com.zenvivel.switchmodel.util.WriteStringPreference
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.dorvalia.wmcamera.app.AppViewModel
import com.dorvalia.wmcamera.pages.media.ListVideoFragment
import com.dorvalia.wmcamera.pages.media.MediaListActivity
import com.dorvalia.wmcamera.pages.jalvazo.JalvaZoActivity
import com.dorvalia.wmcamera.pages.takephoto.stickers.select.StickerListFragment
import com.dorvalia.wmcamera.pages.takephoto.stickers.select.StickerSelectFragment
import com.dorvalia.wmcamera.service.fetch_ad_service.FetchAdService
import completion.CompletionObserver
import dialogs.DeleteCallback
import disposal.DisposeHandle
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.URLEncoder
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.PublicKey
import java.security.SecureRandom
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.EnumSet
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import jsonstream.JsonTokenKind
import jsonstream.JsonTokenReader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import app.map2.ListenerHolder
import app.runner.ListState
import modelloading.AssetFetcherSource
import modelloading.Loader
import modelloading.LoaderFactory
import modelloading.LoaderRegistry
import modelloading.PackagedLoader
import modelloading.UriContentLoader
import modelloading.UriFetcherSource
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import picker.TimeSelectListener
import playback.MediaEntry
import pooling.PooledEntry
import reactive.StreamObserver
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import settings.DateSettings
import settings.StickerSettings
import sticker.StickerCategory
import stickermodel.StickerGroup
import app.sticker.ui.StickerPagerAdapter
import stickerpager.StickerTabSelectedListener
import stickerpager.StickerTabStrategy
import tabstate.StickerTabState

/**
 * One class serves many unrelated roles, chosen by kind. Value holds the state for that role, so
 * every cast of value is valid only for the kinds that reach it.
 */
class TaskHandler : DeleteCallback, StreamObserver<Any?>, ObjectConstructor<Any?>, TimeSelectListener,
    Converter<ResponseBody, Any?>, Callback<Any?>, LoaderFactory<Any?, Any?>, AssetFetcherSource<Any?>,
    UriFetcherSource<Any?>, CueSource, CompletionObserver {
    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    /**
     * The second argument is ignored and value starts as null. getInstance relies on this before
     * it stores the thread pool.
     */
    constructor(kind: Int, second: Boolean) {
        this.kind = kind;
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    constructor(kind: Int) {
        this.kind = kind
        this.value = when (kind) {
            // The kind 15 deque is the pool that acquire and recycle share. Other kinds get a
            // plain object.
            15 -> ArrayDeque<Any>()
            else -> Any()
        }
    }

    constructor(bytes: ByteArray?, limit: Int) {
        kind = 26
        // The buffer reads big-endian. Bytes 0x01 0x02 read as the short 258. The limit caps what
        // readShortAt can reach.
        this.value = (ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN) as Buffer)
            .limit(limit) as ByteBuffer
    }

    constructor(gson: Gson?, adapter: TypeAdapter<*>?) {
        kind = 9
        this.value = adapter
    }

    private fun reset() {
    }

    private fun release() {
    }

    private fun attachObserver(handle: DisposeHandle) {
    }

    private fun detachObserver(handle: DisposeHandle) {
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            // Kind 17 forwards the response. Every other kind resumes a suspended coroutine with
            // it.
            17 -> com.bytedance.pangle.wrapper.e_2.p(value as retrofit2.g_2, response)
            else -> (value as CancellableContinuation<Any?>).resumeWith(Result.success(response))
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (kind) {
            17 -> com.bytedance.pangle.wrapper.e_2.n(value as retrofit2.g_2, t)
            else -> (value as CancellableContinuation<Any?>).resumeWith(Result.failure(t))
        }
    }

    override fun buildFetcher(manager: AssetManager, path: String): DataFetcher<Any?> {
        return com.bumptech.glide.load.data.k_2(manager, path, 0)
    }

    override fun build(registry: LoaderRegistry): Loader<Any?, Any?> {
        when (kind) {
            19 -> {
                val assets = value as AssetManager
                // Kind 19 passes this as the fetcher source, so fetches go through
                // buildFetcher(AssetManager, String).
                return PackagedLoader(assets, this)
            }
            20 -> {
                // Kind 20 builds nothing itself. It wraps whatever the registry supplies for Uri
                // to AssetFileDescriptor.
                val loader = registry.build(Uri::class.java, AssetFileDescriptor::class.java)
                val resources = value as Resources
                return PackagedLoader(resources, loader)
            }
            else -> return UriContentLoader(this)
        }
    }

    override fun construct(): Any? {
        when (kind) {
            5 -> {
                val rawType = value as Class<*>
                try {
                    // This allocates without running any constructor. Fields keep their JVM
                    // defaults and initializers are skipped.
                    return UnsafeAllocator.INSTANCE.newInstance(rawType)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of " + rawType
                                + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }
            else -> {
                val type = value as Type
                if (type !is ParameterizedType) {
                    throw JsonIOException("Invalid EnumSet type: " + type.toString())
                }
                // Only the first type argument is read. For EnumSet<Color> it gives Color.class
                // and an empty set. A wildcard or a type variable is rejected.
                val elementType = type.actualTypeArguments[0]
                if (elementType !is Class<*>) {
                    throw JsonIOException("Invalid EnumSet type: " + type.toString())
                }
                return EnumSet.noneOf(elementType as Class<Nothing>)
            }
        }
    }

    override fun onDeleted(deleted: Boolean) {
        if (deleted) {
            val fragment = value as ListVideoFragment
            // Result code 0 is Activity.RESULT_CANCELED. The isDelVideo extra still rides on it.
            val activityHandler: TaskHandler? = fragment.activityHandler
            if (activityHandler != null) {
                val activity = activityHandler.value as MediaListActivity
                activity.isDelVideo = true
                val intent = Intent()
                intent.putExtra("isDelVideo", activity.isDelVideo)
                activity.setResult(0, intent)
            }
            val viewModel: AppViewModel? = fragment.viewModel
            if (viewModel != null) {
                // The refresh uses the application context so that it does not hold the fragment's
                // activity.
                val applicationContext = fragment.requireContext().applicationContext
                viewModel.refreshMedia(applicationContext)
            }
        }
    }

    override fun getNextEventIndex(timeUs: Long): Int {
        // This is a single event at time 0. No index follows any given time.
        return -1
    }

    override fun onTimeSelected(millis: Long) {
        val s = com.blankj.utilcode.util.e0_2.a(millis, DateSettings.dataFormat)
        Log.d("JalvaZoActivity", "accept: " + s)
        (value as JalvaZoActivity).timeText.setText(s)
    }

    override fun convert(body: ResponseBody): Any? {
        val reader = body.charStream()
        val jsonReader = JsonTokenReader(reader)
        // Strict mode rejects lenient JSON such as unquoted names or comments.
        jsonReader.lenient = false
        try {
            val result = (value as TypeAdapter<*>).a(jsonReader)
            // Trailing content fails the parse, so a body of {"a":1} {} throws after the first
            // value.
            if (jsonReader.peek() != JsonTokenKind.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            return result
        } finally {
            // The body is closed even when parsing throws.
            body.close()
        }
    }

    fun buildSignedBody(str: String, str2: String): String? {
        val config = value as RequestConfig
        val jSONObject: JSONObject = JSONObject()
        try {
            jSONObject.put(StringCodec.decode("LdGlk"), str)
            jSONObject.put(StringCodec.decode("FZGl1"), "")
            jSONObject.put(StringCodec.decode("AZGl1Mg"), "")
            jSONObject.put(StringCodec.decode("EZGl1Mw"), str2)
        } catch (th: Throwable) {
            th.printStackTrace()
        }
        val valueOf = jSONObject.toString()
        if (!TextUtils.isEmpty(valueOf)) {
            val secureRandom = SecureRandom()
            var randomKey: String? = null
            try {
                val keyGenerator: KeyGenerator =
                    KeyGenerator.getInstance(StringCodec.decode("EQUVT"))
                // This is a 128-bit key from SecureRandom. If generation fails, randomKey stays
                // null and the method returns null.
                keyGenerator.init(128, secureRandom)
                randomKey = ByteEncoder.encode(keyGenerator.generateKey().encoded)
            } catch (unused: Throwable) {
            }
            if (!TextUtils.isEmpty(randomKey)) {
                val encrypt: String? = ByteEncoder.encode(
                    CipherUtil.encrypt(
                        (valueOf + "\u0000").toByteArray(), randomKey!!.toByteArray()
                    )
                )
                if (!TextUtils.isEmpty(encrypt)) {
                    try {
                        val publicKey: PublicKey = KeyUtil.toPublicKey(config.getKeyData())
                        val bytes: ByteArray = randomKey.toByteArray(charset("utf-8"))
                        var doFinal: ByteArray? = null
                        try {
                            val cipher: Cipher =
                                Cipher.getInstance(StringCodec.decode("CUlNBL0VDQi9QS0NTMVBhZGRpbmc"))
                            // Mode 1 is Cipher.ENCRYPT_MODE. The public key wraps the same random
                            // key string used above.
                            cipher.init(1, publicKey)
                            doFinal = cipher.doFinal(bytes)
                        } catch (unused2: Throwable) {
                        }
                        val encrpt2 = ByteEncoder.encode(doFinal)
                        // Both parts are URL-encoded so that characters such as '+', '/', '=' and
                        // '&' cannot break the query string.
                        return StringCodec.decode("Fa2V5PQ") + URLEncoder.encode(encrpt2) + StringCodec.decode(
                            "SJmRhdGE9"
                        ).toString() + URLEncoder.encode(encrypt)
                    } catch (th2: Throwable) {
                        th2.printStackTrace()
                    }
                }
            }
        }
        // Null means some step failed, whether the payload was empty, key generation failed or the
        // outer encryption threw.
        return null
    }

    fun screenToLngLat(point: Point, listState: ListState) {
        val px = point.x.toFloat()
        val scale = DisplayScale.factor
        // Both coordinates are divided by the display factor. The point (300, 600) at factor 2
        // gives the call argument "[150.0,300.0]".
        val f2: Float = point.y / scale
        val callback = JsResultCallback(listState)
        val bridge = value as JsBridge
        val js = "[" + px / scale + "," + f2 + "]"
        val jsParams: Array<Any> = arrayOf(RawJsValue(js))
        val webView: WebView? = bridge.webView as ab?
        webView?.let { webView ->
            val call: String = JsBridge.buildCall("screenToLngLat", jsParams)
            // evaluateJavascript must run on the main thread. From other threads the call string
            // and callback go to the bridge handler as a message.
            if (Thread.currentThread() == Looper.getMainLooper().thread) {
                webView.evaluateJavascript(call, callback)
            } else {
                val bundle = Bundle()
                bundle.putString("js_call_key", call)
                val handle: Handler = bridge.handler as com.blankj.utilcode.util.k_2
                val obtainMsg: Message = handle.obtainMessage()
                obtainMsg.data = bundle
                obtainMsg.obj = callback
                handle.sendMessage(obtainMsg)
            }
        }
    }

    fun execute(runnable: Runnable?) {
        val cachedThreadPool = value as ThreadPoolExecutor?
        cachedThreadPool?.execute(runnable)
    }

    fun buildHeaders(): HashMap<String, String?>? {
        var hashMap: HashMap<String, String?>? = null
        synchronized(value as RequestConfig) {
            // The flag is static, so only the first call in the process builds headers. Every
            // later call returns null.
            if (!RequestConfig.headersSent) {
                RequestConfig.headersSent = true
                val map = HashMap<String, String?>()
                map[StringCodec.decode("FZW50")] = StringCodec.decode("FMg")
                val firstLabel = StringCodec.decode("SY2hhbm5lbD0")
                val primary = RequestConfig.primaryValue
                val secondLabel = StringCodec.decode("SJmRpdj0")
                val secondary = RequestConfig.secondaryValue
                val signature = DigestUtil.digest(
                    StringBuffer().append(primary).append(secondary).append(StringCodec.decode("FQA"))
                        .append(RequestConfig.signSalt).toString()
                )
                val encrypted = CipherUtil.encrypt(
                    (firstLabel + primary + secondLabel + secondary + StringCodec.decode("FJnNpZ249")
                            + signature.uppercase(Locale.US)
                            + StringCodec.decode("SJm91dHB1dD1qc29u") + "\u0000").toByteArray(),
                    RequestConfig.cipherKey.toByteArray()
                )
                map[StringCodec.decode("FaW4")] = ByteEncoder.encode(encrypted)
                map[StringCodec.decode("Sa2V5dA")] = RequestConfig.headerToken
                hashMap = map
            }
        }
        return hashMap
    }

    @get:Synchronized
    val client: MapClient
        get() = this.value as bu

    override fun getEventTime(index: Int): Long {
        return 0L
    }

    fun readShortAt(index: Int): Short {
        val buffer = this.value as ByteBuffer
        // getShort takes an absolute index. A fresh wrap has position 0, so remaining equals the
        // limit. With limit 10, index 8 reads bytes 8 and 9, and index 9 returns -1.
        return if (buffer.remaining() - index >= 2) buffer.getShort(index) else -1
    }

    fun getItemList(index: Int): List<*>? {
        return try {
            val holder = (value as ConcurrentHashMap<Int, ListenerHolder>).get(index)
            if (holder != null) holder.listeners else null
        } catch (unused: Throwable) {
            // Any failure, including a wrong value type, reads as "no listeners".
            null
        }
    }

    fun acquire(): PooledEntry {
        val result = synchronized(value as ArrayDeque<*>) {
            (value as ArrayDeque<PooledEntry>).poll()
        }
        // An empty pool makes a fresh entry, so acquire never returns null.
        return if (result == null) PooledEntry() else result
    }

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        when (kind) {
            // Kind 3 only logs the error. Every other kind stops the service.
            3 -> {
                Log.d(
                    "StickerSelectFragment",
                    "onError: \u83b7\u53d6\u5168\u90e8\u8d34\u7eb8: " + e.localizedMessage
                )
            }
            else -> {
                Log.d("FetchAdService", "onError: " + e.localizedMessage)
                (value as FetchAdService).stopSelf()
            }
        }
    }

    override fun onNext(t: Any?) {
        when (kind) {
            3 -> {
                val list = t as List<*>
                val fragment = value as StickerSelectFragment
                val prefs = StickerSettings.preferences.value
                fragment.selectedGroup =
                    list.get((prefs as SharedPreferences).getInt("select_all_sticker_index", 0)) as StickerGroup?
                Log.e("StickerSelectFragment", "onNext: " + fragment.selectedGroup.toString())
                val activity: FragmentActivity? = fragment.activity
                val group = fragment.selectedGroup
                val adapter = StickerPagerAdapter(activity)
                val fragments = ArrayList<Fragment>()
                adapter.fragments = fragments
                fragments.add(StickerListFragment.newInstance(StickerCategory.MOOD, group))
                fragments.add(StickerListFragment.newInstance(StickerCategory.BABY, group))
                fragments.add(StickerListFragment.newInstance(StickerCategory.PROJECT, group))
                fragments.add(StickerListFragment.newInstance(StickerCategory.SPORTS, group))
                fragment.pagerAdapter = adapter
                fragment.viewPager.setOffscreenPageLimit(1)
                fragment.viewPager.setAdapter(fragment.pagerAdapter)
                // Passing false jumps to the stored tab without animating the page change.
                fragment.viewPager.setCurrentItem(StickerTabState.stickerTabs, false)
                val tabLayout: TabLayout = fragment.tabLayout
                val viewPager: ViewPager2 = fragment.viewPager
                val strategy = StickerTabStrategy()
                // Tabs exist only after attach. The four getTabAt calls then depend on the four
                // fragments added above.
                TabLayoutMediator(tabLayout, viewPager, true, strategy).attach()
                fragment.tabLayout.addOnTabSelectedListener(StickerTabSelectedListener(fragment))
                fragment.tabLayout.getTabAt(0)!!.setText("\u5fc3\u60c5\u8bb0\u5f55")
                fragment.tabLayout.getTabAt(1)!!.setText("\u5b9d\u5b9d\u8bb0\u5f55")
                fragment.tabLayout.getTabAt(2)!!.setText("\u4e0a\u73ed\u8bb0\u5f55")
                fragment.tabLayout.getTabAt(3)!!.setText("\u8fd0\u52a8\u8bb0\u5f55")
            }
            else -> {
                Log.d("FetchAdService", "onNext: null")
                (value as FetchAdService).stopSelf()
            }
        }
    }

    override fun onSubscribe(d: DisposeHandle) {
    }

    fun recycle(entry: PooledEntry) {
        synchronized(value as ArrayDeque<PooledEntry>) {
            // The pool holds at most 10 entries. Extra recycled entries are left for garbage
            // collection.
            if ((value as ArrayDeque<PooledEntry>).size < 10) {
                (value as ArrayDeque<PooledEntry>).offer(entry)
            }
        }
    }

    override fun getCues(timeUs: Long): List<*>? {
        // The same cue list is returned for every time.
        return value as List<*>?
    }

    override fun getEventCount(): Int {
        return 1
    }

    override fun buildFetcher(uri: Uri): DataFetcher<Any?> {
        return com.bumptech.glide.load.data.a_2(value as ContentResolver, uri, 0)
    }

    fun saveConfigJson(context: Context, json: String) {
        // Clearing the cache makes the next loadConfig read back what was just stored.
        value = null
        val context1 = context.applicationContext
        kotlinx.coroutines.runBlocking { WriteStringPreference(context1, "configJson", json).write() }
    }

    fun loadConfig(context: Context) {
        val jsonData = value as SMResponseData?
        if (jsonData == null) {
            val context1 = context.applicationContext
            val ref = Ref.ObjectRef<String>()
            ref.element = ""
            kotlinx.coroutines.runBlocking { ReadStringPreference(context1, ref, "configJson", "").read() }
            val element = ref.element
            // An empty string means nothing is stored. A parse failure leaves value null, so the
            // next call retries.
            if (element.length > 0) {
                try {
                    value = Gson().fromJson(element, SMResponseData::class.java)
                } catch (e: Exception) {
                    Log.e("SwitchModel", "jsonData fromJson Exception")
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * holder.data tracks the listener set last for a key. Setting B after A turns the key's list
     * from [A] into [B]. Passing the same listener again returns early. Passing null only removes
     * the old one.
     */
    fun addListener(key: Int, listener: Any?) {
        val holders = value as ConcurrentHashMap<Int, ListenerHolder>?
        if (holders != null) {
            try {
                var holder = holders.get(key)
                if (holder == null) {
                    holder = ListenerHolder()
                    holders.putIfAbsent(key, holder)
                }
                if (holder.data === listener) return
                val oldKey = key
                val obj = holder.data
                if (obj != null) {
                    try {
                        if (holders.containsKey(oldKey)) {
                            val existing = holders.get(oldKey)
                            if (existing != null) {
                                val copyOnWriteArrayList =
                                    existing.listeners
                                if (copyOnWriteArrayList != null && copyOnWriteArrayList.contains(
                                        obj
                                    )
                                ) {
                                    copyOnWriteArrayList.remove(obj)
                                }
                            }
                        }
                    } catch (unused: Throwable) {
                    }
                }
                holder.data = listener
                val newKey = key
                if (listener != null) {
                    var target = holders.get(newKey)
                    if (target == null) {
                        target = ListenerHolder()
                        holders.putIfAbsent(newKey, target)
                    }
                    val copyOnWriteArrayList2 =
                        target.listeners
                    if (copyOnWriteArrayList2 != null && !copyOnWriteArrayList2.contains(
                            listener
                        )
                    ) {
                        copyOnWriteArrayList2.add(listener)
                    }
                }
            } catch (unused2: Throwable) {
            }
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: TaskHandler? = null

        @JvmStatic
        fun getInstance(): TaskHandler {
            // This is double-checked locking. The @Volatile field makes the fully built handler
            // visible to other threads.
            if (instance == null) {
                synchronized(TaskHandler::class.java) {
                    if (instance == null) {
                        val handler = TaskHandler(0, false)
                        val queue = LinkedBlockingQueue<Runnable>()
                        handler.value = null
                        val availableProcessors = Runtime.getRuntime().availableProcessors()
                        val unit = TimeUnit.SECONDS
                        // With an unbounded queue, threads beyond the core count are never
                        // created. On 8 cores the pool stays at 8 threads, and AbortPolicy applies
                        // only after shutdown.
                        handler.value = ThreadPoolExecutor(
                            availableProcessors, availableProcessors * 2, 1L, unit, queue,
                            ThreadPoolExecutor.AbortPolicy()
                        )
                        instance = handler
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun parseAndStoreConfig(context: Context, jsonResponse: String): String {
            // Only JSONException is caught. Other exceptions from the store reach the caller.
            try {
                val jSONObject = JSONObject(jsonResponse)
                if (jSONObject.optInt(StringCodec.decode("UY29kZQ")) == 1) {
                    val optString2 = JSONObject(jSONObject.optString(StringCodec.decode("FZGF0YQ")))
                        .optString(StringCodec.decode("FYWRpdQ"))
                    if (!TextUtils.isEmpty(optString2)) {
                        val holder: ContextHandler = ContextHandler.from(context)
                        val appContext: Context = holder.context as Context
                        IdStore.getInstance(appContext).storeKey = holder.storeKey as String
                        IdStore.getInstance(appContext).save(optString2, 273)
                        return optString2
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // An empty string covers three cases: a code other than 1, an empty field, or
            // malformed JSON.
            return ""
        }

        // Never returns normally: the body always ends in a NullPointerException.
        @JvmStatic
        fun createDrmSession(entry: MediaEntry): com.google.android.exoplayer2.drm.a_2 {
            ContextHandler(23)
            HashMap<Any?, Any?>()
            throw NullPointerException()
        }
    }
}
