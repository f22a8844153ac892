/*
 * Calls cancel() on its target on every invocation, whatever cause is passed.
 */
package retrofit2

import kotlin.jvm.internal.Lambda

class u_2(private val target: c_2) : Lambda<Unit>(1), (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        target.cancel()
    }
}
