/*
 * Describes an upload to a fixed HTTPS device endpoint. Callers set params and body beforehand;
 * both are returned as they are, and no headers are added.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class DeviceUploadRequest extends BaseRequest {
    public byte[] body;
    public HashMap params;

    @Override
    public final String getUrl() {
        return "https://adiu.amap.com/ws/device/adius";
    }

    @Override
    public final Map getParams() {
        return params;
    }

    @Override
    public final Map getHeaders() {
        return null;
    }

    @Override
    public final byte[] getBody() {
        return body;
    }
}
