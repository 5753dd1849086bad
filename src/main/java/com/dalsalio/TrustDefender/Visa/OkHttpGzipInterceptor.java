package com.dalsalio.TrustDefender.Visa;

import java.io.IOException;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/**
 * Interceptor that gzips request bodies
 */
final class OkHttpGzipInterceptor implements Interceptor
{
    @Override
    public final Response intercept(final Chain chain) throws IOException
    {
        Request request = chain.request();

        // Bodyless requests, and requests that already declare an encoding, are forwarded as they
        // are, which avoids double compression.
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
                // The gzip length cannot be known before rendering.
                return -1;  /* We don't know until it's been rendered */
            }

            @Override
            public final void writeTo(BufferedSink sink) throws IOException
            {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                originalBody.writeTo(gzipSink);
                gzipSink.close();
            }
        };

        // The compressed bytes are produced before the chain continues, so compressedBody can
        // report a fixed size rather than -1.
        Buffer zippedContents = new Buffer();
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
                // Matches exactly the bytes that writeTo() writes below.
                return zippedContents.size();
            }

            @Override
            public final void writeTo(BufferedSink sink) throws IOException
            {
                /* We've already written everything into an in memory buffer so just write that out to the sink */
                sink.write(zippedContents.snapshot());
            }
        };

        // Keeps the original method and sends the body with the gzip Content-Encoding header added
        // earlier.
        return chain.proceed(compressedRequest.method(method, compressedBody).build());
    }
}
