package com.dalsalio.TrustDefender.Visa;

import java.io.IOException;

/**
 * Interceptor that gzips request bodies
 */
final class OkHttpGzipInterceptor implements com.b.a.y
{
    @Override
    public final com.b.a.ah intercept(final com.b.a.z chain) throws IOException
    {
        com.b.a.ae request = chain.od();

        // Bodyless requests, and requests that already declare an encoding, are forwarded as they
        // are, which avoids double compression.
        if ((request.ox() == null) || (request.bR("Content-Encoding") != null))
        {
            return chain.d(request);
        }

        com.b.a.af compressedRequest = request.oy().N("Content-Encoding", "gzip");
        String method = request.method();
        final com.b.a.ag originalBody = request.ox();
        com.b.a.ag gzipBody = new com.b.a.ag()
        {
            @Override
            public final com.b.a.aa nX()
            {
                return originalBody.nX();
            }

            @Override
            public final long nY()
            {
                // The gzip length cannot be known before rendering.
                return -1;  /* We don't know until it's been rendered */
            }

            @Override
            public final void a(c.e sink) throws IOException
            {
                c.e gzipSink = c.o.b(new c.l(sink));
                originalBody.a(gzipSink);
                gzipSink.close();
            }
        };

        // The compressed bytes are produced before the chain continues, so compressedBody can
        // report a fixed size rather than -1.
        c.d zippedContents = new c.d();
        gzipBody.a(zippedContents);

        final c.d fzippedContents = zippedContents;

        com.b.a.ag compressedBody = new com.b.a.ag()
        {
            @Override
            public final com.b.a.aa nX()
            {
                return originalBody.nX();
            }

            @Override
            public final long nY()
            {
                // Matches exactly the bytes that a() writes below.
                return fzippedContents.size();
            }

            @Override
            public final void a(c.e sink) throws IOException
            {
                /* We've already written everything into an in memory buffer so just write that out to the sink */
                sink.l(fzippedContents.xP());
            }
        };

        // Keeps the original method and sends the body with the gzip Content-Encoding header added
        // earlier.
        return chain.d(compressedRequest.a(method, compressedBody).oA());
    }
}
