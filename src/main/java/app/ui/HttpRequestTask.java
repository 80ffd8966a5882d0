/*
 * Posts form-encoded parameters to a URL on a background thread and routes the JSON reply to a
 * ResponseHandler.Callback on the main thread. The constructor fixes the params, URL, mode and
 * callback. doInBackground returns the raw body, or null on an I/O error, and onPostExecute picks
 * callback methods by mode and status code. Modes 0 and 1 read the code key, mode 3 reads
 * resultCode, and any other mode gets no callback for a non-null body. When a callback is set, a
 * null body always goes to buildStandbyAnim.
 */
package app.ui;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public final class HttpRequestTask extends AsyncTask<Void, Void, String> {

    public HttpRequestTask()
    {}
    private HashMap<String,String> params;
    private String url;
    private int requestType;
    private ResponseHandler.Callback callback;

    @Override
    protected final String doInBackground(Void... urls) {
        return performRequest();
    }

    /**
     * JSON keys that onPostExecute looks up in the reply.
     */
    private String codeKey = "code";
    private String messageKey = "message";
    private String resultCodeKey = "resultCode";
    private String sessionIdKey = "sessionId";

    private int modeDefault =0;
    private int modeSso = 1;
    private int modeThird = 2;

    /**
     * Status codes compared against the code key in modes 0 and 1; codeSessionExpired leads to
     * stopAnims.
     */
    private int codeOk = 200;
    private int codeRetry = 208;
    private int codeLoginAgain = 203;
    private int codeAuthError = 204;
    private int codeSessionExpired = 666;

    @Override
    protected final void onPostExecute(String response) {

        if (response != null) {
            if((this.requestType == this.modeDefault) && (this.callback != null)) {
                try {
                    JSONObject jsonWrapper = new JSONObject(response);
                    // optInt yields 0 when the key is missing or not numeric, so such replies fall
                    // to the last branch and loadBackgroundFrames.
                    int code = jsonWrapper.optInt(this.codeKey);

                    if (code == this.codeOk) {
                        this.callback.onResponse(jsonWrapper);
                    } else if(code == this.codeAuthError || code == this.codeRetry || code == this.codeLoginAgain){
                        // retry_auto_login comes from the data object and defaults to 0 when data
                        // is absent. For example, {code:204, message:"x",
                        // data:{retry_auto_login:1}} calls onProgress("x", 1).
                        int retryMode = jsonWrapper.optJSONObject("data") == null ? 0 : jsonWrapper.optJSONObject("data").optInt("retry_auto_login");
                        this.callback.onProgress(jsonWrapper.getString(this.messageKey), retryMode);
                    } else if(code == this.codeSessionExpired) {
                        this.callback.stopAnims();
                    } else {
                        // getString throws when message is missing, which lands in the catch and
                        // calls stopAnims instead.
                        String jsonMessage = jsonWrapper.getString(this.messageKey);
                        this.callback.loadBackgroundFrames(jsonMessage);
                    }
                } catch (JSONException ex) {
                    this.callback.stopAnims(); //Runtime parsing error
                }
            } else if ((this.requestType == this.modeSso) && (this.callback != null)) {
                try {
                    JSONObject jsonWrapper = new JSONObject(response);
                    int code = jsonWrapper.optInt(this.codeKey);

                    // Mode 1 also treats codes 300, 301 and 400 as responses to pass on whole.
                    if (code == this.codeOk || code == 301 || code == 300 || code == 400) {
                        this.callback.onResponse(jsonWrapper);
                    } else if(code == this.codeAuthError || code == this.codeRetry || code == this.codeLoginAgain) {
                        int retryMode = jsonWrapper.optJSONObject("data") == null ? 0 : jsonWrapper.optJSONObject("data").optInt("retry_auto_login");
                        this.callback.onProgress(jsonWrapper.getString(this.messageKey), retryMode);
                    }  else if(code == this.codeSessionExpired){
                        this.callback.stopAnims();
                    } else {
                        // optString gives an empty string for a missing message, so here, unlike
                        // mode 0, a missing message does not reach the catch.
                        String jsonMessage = jsonWrapper.optString(this.messageKey);
                        this.callback.loadBackgroundFrames(jsonMessage);
                    }
                } catch (JSONException ex) {
                    this.callback.stopAnims(); //Runtime parsing error
                }
            } else if(this.requestType == 3) {
                // The raw response is logged even when nobody listens for it
                Log.v("TRIHANDLER",response);
                if (this.callback != null) {
                    try {
                        JSONObject jsonWrapper = new JSONObject(response);
                        // Mode 3 uses resultCode. A missing code reads as 0 and counts as success,
                        // and codes other than 0, 1 and 2 produce no callback.
                        int code = jsonWrapper.optInt(this.resultCodeKey);
                        String resultDescription = jsonWrapper.optString("resultDesc");
                        Log.v("TRIHANDLER",resultDescription + "      " + code );

                        if (code == 0 || code == 2) {
                            this.callback.onResponse(jsonWrapper);
                        } else if(code == 1) {
                            this.callback.loadBackgroundFrames(resultDescription);
                        }

                    } catch (JSONException ex) {
                        this.callback.stopAnims(); //Runtime parsing error
                    }
                }
            }
        }
        else{

            // A null body comes only from performRequest catching an IOException.
            if(this.callback != null) {
                this.callback.buildStandbyAnim();

            }
        }
    }

    public HttpRequestTask(HashMap<String,String> params,String url,int mode, ResponseHandler.Callback callback){
        this.params = params;
        this.url = url;
        this.requestType = mode;
        this.callback =  callback;
    }

    private String performRequest(){
        UrlEncodedFormEntity entity = null;

        try {
            // With null or empty params the entity stays null and the POST is sent without a body.
            if (null != this.params && this.params.size() > 0) {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                // The pairs follow the HashMap's iteration order, so the field order in the body
                // is not fixed.
                Iterator it = this.params.keySet().iterator();
                while(it.hasNext())
                {
                    String key = (String) it.next();
                    nameValuePairs.add(new BasicNameValuePair(key, this.params.get(key)));
                }

                entity = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");

            }

            HttpPost httpPost = new HttpPost(this.url);
            // A new client comes from HttpClientFactory, and its cookie store is cleared before
            // sending. This requires the client to be an AbstractHttpClient, or the cast throws.
            HttpClient httpClient = HttpClientFactory.createClient();

            ((AbstractHttpClient)httpClient).getCookieStore().clear();

            httpPost.setEntity(entity);
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity responseEntity= response.getEntity();
            String responseBody = EntityUtils.toString(responseEntity);

                // Mode 0 is labelled OUTBOUND, and every other mode, including 3, is labelled SSO.
                String message = String.format("Hit %s\nURL: %s\nPARAM: %s\nRESPONSE: %s", (this.requestType == this.modeDefault ? "OUTBOUND" : "SSO"), this.url, this.params, responseBody);
            if(AppFlags.animationsEnabled) {
                // The tag is the class name of the string literal, java.lang.String.
                Log.i("HttpEngine".getClass().getName().toString(),String.valueOf(message));
            }
            return responseBody;

        } catch (IOException ex) {
            // Only IOException is caught here; the null return sends onPostExecute into the
            // standby branch.
            ex.printStackTrace();
            return null;
        }

    }
}
