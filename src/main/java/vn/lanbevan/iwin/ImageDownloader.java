/*
 * Fetches an image with HTTP GET and decodes it into a Bitmap. It returns null on a non-200
 * status, when there is no entity, when decoding fails or on any exception. The nested stream
 * wrapper makes skip keep advancing even when the underlying stream's skip returns zero. The
 * client is closed on every path.
 */
package vn.lanbevan.iwin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.AndroidHttpClient;
import android.util.Log;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

public final class ImageDownloader {
    /**
     * When the inner skip returns 0, one byte is read instead, so only end of stream can make skip
     * return less than requested.
     */
    static final class SkipSafeInputStream extends FilterInputStream {
        public SkipSafeInputStream(InputStream stream) {
            super(stream);
        }

        @Override
        public final long skip(long n) throws IOException {
            long total = 0;
            long s = 0L;
            while (total < n) {
                s = in.skip(n - total);
                // Example: skip(5) where the inner skips give 2, then 0, then 2: total goes 2,
                // then 3 after one byte is read, then 5, and 5 is returned.
                if (s == 0L) {
                    int b = read();
                    // At end of stream the count skipped so far is returned, which can be less
                    // than n.
                    if (b < 0) { // we have reached EOF
                        break;
                    }
                    s = 1L;
                }
                total += s;
            }

            return total;
        }
    }

    public static Bitmap downloadBitmap(String url) {
        final AndroidHttpClient client = AndroidHttpClient.newInstance("Android");
        final HttpGet getRequest = new HttpGet(url);
        Bitmap bitmap = null;

        try {
            HttpResponse response = client.execute(getRequest);
            final int statusCode = response.getStatusLine().getStatusCode();

            if (statusCode != HttpStatus.SC_OK) {
                Log.w("ImageDownloader", "Error " + statusCode
                        + " while retrieving bitmap from " + url);
                return bitmap;
            }

            final HttpEntity entity = response.getEntity();
            if (entity != null) {
                InputStream inputStream = null;
                try {
                    inputStream = entity.getContent();
                    bitmap = BitmapFactory.decodeStream(new SkipSafeInputStream(inputStream));
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    entity.consumeContent();
                }
            }
        } catch (Exception e) {
            // The request is aborted before logging; the outer finally still closes the client.
            getRequest.abort();
            Log.w("ImageDownloader", "Error while retrieving bitmap from "
                    + url + e.toString());
            return null;
        } finally {
            if (client != null) {
                client.close();
            }
        }
        return bitmap;
    }
}
