/*
 * Stand-in for the VK SDK (stubs/, see README): a failed login or request.
 */
package com.vk.sdk.api;

public class VKError {
    private final String message;

    public VKError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "VKError: " + message;
    }
}
