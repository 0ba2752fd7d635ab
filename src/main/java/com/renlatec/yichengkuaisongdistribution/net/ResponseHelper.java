package com.renlatec.yichengkuaisongdistribution.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server's answer: {"status":1,"data":...}; status 1 is success, otherwise data holds
 * the message.
 */
public class ResponseHelper {
    private JSONObject json;

    public ResponseHelper(String response) throws JSONException {
        // Throws JSONException when the body is not a JSON object, so every caller has to catch
        // it.
        json = new JSONObject(response);
    }

    public boolean isSuccess() {
        // A missing or non-numeric status reads as 0, which counts as failure. A "1" sent as a
        // string still counts as success.
        return json.optInt("status") == 1;
    }

    public String getData() {
        // A missing data field gives an empty string, never null.
        return json.optString("data");
    }

    public JSONObject getJsonObject() throws JSONException {
        // Unlike getData, this throws when data is missing or is not an object.
        return json.getJSONObject("data");
    }
}
