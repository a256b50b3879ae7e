/*
 * SSLSocketFactory wrapper that builds each socket through the socket factory of a given
 * SSLContext and then limits it to a fixed list of protocol versions. Each createSocket overload
 * passes its arguments unchanged to the delegate and hands the result to applyProtocols. Cipher
 * suite queries go straight to the delegate.
 */
package app.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {

  public final String[] protocols;

  public SSLSocketFactory delegate;

  /**
   * setEnabledProtocols later throws IllegalArgumentException for any name in protocols that the
   * socket does not support.
   */
  public TlsSocketFactory(SSLContext sslContext,
      String protocols[]) {
    delegate = sslContext.getSocketFactory();
    this.protocols = protocols;
  }

  @Override
  public String[] getDefaultCipherSuites() {
    // Cipher suites are not filtered; only protocols are limited.
    return delegate.getDefaultCipherSuites();
  }

  @Override
  public String[] getSupportedCipherSuites() {
    return delegate.getSupportedCipherSuites();
  }

  /**
   * Restricts an SSL socket to the configured protocols.
   */
  public final Socket applyProtocols(Socket socket) {
    // A socket that is not an SSLSocket is returned unchanged.
    if (socket instanceof SSLSocket) {
      ((SSLSocket) socket).setEnabledProtocols(protocols);
    }
    return socket;
  }

  @Override
  public Socket createSocket(Socket socket, String s, int i, boolean flag) throws IOException {
    // Layers TLS over an already connected socket, with the same protocol limit as new
    // connections.
    Socket sslSocket = delegate.createSocket(socket, s, i, flag);
    return applyProtocols(sslSocket);
  }

  @Override
  public Socket createSocket(String host, int port) throws IOException {
    // The socket connects before protocols are set, but the handshake only starts on first I/O or
    // startHandshake, so the limit still applies.
    Socket socket = delegate.createSocket(host, port);
    return applyProtocols(socket);
  }

  @Override
  public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
      throws IOException {
    Socket socket = delegate.createSocket(host, port, localHost, localPort);
    return applyProtocols(socket);
  }

  @Override
  public Socket createSocket(InetAddress host, int port) throws IOException {
    Socket socket = delegate.createSocket(host, port);
    return applyProtocols(socket);
  }

  @Override
  public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
      throws IOException {
    Socket socket = delegate.createSocket(address, port, localAddress, localPort);
    return applyProtocols(socket);
  }
}
