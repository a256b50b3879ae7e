/*
 * Socket factory that delegates to an SSLContext's factory and limits each created SSL socket to a
 * given protocol list. ApiClient.installSslContext sets it as the HttpsURLConnection default, so
 * later HTTPS connections get these protocols. Cipher suite queries pass straight to the delegate.
 */
package app.api.client.request;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {

    public SSLSocketFactory delegate;
    public final String[] enabledProtocols;

    /**
     * The protocol array is kept as given and applied to each new socket.
     */
    public TlsSocketFactory(SSLContext context, String[] protocols) throws KeyManagementException, NoSuchAlgorithmException {
        delegate = context.getSocketFactory();
        enabledProtocols = protocols;
    }

    /**
     * Null and non-SSL sockets are returned untouched. setEnabledProtocols throws
     * IllegalArgumentException if a listed protocol is unsupported.
     */
    public final Socket enableProtocols(Socket socket) {
        if (socket != null && (socket instanceof SSLSocket)) {
            ((SSLSocket) socket).setEnabledProtocols(enabledProtocols);
        }
        return socket;
    }

    /**
     * Layers TLS over an existing socket; autoClose decides whether closing the SSL socket also
     * closes s.
     */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enableProtocols(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableProtocols(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableProtocols(delegate.createSocket(address, port, localAddress, localPort));
    }
}
