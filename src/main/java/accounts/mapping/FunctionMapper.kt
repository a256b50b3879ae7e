package accounts.mapping

import io.reactivex.functions.Function

/**
 *	Adapts a Kotlin function to the [Function] mapping interface.
 */
class FunctionMapper<T, R>(private val mapper: (T) -> R) : Function<T, R> {
    /**
     * Calls the wrapped function directly, with no extra null handling.
     */
    override fun apply(t: T & Any): R = mapper(t)
}
