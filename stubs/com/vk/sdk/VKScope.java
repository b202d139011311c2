package com.vk.sdk;

/**
 * Stand-in for the VK SDK (stubs/, see README): the access rights a login asks for.
 */
public class VKScope {
    public static final String WALL = "wall";
}
