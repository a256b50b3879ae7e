/*
 * Forwards Firebase Cloud Messaging callbacks to an injected PushHandler. Service creation injects
 * and initializes the handler, destruction pauses it, and a deleted-messages notice stops it. A
 * new token registers the device, and each incoming message is mapped to a FileInfo and passed on
 * for processing.
 */
package com.garrito.kiteworks.presentation.android.service;

import com.garrito.kiteworks.presentation.android.App;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import javax.inject.Inject;

import app.logging.AppLogger;
import app.model.FileInfo;
import app.mapper.NotificationMapper;
import app.push.handler.PushHandler;

public class PushService extends FirebaseMessagingService {
  public static final String TAG = "\uD83D\uDEA9" + PushService.class.getSimpleName();
  @Inject public PushHandler pushController;

  @Override public void onDeletedMessages() {
    super.onDeletedMessages();
    AppLogger.info(TAG + " onDeletedMessages");
    pushController.onStop();
  }

  @Override public void onCreate() {
    super.onCreate();
    AppLogger.info(TAG + " onCreate");
    // Injection must run before initialize(), because pushController stays null until the injector
    // fills it.
    injectDependencies();
    pushController.initialize();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    AppLogger.info(TAG + " onDestroy");
    pushController.onPause();
  }

  @Override public void onMessageReceived(RemoteMessage remoteMessage) {
    super.onMessageReceived(remoteMessage);
    // Only the "ref" entry of the data payload is logged; if that key is absent, the map returns
    // null and the log line shows "null".
    AppLogger.info(TAG + "  onMessageReceived -> " + remoteMessage.getData().get("ref"));
    FileInfo notification = NotificationMapper.toNotification(remoteMessage);
    pushController.processPushEntity(notification);
  }

  @Override public void onNewToken(String token) {
    super.onNewToken(token);
    AppLogger.info(TAG + " onNewToken received");
    pushController.registerDevice(token);
  }

  public final void injectDependencies() {
    App.getInstance().getCoreComponent().getServiceInjector().injectPushService(this);
  }
}
