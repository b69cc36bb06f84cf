package com.dorrivik.sqtg.bean;

/**
 * EventBus request to MainActivity to send a command on the socket (or play a sound).
 */
public class SendmessageBean {
    public String type, pageNo, fromUserId, from, to, msgType, content, extras;
}
