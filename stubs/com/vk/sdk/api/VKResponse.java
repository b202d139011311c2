/*
 * Stand-in for the VK SDK (stubs/, see README): what VK's server answered.
 */
package com.vk.sdk.api;

import org.json.JSONObject;

public class VKResponse {
    public final JSONObject json;

    VKResponse(JSONObject json) {
        this.json = json;
    }
}
