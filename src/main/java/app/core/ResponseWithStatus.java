/*
 * WebResourceResponse whose status code and reason phrase come from two public fields; until those
 * are set, getStatusCode returns 0 and getReasonPhrase returns null.
 */
package app.core;

import android.webkit.WebResourceResponse;

import java.io.InputStream;

/**
 * 可自定义statusCode和reasonPhrase的WebResourceResponse
 */
public final class ResponseWithStatus extends WebResourceResponse {
    public String reasonPhrase;
    public int statusCode;

    @Override
    public final int getStatusCode() {
        return this.statusCode;
    }

    @Override
    public final String getReasonPhrase() {
        return this.reasonPhrase;
    }


    public ResponseWithStatus(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }
}
