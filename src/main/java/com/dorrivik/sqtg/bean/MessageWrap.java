package com.dorrivik.sqtg.bean;

/**
 * EventBus event carrying one text frame received on the socket.
 */
public class MessageWrap {
    public final String message;

    private MessageWrap(String message) {
        this.message = message;
    }

    public static MessageWrap getInstance(String message) {
        return new MessageWrap(message);
    }
}
