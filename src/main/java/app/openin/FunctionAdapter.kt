/*
 * Adapts a Kotlin lambda to the RxJava Function interface by calling it directly.
 */
package app.openin

import io.reactivex.functions.Function

class FunctionAdapter<T, R>(private val function: (T) -> R) : Function<T, R> {

    override fun apply(t: T & Any): R = function(t)

}
