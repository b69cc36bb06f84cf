package com.dorrivik.sqtg.bean;

/**
 * A goods line of an order.
 */
public class GoodsListBean {
    public String gid, name, image, price, num, specName;
}
