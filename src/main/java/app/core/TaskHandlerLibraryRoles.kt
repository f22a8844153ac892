// Library-internal roles of app.core.TaskHandler from another version, moved out of TaskHandler.kt:
// Gson TypeAdapter body converter (kind 9), forwarding Retrofit callback (17), Glide asset/resource
// model loaders and fetchers (19, 20), PooledEntry pool (15), single-event cue source, request signing
// and headers, AMap web-map coordinate call and client, id-store config parser, ExoPlayer DRM session.
// Nothing in the app uses them; kept out of the build (build/excluded-sources.txt). The code is the
// first commit's, less the app roles and shared parts that TaskHandler.kt keeps; only the class header
// is renamed (its code still names TaskHandler, the class it came from).

package app.core

import android.content.ContentResolver
import android.content.Context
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
import android.webkit.WebView
import captions.CueSource
import com.amap.api.col.jmsl.ab
import com.amap.api.col.jmsl.bu
import com.bumptech.glide.load.data.DataFetcher
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import disposal.DisposeHandle
import java.net.URLEncoder
import java.security.PublicKey
import java.security.SecureRandom
import java.util.ArrayDeque
import java.util.HashMap
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import jsonstream.JsonTokenKind
import jsonstream.JsonTokenReader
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
import playback.MediaEntry
import pooling.PooledEntry
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

/**
 * One class serves several Retrofit, model-loading and cue interfaces. kind picks the role, and
 * value holds its object, such as a TypeAdapter, an AssetManager, a pool deque or a cue list,
 * which each method casts to the type it needs.
 */
