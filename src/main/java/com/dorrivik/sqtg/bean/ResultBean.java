/*
 * One class serves every reply: a response fills only the fields its endpoint sends, and the rest
 * stay null, or 0 for the two int fields.
 */
package com.dorrivik.sqtg.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's response envelope: result ("0" = success), resultNote, and the keys of every endpoint.
 */
public class ResultBean {
    public String result;
    public String resultNote;
    public List<DataListBean> dataList;
    /**
     * totalPage is text and must be parsed before any arithmetic on page counts.
     */
    public String totalPage;
    public List<String> urls;
    public String num, androidFile, token;
    public String logo, name, opening, todayEarnings, totalEarnings, carriage;
    /**
     * These two flags are int, while pinkageAmountFlag and pinkageAmountLimit are String as in
     * AppConsts. AppConsts keeps fictitiousSalesPermissionFlag as a boolean, so that one needs
     * converting when copied.
     */
    public int clonePermissionFlag, fictitiousSalesPermissionFlag;
    public String pinkageAmountFlag, pinkageAmountLimit;
    /**
     * AttributesBean here is this package's class with an id and a name, not the name-only class
     * nested in SpecificationBean.
     */
    public AttributesBean goodsClassify, goodsCategory1, goodsCategory2, goodsCategory3;
    public List<String> label;
    public String sort, pinkage, video, detailUrl, detail, state;
    public ArrayList<String> carousel;
    public List<SpecificationBean> specs;
    public String fictitiousSales, buyLimit, price, linePrice, status;
    public String balance, deposit, minDeposit, id, withdraw, money, earnings;
    public String applyDate, refundRemarks, realRefundAmount;
    public List<String> refundImage;
    public List<GoodsListBean> goodsList;
    public String mid, nickname, orderNo, placeDate, memberRemarks, district, location, lng, lat;
    public String amount, couponValue, realAmount, sendDate, takeDate, cancelDate, payChannel;
    public String mobile, phone, orderType, leaderName, orderStatus, refundStatus, cancelReason, received;
    public String logisticsName, logisticsNo, logisticsCode;
    public String shopCategoryId, shopCategoryName, legalPerson, intro;
    public String refundName, refundPhone, refundLocation, refundRemark, shareRatio;
    public List<String> identityCard, businessLicense, introImages;
    public String backgroundImage, introContent;

    /**
     * Only result and resultNote have getters; every other value is read as a field.
     */
    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }
}
