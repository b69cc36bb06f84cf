/*
 * Every field is private with only a getter, so nothing in this code can set them. Any level the
 * answer lacks stays null, and each step carries its context text and time as plain strings.
 */
package com.dorrivik.sqtg.bean;

import java.util.List;

/**
 * Parcel tracking answer: bodyWuLiu.data holds the steps, newest first.
 */
public class WuLiuBean {
    private BodyWuLiuBean bodyWuLiu;

    public BodyWuLiuBean getBodyWuLiu() {
        return bodyWuLiu;
    }

    public static class BodyWuLiuBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String context, time;

            public String getContext() {
                return context;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
