/*
 * Stand-in for Hikvision's HatomPlayer PlayConfig: the playing options; the app uses the defaults.
 */
package com.hikvision.hatomplayer;

public class PlayConfig {
}
