/*
 * Supplies the EventBus; each call constructs a fresh, separate instance.
 */
package app.di.module

import app.events.file.EventBus

class EventBusModule {

    fun createEventBus(): EventBus {
        return EventBus()
    }

}
