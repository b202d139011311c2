/*
 * Static fields holding score, result index and result texts across screens.
 */
package com.gartevo.testbrain;

public class Settings
{
    public static int score;
    public static int scoreIndex;
    public static String resultShort;
    public static String resultFull;
}
