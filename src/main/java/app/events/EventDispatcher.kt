/*
 * Worker thread that runs queued EventTask actions one at a time until shutdown interrupts it.
 */
package app.events

import java.util.concurrent.ArrayBlockingQueue

class EventDispatcher(private val blockingQueue: ArrayBlockingQueue<EventTask>):Thread() {

    fun shutdown(){
        interrupt()
    }

    override fun run() {
        try {
            while (!isInterrupted) {
                val event = blockingQueue.take()
                try {
                    event.action()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                }
            }
        } catch (ignored: InterruptedException) {}
    }
}
