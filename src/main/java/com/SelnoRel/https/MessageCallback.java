package com.SelnoRel.https;

/**
 * Receives text for the user; percent goes with progress messages.
 */
public interface MessageCallback {

    /**
     * 显示消息给用户
     *
     * @param msg : msg is the text shown to user
     */
    void showMessage(String msg);

    /***
     * 显示消息给用户
     *
     * @param msg
     */
    void showProgressMessage(String msg, int percent);
}
