package com.dorrivik.sqtg.bean;

import java.util.List;

/**
 * One row of a list response (dataList); also sent back to the server as the "skus" of a goods item.
 */
public class DataListBean {
    public String id, name, goodsStatus, orderStatus, realAmount, received;
    public List<ChildrenBean> children;
    public List<String> images;
    public String image, createDate, content, negotiateRole;
    public String title, value, balance, pm;
    public String price, linePrice, stock, nickname, score, reply, goodsName;
    public String money, amountLimit, effectDate, expireDate;
    public String orderNo, placeDate, refundStatus, code;
    public List<GoodsListBean> goodsList;
}
