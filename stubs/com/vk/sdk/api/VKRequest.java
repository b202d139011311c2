/*
 * Stand-in for the VK SDK (stubs/, see README) and VK's server: a request made after login is
 * logged with its parameters and answered with a new post id.
 */
package com.vk.sdk.api;

import android.util.Log;

import com.vk.sdk.VKSdk;

import org.json.JSONException;
import org.json.JSONObject;

public class VKRequest {
    private static int lastPostId;

    private final String methodName;
    private final VKParameters parameters;

    public VKRequest(String methodName, VKParameters parameters) {
        this.methodName = methodName;
        this.parameters = parameters;
    }

    public void executeWithListener(VKRequestListener listener) {
        if (!VKSdk.isLoggedIn()) {
            listener.onError(new VKError("no access token"));
            return;
        }
        Log.d("VKRequest", methodName + " " + parameters);
        try {
            // Unlike the VK SDK, which sends the request to VK's server, this stub answers at
            // once, with a counter as post_id.
            listener.onComplete(new VKResponse(new JSONObject().put("response", new JSONObject().put("post_id", ++lastPostId))));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public abstract static class VKRequestListener {
        public void onComplete(VKResponse response) {
        }

        public void onError(VKError error) {
        }

        public void attemptFailed(VKRequest request, int attemptNumber, int totalAttempts) {
        }
    }
}
