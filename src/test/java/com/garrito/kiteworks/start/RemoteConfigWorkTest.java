/*
 * Launches the app and checks that exactly one job is queued under the remote config fetch's
 * unique work name.
 */
package com.garrito.kiteworks.start;

import static com.garrito.kiteworks.start.AppDriver.*;
import static org.junit.Assert.assertEquals;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;

import java.util.List;

/** RemoteConfigWorker: the app's start schedules its periodic fetch of the remote config (unique work). */
public class RemoteConfigWorkTest extends AppTest {

    @Test
    public void theStartSchedulesTheRemoteConfigFetch() throws Exception {
        launch();
        List<WorkInfo> work = WorkManager.getInstance(app()).getWorkInfosForUniqueWork("RemoteConfigWorkerRateApp").get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        // WorkManager tags each request with its worker's class name, and that tag marks the job
        // as RemoteConfigWorker.
        assertEquals(true, work.get(0).getTags().contains("com.garrito.kiteworks.domain.worker.RemoteConfigWorker"));
    }
}
