/*
 * Stand-in for the VK SDK (stubs/, see README): builds requests to VK's API methods.
 */
package com.vk.sdk.api;

public class VKApi {
    public static Wall wall() {
        return new Wall();
    }

    public static class Wall {
        public VKRequest post(VKParameters parameters) {
            return new VKRequest("wall.post", parameters);
        }
    }
}
