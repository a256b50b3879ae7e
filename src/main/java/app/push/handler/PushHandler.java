/*
 * The contract for push handling: initialize, register a device token, process incoming entities
 * and react to lifecycle hooks, while also receiving session events.
 */
package app.push.handler;

import app.model.FileInfo;
import app.session.dispatch.SessionEventListener;

public interface PushHandler extends SessionEventListener {

    void initialize();

    void registerDevice(String s);

    void processPushEntity(FileInfo fileInfo);

    void onPause();

    void onStop();
}
