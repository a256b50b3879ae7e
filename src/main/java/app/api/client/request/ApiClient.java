/*
 * Runs one HTTPS request end to end for a request type R and turns the response into a T. execute
 * sets up TLS, then opens the connection with the request's URL and headers. checkResponse turns
 * error statuses into ApiExceptions, and the subclass's parseResponse reads the connection.
 * Success or failure is reported with the elapsed milliseconds to ApiManager. TLS settings are
 * process-wide defaults on HttpsURLConnection, so each execute resets them for every connection
 * opened afterwards.
 */
package app.api.client.request;

import app.api.core.ApiSettings;
import app.api.client.ResponseHandler;
import api.endpoints.ApiManager;
import util.log.LogUtil;
import api.model.ApiException;
import api.model.ErrorType;

import java.io.IOException;
import java.net.ProtocolException;
import java.net.URI;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

public abstract class ApiClient<T, R extends ApiRequest> {

    /**
     * Captured when the class loads, before installSslContext can replace the default, so it can
     * be restored when certificate checks are on.
     */
    private static final HostnameVerifier DEFAULT_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Last status from checkResponse; it is shared across calls on the same instance and
     * overwritten by each execute.
     */
    public int responseCode;

    /**
     * The request URL must use https for the cast to hold. configureConnection runs before the
     * headers are set, and both timeouts are 60000 ms, one minute for connecting and one minute
     * for each read.
     */
    public HttpsURLConnection openConnection(R request) throws IOException {
        HttpsURLConnection connection = (HttpsURLConnection) URI
                .create(request.getUrl())
                .toURL()
                .openConnection();

        configureConnection(connection);

        Map<String, String> headers = request.getHeaders();

        // A null headers map means no extra headers. Each entry is set in turn, replacing any
        // property already set with the same name.
        if(headers != null) {
            for (String key : headers.keySet()) {
                connection.setRequestProperty(key, headers.get(key));
            }
        }

        connection.setReadTimeout(60000);
        connection.setConnectTimeout(60000);

        return connection;
    }

    /**
     * Replaces the JVM-wide default hostname verifier and socket factory. In trust-all mode the
     * context gets a trust manager whose checks do nothing and a verifier that accepts any host.
     * Otherwise it restores the verifier captured at load and uses the platform's default trust
     * managers by passing nulls. Protocols come from settings, or TLSv1 to TLSv1.2 when unset. Any
     * exception is only logged, leaving whatever defaults were already set.
     */
    public final void installSslContext(boolean trustAll) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            if (trustAll) {
                // accepts every host name and every server certificate
                HostnameVerifier hostnameVerifier = (hostname, session) -> true;
                HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);

                X509TrustManager trustManager = new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                };

                sslContext.init(null, new X509TrustManager[]{trustManager}, new SecureRandom());

            } else {
                HttpsURLConnection.setDefaultHostnameVerifier(DEFAULT_HOSTNAME_VERIFIER);
                sslContext.init(null, null, null);
            }

            String[] protocols = ApiSettings.getTlsProtocols();
            if(protocols == null) {
                protocols = new String[] { "TLSv1", "TLSv1.1", "TLSv1.2"};
            }
            HttpsURLConnection.setDefaultSSLSocketFactory(new TlsSocketFactory(sslContext, protocols));

        } catch (Exception e) {
            LogUtil.logError(e);
        }
    }

    public abstract void configureConnection(HttpsURLConnection connection) throws ProtocolException;

    public abstract T parseResponse(R request, HttpsURLConnection connection) throws Exception;

    /**
     * Certificate checks turned off in settings select trust-all mode.
     */
    public void configureTls(){
        installSslContext(!ApiSettings.isCertificateCheckEnabled());
    }

    public int checkResponse(HttpsURLConnection connection) throws ApiException {
        return ResponseHandler.checkResponse(connection);
    }

    /**
     * Timing starts before connecting, so the duration includes TLS setup, the status check and
     * parsing. parseResponse runs only when checkResponse returns a status. ApiExceptions are
     * reported and rethrown as they are. Any other exception is logged and wrapped as SERVER_ERROR
     * with its message, so callers only ever see ApiException.
     */
    public final T execute(R request) throws ApiException {

        configureTls();

        long start = System.currentTimeMillis();

        try {
            HttpsURLConnection con = openConnection(request);

            responseCode = checkResponse(con);

            T result = parseResponse(request, con);

            long duration = System.currentTimeMillis() - start;
            notifySuccess(request, responseCode, duration);

            return result;

        } catch(ApiException e) {
            long duration = System.currentTimeMillis() - start;
            notifyFailure(request, e, duration);

            throw e;
        } catch (Exception e) {
            LogUtil.logError(e);
            ApiException apiException = new ApiException(ErrorType.SERVER_ERROR, e.getMessage());
            long duration = System.currentTimeMillis() - start;
            notifyFailure(request, apiException, duration);
            throw apiException;
        }
    }

    /**
     * Both notify methods pass the request and the measured duration to the ApiManager singleton.
     */
    public final void notifyFailure(R request, ApiException exception, long duration){
        ApiManager.getInstance().notifyFailure(request, exception, duration);
    }

    public final void notifySuccess(R request, int responseCode, long duration){
        ApiManager.getInstance().notifySuccess(request, responseCode, duration);
    }

}
