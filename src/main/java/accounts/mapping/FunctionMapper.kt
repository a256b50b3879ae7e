package accounts.mapping

import k.a.p0.o_2

/**
 *	Adapts a Kotlin function to the [o_2] mapping interface.
 */
class FunctionMapper<T, R>(private val mapper: (T) -> R) : o_2<T, R> {
    /**
     * Calls the wrapped function directly, with no extra null handling.
     */
    override fun apply(t: T): R = mapper(t)
}
