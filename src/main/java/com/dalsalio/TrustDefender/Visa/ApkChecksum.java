/*
 * Produces an MD5 digest of the file named by appInfo.sourceDir. apkChecksum gets that path from
 * AppInfoHolder and passes it to checksum. checksum either asks the NativeGatherer singleton for
 * the digest when its options are enabled, or streams the file through a Java MessageDigest.
 * Failures give null rather than an exception; only InterruptedException reaches the caller.
 */
package com.dalsalio.TrustDefender.Visa;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class ApkChecksum
{
    private static final String TAG = ErrorReporter.tag(ApkChecksum.class);

    /**
     * Compute MD5 checksum of given file
     *
     * @param filename Filename to checksum
     * @return Checksum
     */
    private static String checksum(final String filename) throws InterruptedException
    {
        String out = null;

        // The flag is read on every call, so the path taken can change from one call to the next.
        if (NativeGatherer.getInstance().options.enabled)
        {

            out = NativeGatherer.getInstance().md5(filename);

        }
        else
        {

            MessageDigest digest;

            try
            {
                digest = MessageDigest.getInstance("MD5");
            }
            catch (NoSuchAlgorithmException e)
            {
                // out is still null at each early return in this branch, so a missing algorithm, a
                // missing file or a read error all yield null.
                return out;
            }

            InputStream stream;
            try
            {
                stream = new FileInputStream(filename);
            }
            catch (FileNotFoundException e)
            {
                return out;
            }

            try
            {
                byte[] buffer = new byte[8192];
                int read;

                while ((read = stream.read(buffer)) > 0)
                {
                    digest.update(buffer, 0, read);
                }

                byte md5sum[] = digest.digest();
                BigInteger bgSum = new BigInteger(1, md5sum);
                // BigInteger drops leading zero nibbles, so the hex is padded back to 32 digits on
                // the left. A digest whose first byte is 0x0a prints as 31 digits and gains one
                // leading '0'.
                out = String.format("%32s", bgSum.toString(16)).replace(' ', '0');
            }
            catch (IOException e)
            {
                return out;
            }
            finally
            {
                try
                {
                    stream.close();
                }
                catch (IOException e)
                {
                    // Already returning something else to caller
                }
            }

        }

        return out;
    }

    static String apkChecksum(Context appCtx) throws InterruptedException
    {
        AppInfoHolder appInfoHolder = new AppInfoHolder(new LogTag(), appCtx);
        String filename = appInfoHolder.appInfo != null ? appInfoHolder.appInfo.sourceDir : "";
        ErrorReporter.debug();

        String checksum = null;

        // An empty path, which includes the case where appInfo is null, skips hashing and returns
        // null.
        if (TextUtil.isNotEmpty(filename))
        {
            checksum = checksum(filename);
        }

        return checksum;
    }
}
