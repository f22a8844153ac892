// Library-internal roles of callback.MultiCallback from another version, moved out of
// MultiCallback.kt: Retrofit OkHttp call (kind 2), SafeParcelable toString (4), Glide encoders/decode
// listener, Retrofit executor call adapter, animated image decoding. Nothing in the app uses them;
// kept out of the build (build/excluded-sources.txt). The code is the first commit's, less the app
// roles that MultiCallback.kt keeps (the switch-model callback, the media list observer); the class
// header, package, one parameter and one local are renamed, and the retrofit2 types it names are imported.

package callback

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import bitmap.BitmapFileEncoder
import bitmap.DecodeListener
import bitmap.DrawableResource
import bitmap.MarkableBufferedStream
import bitmap.PooledBitmapResource
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import decode.HeaderListener
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.concurrent.Executor
import load.CacheStrategy
import load.LoadOptions
import load.ResourceFileEncoder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import pool.BitmapRecycler
import resource.ResourceHolder
import retrofit2.a0_2
import retrofit2.c_2
import retrofit2.e_2
import retrofit2.f
import retrofit2.l_2
import retrofit2.t0_2
import retrofit2.w_2
import stream.ExceptionCapturingStream

// Shared implementation of several callbacks; [kind] selects the behaviour where they overlap.
class MultiCallbackLibraryRoles(@JvmField val target: Any?, @JvmField val kind: Int, @JvmField val state: Any?, unused: Boolean) :
    e_2, f, Callback, ResourceFileEncoder, DecodeListener {

    // Field collector used by toString() for kind 4.
    constructor(parcelable: AbstractSafeParcelable) : this(parcelable, 4, ArrayList<String>(), false)

    /**
     * Same roles with the arguments in another order: state first, then target, then kind, and the
     * flag is false. For example, (s, t, 2) gives target t, kind 2 and state s.
     */
    constructor(state: Any?, target: Any?, kind: Int) : this(target, kind, state, false)

    /**
     * Only kind 2 acts; other kinds drop the failure. The IOException goes to state's o with
     * target as the call. A throwable from that call is handed to w_2.o and printed, so it does
     * not escape into OkHttp's callback thread.
     */
    override fun onFailure(call: Call, e: IOException) {
        when (kind) {
            2 -> {
                try {
                    (state as f).o(target as a0_2, e)
                } catch (err: Throwable) {
                    w_2.o(err)
                    err.printStackTrace()
                }
            }
        }
    }

    /**
     * Kind 2 turns the raw response into parsed through target's d. If that conversion throws, the
     * error goes to the callback's o instead, and B is not called. Each callback call is wrapped,
     * so its throwable stays here.
     */
    override fun onResponse(call: Call, response: Response) {
        when (kind) {
            2 -> {
                val callback = state as f
                val requestCall = target as a0_2
                val parsed: t0_2
                try {
                    parsed = requestCall.d(response)
                } catch (e: Throwable) {
                    w_2.o(e)
                    try {
                        callback.o(requestCall, e)
                    } catch (err: Throwable) {
                        w_2.o(err)
                        err.printStackTrace()
                    }
                    // The return is needed because parsed is unassigned on this path. Without it,
                    // B would run with no result.
                    return
                }
                try {
                    callback.B(requestCall, parsed)
                } catch (e: Throwable) {
                    w_2.o(e)
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * State must be a MarkableBufferedStream here. The mark limit is raised to the buffer's
     * current length under the stream's own lock, the same monitor that other synchronized users
     * of the stream take.
     */
    override fun onBoundsObtained() {
        val stream = state as MarkableBufferedStream
        synchronized(stream) {
            stream.markLimit = stream.buffer.size
        }
    }

    /**
     * Target must be an l_2. The response is not passed on directly; it is wrapped with this, tag
     * 5 and the f in state, and run on l_2's executor a. The o override below does the same with
     * tag 6 and the throwable.
     */
    override fun B(call: c_2, response: t0_2) {
        (target as l_2).a.execute(androidx.room.e_2(this, 5, state as f, response))
    }

    /**
     * In this role, state holds the reflected Type and is returned as it is.
     */
    override fun a(): Type = state as Type

    /**
     * When the capturing stream recorded an exception, the bitmap that was decoded, if any, goes
     * back to the recycler before the exception is rethrown. With no exception, this method does
     * nothing.
     */
    override fun onDecodeComplete(bitmap: Bitmap?, recycler: BitmapRecycler) {
        val exception = (target as ExceptionCapturingStream).exception
        if (exception != null) {
            if (bitmap != null) {
                recycler.recycle(bitmap)
            }
            throw exception
        }
    }

    override fun encode(data: Any, file: File, options: LoadOptions): Boolean {
        val resource = data as ResourceHolder
        // Unwraps the drawable's bitmap and pools it with the BitmapRecycler in state. The target
        // encoder's boolean result is returned unchanged.
        val bitmapResource = PooledBitmapResource((resource.get() as BitmapDrawable).bitmap, state as BitmapRecycler)
        return (target as BitmapFileEncoder).encode(bitmapResource, file, options)
    }

    /**
     * Collects fields for the kind 4 toString. For example, add(3, "x") stores "x=3".
     */
    fun add(value: Any?, name: String) {
        (state as ArrayList<String>).add("$name=$value")
    }

    /**
     * A non-null target executor wraps the call in an l_2. A null target returns the call
     * unchanged.
     */
    override fun i(call: a0_2): Any {
        val executor = target as Executor?
        return if (executor != null) l_2(executor, call) else call
    }

    /**
     * The strategy is TRANSFORMED whatever the options are.
     */
    override fun getCacheStrategy(options: LoadOptions): CacheStrategy = CacheStrategy.TRANSFORMED

    override fun o(call: c_2, e: Throwable) {
        (target as l_2).a.execute(androidx.room.e_2(this, 6, state as f, e))
    }

    /**
     * For kind 4, the class's simple name Foo and the collected ["a=1", "b=2"] give "Foo{a=1,
     * b=2}", and an empty list gives "Foo{}". The i < count - 1 check keeps a separator from
     * trailing the last entry. Other kinds use the default toString.
     */
    override fun toString(): String {
        return when (kind) {
            4 -> {
                val arrayList = state as ArrayList<String>
                val stringBuilder = StringBuilder(100)
                val simpleName = (target as AbstractSafeParcelable).javaClass.simpleName
                stringBuilder.append(simpleName)
                stringBuilder.append('{')
                val count = arrayList.size
                for (i in 0 until count) {
                    stringBuilder.append(arrayList[i])
                    if (i < count - 1) {
                        stringBuilder.append(", ")
                    }
                }
                stringBuilder.append('}')
                stringBuilder.toString()
            }
            else -> super.toString()
        }
    }

    companion object {
        @Throws(IOException::class)
        @JvmStatic
        fun decodeAnimated(source: ImageDecoder.Source, width: Int, height: Int, options: LoadOptions): DrawableResource {
            // Decoding is shaped by HeaderListener with the requested width, height and options.
            // Only an AnimatedImageDrawable is accepted; any other drawable fails with an
            // IOException that names it.
            val drawable: Drawable = ImageDecoder.decodeDrawable(source, HeaderListener(width, height, options))
            if (drawable is AnimatedImageDrawable) {
                return DrawableResource(drawable, 2)
            }
            throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
        }
    }
}
