package com.dorrivik.sqtg.bean;

/**
 * A socket frame; data carries the unread counters.
 */
public class SocketBean {
    public DataBean data;

    public static class DataBean {
        public String unreadCount, unreadMsgCount;
    }
}
