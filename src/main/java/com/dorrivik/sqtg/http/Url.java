/*
 * Holds the shop API's endpoint addresses as string constants for passing to OkHttpHelper's post
 * methods. Each is the shared service path plus the endpoint's name. HostRedirect can still send
 * any of them to another scheme, host and port at request time, because it keeps the path.
 */
package com.dorrivik.sqtg.http;

/**
 * 接口地址
 */
public class Url {
    /**
     * WebIP is the bare server root and is public; IP adds the service path that each endpoint
     * below shares.
     */
    public static final String WebIP = "http://app.example";
    private static final String IP = WebIP + "/tuangou/api/service/shop/";

    /**
     * Each field is a compile-time constant built only from constant strings, so javac copies its
     * value into the classes that use it; after WebIP or IP changes, every user must be recompiled
     * to see the new address. The names are sorted alphabetically, so a new endpoint goes in its
     * alphabetical place.
     */
    public static final String addCoupon = IP + "addCoupon";
    public static final String couponList = IP + "couponList";
    public static final String dealList = IP + "dealList";
    public static final String deleteCoupon = IP + "deleteCoupon";
    public static final String deleteGoods = IP + "deleteGoods";
    public static final String deleteGoodsClassify = IP + "deleteGoodsClassify";
    public static final String deleteGoodsSkus = IP + "deleteGoodsSkus";
    public static final String depositOrder = IP + "depositOrder";
    public static final String evaluateList = IP + "evaluateList";
    public static final String feedback = IP + "feedback";
    public static final String forgetPassword = IP + "forgetPassword";
    public static final String getAuthCode = IP + "getAuthCode";
    public static final String getGoodsBufferData = IP + "getGoodsBufferData";
    public static final String goodsCategoryList = IP + "goodsCategoryList";
    public static final String goodsClassifyList = IP + "goodsClassifyList";
    public static final String goodsDetail = IP + "goodsDetail";
    public static final String goodsLabelList = IP + "goodsLabelList";
    public static final String goodsList = IP + "goodsList";
    public static final String goodsSkuList = IP + "goodsSkuList";
    public static final String home = IP + "home";
    public static final String info = IP + "info";
    public static final String joinApply = IP + "joinApply";
    public static final String login = IP + "login";
    public static final String logisticsCompanyList = IP + "logisticsCompanyList";
    public static final String logisticsInfo = IP + "logisticsInfo";
    public static final String orderAudit = IP + "orderAudit";
    public static final String orderDetail = IP + "orderDetail";
    public static final String orderList = IP + "orderList";
    public static final String orderSend = IP + "orderSend";
    public static final String putGoodsBufferData = IP + "putGoodsBufferData";
    public static final String recharge = IP + "recharge";
    public static final String refundAudit = IP + "refundAudit";
    public static final String refundConfirm = IP + "refundConfirm";
    public static final String refundDetail = IP + "refundDetail";
    public static final String refundNegotiate = IP + "refundNegotiate";
    public static final String refundNegotiateList = IP + "refundNegotiateList";
    public static final String refundRefuseTake = IP + "refundRefuseTake";
    public static final String replyEvaluate = IP + "replyEvaluate";
    public static final String resetPassword = IP + "resetPassword";
    public static final String saveGoods = IP + "saveGoods";
    public static final String saveGoodsClassify = IP + "saveGoodsClassify";
    public static final String saveGoodsSkus = IP + "saveGoodsSkus";
    public static final String shopCategoryList = IP + "shopCategoryList";
    public static final String updateCarriage = IP + "updateCarriage";
    public static final String updateGoodsStatus = IP + "updateGoodsStatus";
    public static final String updateInfo = IP + "updateInfo";
    public static final String updateMobile = IP + "updateMobile";
    public static final String updateOpening = IP + "updateOpening";
    public static final String uploadFile = IP + "uploadFile";
    public static final String wallet = IP + "wallet";
    public static final String withdraw = IP + "withdraw";
}
