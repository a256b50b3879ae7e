package h.h.events;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An interface that can be implemented to receive analytics events.
 */
public interface EventListener {

    /**
     * Called when an event occurs.
     *
     * @param event A string name that identifies the event.
     * @param data  Optional extra data that might go along with the event. May be null.
     */
    void onEvent(@NonNull String event, @Nullable Bundle data);
}
