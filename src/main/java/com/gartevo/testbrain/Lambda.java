/*
 * No-argument callback used for touch handlers and animation-end timers.
 */
package com.gartevo.testbrain;

public interface Lambda {
    void function();
}
