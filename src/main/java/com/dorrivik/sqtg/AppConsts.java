/*
 * The user fields are plain static variables, so they start as null or false and keep whatever was
 * last assigned until the process ends.
 */
package com.dorrivik.sqtg;

/**
 * 全局常量/当前用户信息
 */
public class AppConsts {
    public static final int DefaultPerPageSize = 10;

    public static String userId;
    public static String city;
    public static String userIcon;
    public static String userName;
    public static boolean goodsCopyEnable;
    public static boolean fictitiousSalesPermissionFlag;
    public static String pinkageAmountFlag;
    public static String pinkageAmountLimit;
}
