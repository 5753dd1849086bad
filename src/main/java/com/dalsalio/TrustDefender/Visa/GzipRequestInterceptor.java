/*
 * OkHttp interceptor for the okhttp3 API that gzips outgoing request bodies before they go on down
 * the chain. A request passes through untouched when it has no body or already declares a
 * Content-Encoding. Otherwise the body is compressed once into an in-memory buffer. A replacement
 * body then serves those bytes with their exact length, under the original method and content
 * type.
 */
package com.dalsalio.TrustDefender.Visa;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/**
 * Interceptor that gzips request bodies
 */
final class GzipRequestInterceptor implements Interceptor
{
    @Override
    public final Response intercept(final Chain chain) throws IOException
    {
        Request request = chain.request();

        // Skipping requests that already carry Content-Encoding keeps a body from being compressed
        // twice.
        if ((request.body() == null) || (request.header("Content-Encoding") != null))
        {
            return chain.proceed(request);
        }

        Request.Builder compressedRequest = request.newBuilder().header("Content-Encoding", "gzip");
        String method = request.method();
        final RequestBody originalBody = request.body();
        RequestBody gzipBody = new RequestBody()
        {
            @Override
            public final MediaType contentType()
            {
                return originalBody.contentType();
            }

            @Override
            public final long contentLength()
            {
                return -1;  /* We don't know until it's been rendered */
            }

            @Override
            public final void writeTo(BufferedSink sink) throws IOException
            {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                originalBody.writeTo(gzipSink);
                // Closing the gzip sink flushes the deflater and writes the gzip trailer; without
                // it the compressed stream would be incomplete.
                gzipSink.close();
            }
        };

        Buffer zippedContents = new Buffer();
        // Compressing eagerly here is what lets compressedBody report a real length instead of -1.
        gzipBody.writeTo(zippedContents);

        RequestBody compressedBody = new RequestBody()
        {
            @Override
            public final MediaType contentType()
            {
                return originalBody.contentType();
            }

            @Override
            public final long contentLength()
            {
                return zippedContents.size();
            }

            // snapshot() leaves zippedContents intact, so repeated writes send identical bytes.
            @Override
            public final void writeTo(BufferedSink sink) throws IOException
            {
                /* We've already written everything into an in memory buffer so just write that out to the sink */
                sink.write(zippedContents.snapshot());
            }
        };

        return chain.proceed(compressedRequest.method(method, compressedBody).build());
    }
}
