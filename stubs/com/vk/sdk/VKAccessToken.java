/*
 * Stand-in for the VK SDK (stubs/, see README): the token of a login.
 */
package com.vk.sdk;

public class VKAccessToken {
    public final String accessToken;

    VKAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
