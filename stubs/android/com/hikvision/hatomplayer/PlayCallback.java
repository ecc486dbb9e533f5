/*
 * Stand-in for Hikvision's HatomPlayer PlayCallback: the player's status values and the callback
 * that receives them (possibly off the main thread).
 */
package com.hikvision.hatomplayer;

public interface PlayCallback {

    enum Status {
        SUCCESS,
        FAILED,
        EXCEPTION,
        FINISH
    }

    interface PlayStatusCallback {
        void onPlayerStatus(Status status, String errorCode);
    }
}
