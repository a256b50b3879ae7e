package app.events.file;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The event bus the repositories post file events on: every subscriber gets each event, newest
 * subscriber first, one may leave while an event is being handed out, and one that left gets no more.
 */
public class EventBusTest {

    @Test
    public void subscribersGetEachEventUntilTheyLeave() {
        EventBus bus = new EventBus();
        List<String> seen = new ArrayList<>();
        EventObserver<StatusEvent> first = event -> seen.add("first " + ((FileIdEvent) event).getFileId());
        bus.getSource().subscribe(first);
        bus.getSource().subscribe(new EventObserver<StatusEvent>() {
            @Override
            public void onNext(StatusEvent event) {
                seen.add("once " + ((FileIdEvent) event).getFileId());
                bus.getSource().unsubscribe(this);
            }
        });

        bus.post(new FileIdEvent(EventStatus.PROCESSING, false, "x1", null));
        bus.getSource().unsubscribe(first);
        bus.post(new FileIdEvent(EventStatus.FINISHED, false, "x2", null));
        assertEquals(Arrays.asList("once x1", "first x1"), seen);
    }
}
