/*
 * Keeps one shared ApiManager, created in InstanceHolder, that holds the current ApiConfig session
 * and a single RequestListener. startSession builds an ApiConfig from host and key and stores it
 * on that instance. registerListener replaces the listener, and notifySuccess and notifyFailure
 * forward each request outcome to it.
 */
package api.endpoints;

import app.api.client.ApiConfig;
import app.api.client.RequestListener;
import app.api.client.request.ApiRequest;
import api.model.ApiException;
import util.log.LogUtil;

/**
 * Holds the current session configuration and forwards request results to the registered listener.
 */
public class ApiManager {
    /**
     * Each field holds only the latest value set; a later call replaces it.
     */
    public ApiConfig session;
    public RequestListener listener;

    public static ApiManager getInstance() {
        return ApiManager.InstanceHolder.getInstance();
    }

    public void setSession(ApiConfig session) {
        this.session = session;
    }

    public static void startSession(String host, String sessionKey) {

        // If either argument is null, nothing happens and the earlier session stays.
        if (sessionKey != null && host != null) {
            try {
                ApiConfig session = new ApiConfig(host, sessionKey);
                ApiManager.getInstance().setSession(session);
            } catch (ApiException e) {
                LogUtil.logError(e);
            }
        }
    }

    public void setListener(RequestListener listener) {
        this.listener = listener;
    }

    public static void registerListener(RequestListener listener) {
        getInstance().setListener(listener);
    }

    public ApiConfig getSession() {
        return session;
    }

    public void notifyFailure(ApiRequest request, ApiException exception, long time) {
        // With no listener registered, the result is dropped.
        if (listener != null) {
            // pass on API exception code
            listener.onFailure(request, exception,exception.getCode(), time);
        }
    }

    public void notifySuccess(ApiRequest request, int statusCode, long time) {
        if (listener != null) {
            listener.onSuccess(request, statusCode, time);
        }
    }

    public static class InstanceHolder {
        /**
         * The JVM initializes this once, when InstanceHolder is first used.
         */
        final static public ApiManager INSTANCE = new ApiManager();

        public static ApiManager getInstance() {
            return INSTANCE;
        }
    }
}
