/*
 * Stand-in for the VK SDK (stubs/, see README): starts VK's login for a result and keeps the
 * access token that a successful login returns.
 */
package com.vk.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vk.sdk.api.VKError;

public final class VKSdk {
    public static final int VK_SDK_REQUEST_CODE = 0x564b;

    /**
     * Kept only in memory here; the SDK also saves the token.
     */
    private static VKAccessToken accessToken;

    /**
     * Empty here, unlike the SDK's setup.
     */
    public static void initialize(Context context) {
    }

    public static void login(Activity activity, String... scope) {
        Intent intent = new Intent("com.vk.sdk.LOGIN").putExtra("scope", scope);
        activity.startActivityForResult(intent, VK_SDK_REQUEST_CODE);
    }

    /**
     * Returns false for a result that is not VK's login. For VK's, RESULT_OK with an access_token
     * extra logs in; anything else is an error.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, VKCallback<VKAccessToken> callback) {
        if (requestCode != VK_SDK_REQUEST_CODE)
            return false;
        String token = data == null ? null : data.getStringExtra("access_token");
        if (resultCode == Activity.RESULT_OK && token != null) {
            accessToken = new VKAccessToken(token);
            callback.onResult(accessToken);
        } else {
            callback.onError(new VKError("login failed or cancelled"));
        }
        return true;
    }

    public static boolean isLoggedIn() {
        return accessToken != null;
    }
}