class TaskHandlerLibraryRoles : Converter<ResponseBody, Any?>, Callback<Any?>, LoaderFactory<Any?, Any?>,
    AssetFetcherSource<Any?>, UriFetcherSource<Any?>, CueSource {
    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * Kind 15 starts with an empty deque for acquire and recycle; every other kind gets a
     * placeholder Object.
     */
    constructor(kind: Int) {
        this.kind = kind
        this.value = when (kind) {
            15 -> ArrayDeque<Any>()
            else -> Any()
        }
    }

    /**
     * Builds the kind-9 converter from the TypeAdapter alone; the Gson argument is not kept.
     */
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

    /**
     * Only kind 17 forwards the response, with value cast to g_2; every other kind ignores it.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            17 -> com.bytedance.pangle.wrapper.e_2.p(value as retrofit2.g_2, response)
        }
    }

    /**
     * Failures follow the same rule: kind 17 forwards the Throwable, and other kinds drop it.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (kind) {
            17 -> com.bytedance.pangle.wrapper.e_2.n(value as retrofit2.g_2, t)
        }
    }

    /**
     * The third argument is 0 here, against 1 in AdapterLibraryRoles.createAssetFetcher.
     */
    override fun buildFetcher(manager: AssetManager, path: String): DataFetcher<Any?> {
        return com.bumptech.glide.load.data.k_2(manager, path, 0)
    }

    /**
     * Kind 19 builds a PackagedLoader over the AssetManager in value, with this as its fetcher
     * source. Kind 20 first asks the registry for a Uri-to-AssetFileDescriptor loader and pairs it
     * with the Resources in value. Any other kind gets a UriContentLoader backed by this.
     */
    override fun build(registry: LoaderRegistry): Loader<Any?, Any?> {
        when (kind) {
            19 -> {
                val assets = value as AssetManager
                return PackagedLoader(assets, this)
            }
            20 -> {
                val loader = registry.build(Uri::class.java, AssetFileDescriptor::class.java)
                val resources = value as Resources
                return PackagedLoader(resources, loader)
            }
            else -> return UriContentLoader(this)
        }
    }

    /**
     * Together with getEventTime (0), getEventCount (1) and getCues, this gives a single cue event
     * at time 0 with no event after it, and the same list in value is returned for every time.
     */
    override fun getNextEventIndex(timeUs: Long): Int {
        return -1
    }

    /**
     * Parses strictly: with lenient off, the adapter in value reads one value. Anything left
     * before END_DOCUMENT raises JsonIOException. The body is closed in finally whether parsing
     * succeeded or not.
     */
    override fun convert(body: ResponseBody): Any? {
        val reader = body.charStream()
        val jsonReader = JsonTokenReader(reader)
        jsonReader.lenient = false
        try {
            val result = (value as TypeAdapter<*>).a(jsonReader)
            if (jsonReader.peek() != JsonTokenKind.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            return result
        } finally {
            body.close()
        }
    }

    /**
     * A four-field JSON object is encrypted with a fresh random key, and that key is encrypted
     * with the public key from the RequestConfig in value. Both results are URL-encoded and joined
     * behind two labels. Returns null when the JSON, key or encrypted data comes out empty, or
     * when a later step throws.
     */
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
                // A 128-bit key; ByteEncoder turns it into the string used both as the cipher key
                // for the body and as the data the public key encrypts.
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
                            // Mode 1 is Cipher.ENCRYPT_MODE, and the input is the UTF-8 bytes of
                            // the random key string.
                            cipher.init(1, publicKey)
                            doFinal = cipher.doFinal(bytes)
                        } catch (unused: Throwable) {
                        }
                        val encrpt2 = ByteEncoder.encode(doFinal)
                        return StringCodec.decode("Fa2V5PQ") + URLEncoder.encode(encrpt2) + StringCodec.decode(
                            "SJmRhdGE9"
                        ).toString() + URLEncoder.encode(encrypt)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return null
    }

    /**
     * Scales both screen coordinates down by DisplayScale.factor and calls screenToLngLat in the
     * page with a two-number array; (300, 600) with factor 2.0 gives [150.0,300.0]. The reply goes
     * to a JsResultCallback wrapping listState. Without a web view nothing is called, and the
     * callback never fires.
     */
    fun screenToLngLat(point: Point, listState: ListState) {
        val px = point.x.toFloat()
        val scale = DisplayScale.factor
        val scaledY: Float = point.y / scale
        val callback = JsResultCallback(listState)
        val bridge = value as JsBridge
        val js = "[" + px / scale + "," + scaledY + "]"
        val jsParams: Array<Any> = arrayOf(RawJsValue(js))
        val webView: WebView? = bridge.webView as ab?
        webView?.let { webView ->
            val call: String = JsBridge.buildCall("screenToLngLat", jsParams)
            // WebView.evaluateJavascript must be called on the main thread. Other threads
            // therefore send the call string under "js_call_key", with the callback as obj,
            // through the bridge's handler.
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

    /**
     * Returns the header map only once: the first call sets the static headersSent flag, under the
     * lock of the RequestConfig in value, and every later call returns null. The signature is
     * uppercased with Locale.US so the result does not depend on the device locale.
     */
    fun buildHeaders(): HashMap<String, String?>? {
        var hashMap: HashMap<String, String?>? = null
        synchronized(value as RequestConfig) {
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

    /**
     * Takes a pooled entry under the deque's lock, or makes a new one when the kind-15 pool is
     * empty.
     */
    fun acquire(): PooledEntry {
        val result = synchronized(value as ArrayDeque<*>) {
            (value as ArrayDeque<PooledEntry>).poll()
        }
        return if (result == null) PooledEntry() else result
    }

    /**
     * Keeps at most 10 entries; an entry returned beyond that is not stored, so the pool stays
     * bounded.
     */
    fun recycle(entry: PooledEntry) {
        synchronized(value as ArrayDeque<PooledEntry>) {
            if ((value as ArrayDeque<PooledEntry>).size < 10) {
                (value as ArrayDeque<PooledEntry>).offer(entry)
            }
        }
    }

    override fun getCues(timeUs: Long): List<*>? {
        return value as List<*>?
    }

    override fun getEventCount(): Int {
        return 1
    }

    /**
     * The third argument is 0 here, against 1 in AdapterLibraryRoles.createUriFetcher.
     */
    override fun buildFetcher(uri: Uri): DataFetcher<Any?> {
        return com.bumptech.glide.load.data.a_2(value as ContentResolver, uri, 0)
    }

    companion object {
        /**
         * Saves and returns a value only when the first looked-up field is 1 and the second, a
         * JSON string parsed again, has a non-empty value under the third. Any other case returns
         * an empty string, including a JSONException such as a missing second field parsed as "".
         */
        @JvmStatic
        fun parseAndStoreConfig(context: Context, jsonResponse: String): String {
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
