package app.di.module

import app.events.file.EventBus

class UploadQueueModule {

    /**
     * Each call builds a new EventBus. Components that must see the same events need to share one
     * instance.
     */
    fun createUploadQueue(): EventBus {
        return EventBus()
    }

}
