/*
 * Opens a TCP connection to the given host on port 8080 and sends one handle line carrying the
 * session id, org id and suffix. If the peer answers with any character, it writes fifteen zero
 * characters and waits for one more reply character. It runs as a Runnable so callers can hand it
 * to a thread. Host lookup and I/O failures are reported and swallowed, and the finally block
 * closes the socket and both streams.
 */
package com.dalsalio.TrustDefender.Visa;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

class HandleSender implements Runnable {
    private static final String TAG = ErrorReporter.getTag(HandleSender.class);
    private String host = null;
    private String orgId = null;
    private String sessionId = null;
    private String suffix = null;
    /**
     * Read timeout in milliseconds, set on the socket; a read that waits longer throws, and that
     * exception is caught as an IOException.
     */
    private int timeout = 10000;

    public HandleSender(String host, String orgId, String sessionId, String suffix, int timeout) {
        this.host = host;
        this.orgId = orgId;
        this.sessionId = sessionId;
        this.suffix = suffix;
        this.timeout = timeout;
    }

    @Override
    public void run() {
        Socket socket = null;
        BufferedWriter bufferedWriter = null;
        BufferedReader bufferedReader = null;
        try {
            socket = new Socket(this.host, 8080);
            socket.setSoTimeout(this.timeout);
            OutputStream outputStream = socket.getOutputStream();
            bufferedWriter = new BufferedWriter(new PrintWriter(outputStream));
            bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            // The suffix is appended directly after the org id with no separator, so it must bring
            // its own leading space if it adds attributes.
            bufferedWriter.write("<handle sig=FF44EE55 session_id=" + this.sessionId + " org_id=" + this.orgId + "" + this.suffix + " />");
            bufferedWriter.flush();
            // read() blocks until one character arrives, the peer closes the stream (-1) or the
            // timeout elapses. Only a live reply leads to the second exchange.
            if (bufferedReader.read() != -1) {
                char[] zeroChar = new char[]{0};
                for (int i = 0; i < 15; i++) {
                    bufferedWriter.write(zeroChar);
                }
                bufferedWriter.flush();
                // The second reply's content is ignored; this read only waits for the peer to
                // answer or close before teardown.
                bufferedReader.read();
            }
        } catch (UnknownHostException e) {
            ErrorReporter.logError();
        } catch (IOException e) {
            ErrorReporter.logError();
        } finally {
            ErrorReporter.trace();
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                }
            }
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
