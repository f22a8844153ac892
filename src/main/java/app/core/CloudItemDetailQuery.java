/*
 * Fetches a single cloud data item by layer and id and turns the JSON reply into a
 * CloudItemDetail. getParams builds the signed query parameters, getUrl picks the endpoint, and
 * parseResult reads the reply. The query object must be a CloudQuery, because both layerId and id
 * are cast from it.
 */
package app.core;

import android.content.Context;

import com.amap.api.services.cloud.CloudItemDetail;
import com.amap.api.services.core.ServiceSettings;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CloudItemDetailQuery extends BaseQuery {
    public CloudItemDetailQuery(Context context, Object obj) {
        super(context, obj);
    }

    @Override
    public final Object parseResult(String str) {
        CloudItemDetail cloudItemDetail = null;
        // An empty response, missing data or list, an empty list, or any exception gives null.
        // Exceptions are printed and not rethrown, and only the first list entry is used.
        if (!str.equals("")) {
            try {
                JSONObject optJSONObject = new JSONObject(str).optJSONObject("data");
                JSONArray optJSONArray = optJSONObject != null ? optJSONObject.optJSONArray("list") : null;
                if (optJSONArray != null && optJSONArray.length() > 0) {
                    JSONObject jSONObject2 = optJSONArray.getJSONObject(0);
                    CloudItemDetail cloudItemDetail3 = BaseQuery.parseDetail(jSONObject2);
                    BaseQuery.fillDetail(cloudItemDetail3, jSONObject2);
                    cloudItemDetail = cloudItemDetail3;
                }
            } catch (JSONException jSONException) {
                jSONException.printStackTrace();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return cloudItemDetail;
    }

    @Override
    public final Map getParams() {
        Hashtable hashtable = new Hashtable(16);
        hashtable.put("key", NetworkHelper.resolveKey(key));
        hashtable.put("layerId", ((CloudQuery) query).layerId);
        hashtable.put("output", "json");
        hashtable.put("id", ((CloudQuery) query).id);
        // ts and scode are added after signing, so the signature covers only key, layerId, output
        // and id. Adding a parameter before this line changes what gets signed.
        String ts = LogFileWriter.timestamp();
        String scode = LogFileWriter.sign(this.key, ts, CryptoUtil.joinParams(hashtable));
        hashtable.put("ts", ts);
        hashtable.put("scode", scode);
        return hashtable;
    }

    @Override
    public final String getUrl() {
        // A protocol value of 1 selects plain http; any other value selects https.
        String str = ServiceSettings.getInstance().getProtocol() == 1 ? "http://restsdk.amap.com/rest/me/cpoint" : "https://restsdk.amap.com/rest/me/cpoint";
        return new StringBuffer().append(str).append("/datasearch/id").toString();
    }

    @Override
    public final String getCacheKey() {
        return null;
    }
}
