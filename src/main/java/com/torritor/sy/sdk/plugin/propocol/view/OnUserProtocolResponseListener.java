package com.torritor.sy.sdk.plugin.propocol.view;

/**
 * The answer toSkip gives the game: agree() once the player has accepted (or had accepted before),
 * unAgree() when the player refuses.
 */
public interface OnUserProtocolResponseListener {

    void agree();

    void unAgree();
}
