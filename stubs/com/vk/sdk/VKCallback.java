/*
 * Stand-in for the VK SDK (stubs/, see README): the outcome of a login.
 */
package com.vk.sdk;

import com.vk.sdk.api.VKError;

public interface VKCallback<RESULT> {
    void onResult(RESULT res);

    void onError(VKError error);
}
