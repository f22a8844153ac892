/*
 * Wraps a one-argument function as a LiveData Observer that passes each new value straight to it.
 * It also implements FunctionAdapter, so equals and hashCode go by the wrapped function and two
 * wrappers of one function count as equal. The type value picks a when branch, and every branch
 * does the same.
 */
package app.gallery

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val function: Function1<Any?, *>,val type:Int):Observer<Any?>, FunctionAdapter{
    override fun getFunctionDelegate(): Function<*> {
            return when(type){
                0->{ function }
                else->{ function }
            }
        }

    override fun onChanged(t: Any?) {
        when(type){
            0->{
                function.invoke(t)
            }
            else->{
                function.invoke(t)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return when(type){
            0-> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            else->{ other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate() }
        }
    }

    override fun hashCode(): Int {
        return when(type){
            0-> function.hashCode()
            else->{ function.hashCode() }
        }
    }
}
