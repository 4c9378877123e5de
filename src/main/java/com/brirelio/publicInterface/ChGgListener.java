/*
 * Callbacks through which ChggManager tells the game about one ad's show, reward, close or
 * failure.
 */
package com.brirelio.publicInterface;

/**
 * What the game hears of an ad it asked for; the game implements it and hands it in.
 */
public interface ChGgListener {

    void onGgShow();

    void onCompleteAward();

    void onClose(boolean earned);

    void onFailed(String msg);
}
