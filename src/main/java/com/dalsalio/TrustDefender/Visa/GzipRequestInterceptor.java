package com.dalsalio.TrustDefender.Visa;

import java.io.IOException;

/**
 * Interceptor that gzips request bodies
 */
final class GzipRequestInterceptor implements b.ae
{
    @Override
    public final b.ar intercept(final b.af chain) throws IOException
    {
        b.ao request = chain.wD();

        // Requests with no body, or that already carry a Content-Encoding header, go through
        // unchanged, so a body is never compressed twice.
        if ((request.wM() == null) || (request.bR("Content-Encoding") != null))
        {
            return chain.a(request);
        }

        b.ap compressedRequest = request.wN().aw("Content-Encoding", "gzip");
        String method = request.method();
        final b.aq originalBody = request.wM();
        b.aq gzipBody = new b.aq()
        {
            @Override
            public final b.ag rq()
            {
                return originalBody.rq();
            }

            @Override
            public final long nY()
            {
                // The gzip size is only known after the body has been rendered.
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

        // The body is compressed once, here, before the request is passed on. The body that is
        // sent can then report an exact length instead of -1.
        c.d zippedContents = new c.d();
        gzipBody.a(zippedContents);
        final c.d fzippedContents = zippedContents;

        b.aq compressedBody = new b.aq()
        {
            @Override
            public final b.ag rq()
            {
                return originalBody.rq();
            }

            @Override
            public final long nY()
            {
                return fzippedContents.size();
            }

            @Override
            public final void a(c.e sink) throws IOException
            {
                /* We've already written everything into an in memory buffer so just write that out to the sink */
                sink.l(fzippedContents.xP());
            }
        };

        // The rebuilt request keeps the original method and adds the gzip Content-Encoding header.
        return chain.a(compressedRequest.a(method, compressedBody).wP());
    }
}
