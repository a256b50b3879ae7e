/*
 * Blocking deque where the overridden add, offer and put, including the timed offer, insert at the
 * head, and the inherited take and poll also remove from the head, so putting A then B makes take
 * return B first.
 */
package app.files.queue

import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit

class LifoBlockingDeque<E : Any> : LinkedBlockingDeque<E>() {

    // -------------------- Producer -----------------------------------

    override fun add(element: E): Boolean {
        return super.offerFirst(element)
    }

    override fun offer(element: E): Boolean {
        return super.offerFirst(element)
    }

    override fun put(element: E) {
        super.putFirst(element)
    }

    override fun offer(e: E, timeout: Long, unit: TimeUnit): Boolean {
        return super.offerFirst(e, timeout, unit)
    }

    override val size: Int
        get() = super.size
}
