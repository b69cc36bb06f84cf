/*
 * DataBean nests itself in dataList and in system, so one frame carries a list of entries plus a
 * system entry, and its counts are strings.
 */
package com.dorrivik.sqtg.bean;

import java.util.List;

/**
 * A socket frame; data carries the unread counters.
 */
public class SocketBean {
    public String cmd;
    public DataBean data;

    public static class DataBean {
        public String unreadCount, unreadMsgCount;
        public String fromUserId, from, to, msgType, content, createDate, extras;
        public List<DataBean> dataList;
        public String nick, avatar, count, title, totalPage;
        public DataBean system;
    }
}
