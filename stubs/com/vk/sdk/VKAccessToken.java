package com.vk.sdk;

/**
 * Stand-in for the VK SDK (stubs/, see README): the token of a login.
 */
public class VKAccessToken {
    public final String accessToken;

    VKAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
