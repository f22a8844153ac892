/*
 * Singleton factory function returning a new empty SparseArray per call.
 */
package app.adapter

import android.util.SparseArray

internal object SparseArrayFactory : () -> SparseArray<Any> {
    override fun invoke() = SparseArray<Any>()
}
