/*
 * SSLSocketFactory wrapper that hands every socket request to a default TLS context's factory,
 * then narrows any SSL socket it gets back to the TLSv1.2 protocol. OkHttpConnectionFactory
 * installs it on the client for API levels from Jelly Bean up to Lollipop when TLS is enabled.
 * Cipher suite queries pass straight through to the wrapped factory.
 */
package com.dalsalio.TrustDefender.Visa;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * SSLSocketFactory that restricts the sockets it creates to TLSv1.2.
 */
class TlsSocketFactory extends javax.net.ssl.SSLSocketFactory
{
    private static final String TAG = ErrorReporter.tag(TlsSocketFactory.class);
    private SSLSocketFactory delegate;

    public TlsSocketFactory()
    {
        try
        {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null arguments make the context use the platform's default key managers, trust
            // managers and random source.
            context.init(null, null, null);
            delegate = context.getSocketFactory();
        }
        catch (GeneralSecurityException e)
        {
        }
    }

    @Override
    public String[] getDefaultCipherSuites()
    {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites()
    {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException
    {
        // Each of the five overloads creates the socket through the delegate and then applies the
        // same protocol restriction, so all paths treat sockets alike.
        return enableTls12(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException
    {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException
    {
        return enableTls12(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException
    {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress host, int port, InetAddress localHost, int localPort) throws IOException
    {
        return enableTls12(delegate.createSocket(host, port, localHost, localPort));
    }

    private static Socket enableTls12(Socket socket)
    {
        // Plain non-SSL sockets are returned as they are.
        if (socket != null && (socket instanceof SSLSocket))
        {
            // setEnabledProtocols replaces the whole list, so after this call TLSv1.2 is the only
            // protocol offered in the handshake.
            try
            {
                ((SSLSocket) socket).setEnabledProtocols(new String[] { "TLSv1.2" });
            }
            catch (IllegalArgumentException e)
            {
                // TLSv1.2 not available; the socket keeps its default protocols
            }

        }
        return socket;
    }
}
