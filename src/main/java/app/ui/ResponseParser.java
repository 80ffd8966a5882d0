/*
 * Parses server replies into shared static state. A successful reply's data becomes the
 * RequestParams that getDetail returns (null before any success), and a failed reply's message is
 * left in StringHolder.value. UrlParams turns a payment reply into a URL and query pair.
 */
package app.ui;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseParser extends StringHolder
{
    private static RequestParams detail;
    
    public static boolean parseResponse(final JSONObject jsonObject) {
        boolean b = false;
        try {
            // code is compared as text, so both 200 and "200" pass, and data is re-read from its
            // string form. If data cannot be parsed, the JSONException is swallowed but the result
            // is still true and detail keeps its earlier value.
            if (jsonObject.optString("code").equals("200")) {
                b = true;
                parseDetail(new JSONObject(jsonObject.optString("data")));
            }
            else {
                StringHolder.value = jsonObject.optString("message");
            }
        }
        catch (JSONException ex) {}
        return b;
    }
    
    private static void parseDetail(final JSONObject jsonObject) {
        try {
            (ResponseParser.detail = new RequestParams()).firstName = jsonObject.optString("image_url");
            ResponseParser.detail.lastName = jsonObject.optString("before_description");
            ResponseParser.detail.state = jsonObject.optString("name");
            ResponseParser.detail.address = jsonObject.optString("desc");
            ResponseParser.detail.city = jsonObject.optString("quota");
            ResponseParser.detail.zipCode = jsonObject.optString("price");
            ResponseParser.detail.phone = jsonObject.optString("saving");
            ResponseParser.detail.country = jsonObject.optString("validity");
            ResponseParser.detail.note = jsonObject.optString("pkg_code");
            final JSONArray optJSONArray = jsonObject.optJSONArray("before_content");
            // If before_content is absent, optJSONArray gives null and the loop's first call
            // throws; the catch leaves the scalar fields already set.
            for (int i = 0; i < optJSONArray.length(); ++i) {
                final JSONObject optJSONObject = optJSONArray.getJSONObject(i);
                ResponseParser.detail.items.add(new DetailItem.KeyValue(optJSONObject.optString("key"), optJSONObject.optString("value")));
            }
        }
        catch (Exception ex) {}
    }
    
    public static RequestParams getDetail() {
        return ResponseParser.detail;
    }

    /** A payment reply's page: {"data":{"url":u,"param":{k:v,...}}} as the pair (u, "k=v&..."), each v URL-encoded. */
    static final class UrlParams {
        static org.apache.http.message.BasicNameValuePair toNameValuePair(JSONObject response) {
            JSONObject data = response.optJSONObject("data");
            JSONObject param = data.optJSONObject("param");
            StringBuilder query = new StringBuilder();
            for (java.util.Iterator<String> keys = param.keys(); keys.hasNext();) {
                String key = keys.next();
                // Keys are appended as they are and in the iterator's order; only values are
                // encoded. Example: {"a":"x y","b":"1"} gives "a=x%20y&b=1". A missing data or
                // param object throws NullPointerException.
                query.append(query.length() > 0 ? "&" : "").append(key).append("=").append(android.net.Uri.encode(param.optString(key)));
            }
            return new org.apache.http.message.BasicNameValuePair(data.optString("url"), query.toString());
        }
    }
}
