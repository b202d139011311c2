/*
 * Stand-in for the VK SDK (stubs/, see README): names of request parameters.
 */
package com.vk.sdk.api;

public class VKApiConst {
    public static final String ATTACHMENTS = "attachments";
    public static final String MESSAGE = "message";
}
