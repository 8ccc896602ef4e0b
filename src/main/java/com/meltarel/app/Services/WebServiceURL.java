/*
 * Sends blocking form-encoded POSTs to the backend and parses each reply as JSON. Every public
 * method only picks a path under ApiService.getBaseUrl() and hands its fields to post. post
 * encodes the fields, adds the Apikey and Apidate headers from KeyGenerationClass, writes the
 * body, then reads either the normal or the error stream into a JSONObject. Any failure, from a
 * network error to a body that is not JSON, is logged and turned into null. Callers must therefore
 * check for null and must not call these methods on the Android main thread.
 */
package com.meltarel.app.Services;

import android.util.Log;

import com.meltarel.app.ApiEndPoints.ApiService;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Blocking form POSTs to the backend, for background tasks: each method sends its fields to the path of
 * the matching FactoryApi call, with the same headers, and returns the answer as a JSONObject (null when
 * the request failed).
 */
public class WebServiceURL {

    public JSONObject BrandFilter(List<NameValuePair> params) {
        return post("buysell/filterVehicleBrand", params);
    }

    public JSONObject BuyCarList(List<NameValuePair> params) {
        return post("buysell/getDisplayBuyVehicle", params);
    }

    public JSONObject LikeUnlike(List<NameValuePair> params) {
        return post("buysell/likeVehicle", params);
    }

    public JSONObject VehicleTypeSell(List<NameValuePair> params) {
        return post("mainVehicleType", params);
    }

    public JSONObject AdvanceFilter(List<NameValuePair> params) {
        return post("buysell/filterVehicleAdvanced", params);
    }

    public JSONObject SellStepThree(List<NameValuePair> params) {
        return post("buysell/addEditVehicle", params);
    }

    public JSONObject SellStepFour(List<NameValuePair> params) {
        return post("buysell/getMyVehicleDetails", params);
    }

    public JSONObject DocumentList(List<NameValuePair> params) {
        return post("buysell/getDocuments", params);
    }

    public JSONObject CreateChatId(List<NameValuePair> params) {
        return post("buysell/getChatUuid", params);
    }

    public JSONObject ActiveInactiveStatus(List<NameValuePair> params) {
        return post("buysell/setActiveInactive", params);
    }

    private JSONObject post(String path, List<NameValuePair> params) {
        try {
            // Builds name=value pairs joined by '&', each side URL-encoded as UTF-8, with a null
            // value sent as an empty string; for example [(id, 7), (q, null)] gives id=7&q=.
            StringBuilder form = new StringBuilder();
            for (NameValuePair pair : params) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
            }
            // The path is appended by plain concatenation, so the base URL needs its trailing
            // slash.
            HttpURLConnection connection = (HttpURLConnection) new URL(ApiService.getBaseUrl() + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Both headers are computed afresh on each call, so nothing is cached from one request
            // to the next.
            connection.setRequestProperty("Apikey", KeyGenerationClass.getEncryptedKey());
            connection.setRequestProperty("Apidate", KeyGenerationClass.getDate());
            // try-with-resources closes the stream after writing, so the whole body is sent before
            // the response code is asked for.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            // For status 400 and above getInputStream throws, so the body is read from the error
            // stream; an error reply is still parsed and returned.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies up to 4096 bytes at a time until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // A body that is not a JSON object throws here and ends in the catch, which returns
            // null.
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            // Logs only the path and the exception, then returns null; the request is not retried.
            Log.e("WebServiceURL", path + ": " + e);
            return null;
        }
    }
}
