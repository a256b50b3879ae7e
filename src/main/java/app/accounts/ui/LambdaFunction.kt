package app.accounts.ui

import k.a.p0.o_2

/**
 * Implements o_2 by forwarding apply to a Kotlin function, so mapper method references can be
 * passed.
 */
class LambdaFunction<T, R>(private val function: (T) -> R) : o_2<T, R> {
    override fun apply(t: T): R {
        return function(t)
    }
}
