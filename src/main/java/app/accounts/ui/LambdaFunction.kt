package app.accounts.ui

import io.reactivex.functions.Function

/**
 * Implements Function by forwarding apply to a Kotlin function, so mapper method references can be
 * passed.
 */
class LambdaFunction<T, R>(private val function: (T) -> R) : Function<T, R> {
    override fun apply(t: T & Any): R {
        return function(t)
    }
}
