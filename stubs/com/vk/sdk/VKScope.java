/*
 * Stand-in for the VK SDK (stubs/, see README): the access rights a login asks for.
 */
package com.vk.sdk;

public class VKScope {
    public static final String WALL = "wall";
}
