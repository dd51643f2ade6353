package com.torritor.sy.sdk.plugin.propocol.view;

/**
 * What the agreement fragments ask of the activity that holds them.
 */
public interface OnActivityEventCallback {

    void agreeProtocol();

    void replaceToTip();

    void disagreeProtocol();
}
