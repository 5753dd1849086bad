/*
 * Wraps the socket factory of a TLS SSLContext built from the given trust managers, and limits
 * every SSL socket it creates to TLSv1.1 and TLSv1.2. Each createSocket overload passes its
 * arguments unchanged to the delegate and sends the result through enableTlsProtocols. The cipher
 * suites it reports are the delegate's.
 */
package com.pelvinex.internal;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * SSL socket factory that enables only TLS v1.1 and v1.2 on the sockets it creates.
 */
public final class TlsSocketFactory extends SSLSocketFactory {
    private SSLSocketFactory delegate;
    public TlsSocketFactory(TrustManager[] trustManagerArray) throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers and a null random source let the installed provider choose its
        // defaults, and the passed trust managers decide which server certificates are accepted.
        context.init(null, trustManagerArray, null);
        delegate = context.getSocketFactory();
    }

    /**
     * @see javax.net.ssl.SSLSocketFactory
     */
    @Override
    public final String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }
    /**
     * @see javax.net.ssl.SSLSocketFactory
     */
    @Override
    public final String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * @see javax.net.ssl.SSLSocketFactory
     */
    @Override
    public final Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over the existing socket s. The flag autoClose decides whether closing the TLS
        // socket also closes s.
        return enableTlsProtocols(delegate.createSocket(s, host, port, autoClose));
    }

    /**
     * Enables TLS protocols v1.1/v1.2 on the socket
     */
    private static Socket enableTlsProtocols(Socket socket) {
        // Non-SSL sockets and null are returned untouched. setEnabledProtocols replaces the whole
        // enabled list, which switches off TLSv1.0 and any other protocol the delegate allowed. It
        // throws IllegalArgumentException if the platform lacks either name.
        if(socket != null && (socket instanceof SSLSocket)) {
            ((SSLSocket) socket).setEnabledProtocols(new String[] {"TLSv1.1","TLSv1.2"});
        }
        return socket;
    }

    /**
     * The connecting overloads open a new connection to host and port, and the forms with a local
     * address also bind to that local address and port.
     */
    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        return enableTlsProtocols(delegate.createSocket(host, port));
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTlsProtocols(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTlsProtocols(delegate.createSocket(host, port));
    }
    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTlsProtocols(delegate.createSocket(address, port, localAddress,localPort));
    }
}
