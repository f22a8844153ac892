/*
 * Singleton factory function returning a new empty SparseIntArray per call.
 */
package app.adapter

import android.util.SparseIntArray

internal object SparseIntArrayFactory : () -> SparseIntArray {
    override fun invoke() = SparseIntArray()
}
