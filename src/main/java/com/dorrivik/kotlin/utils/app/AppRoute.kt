/*
 * Activity extension functions that open goods-copy and shop-intro pages with a
 * slide-in-from-right animation, and close the current page with a slide-in-from-left pair by
 * default. Opening functions carry their arguments as Intent extras, and the closing variants can
 * set a result code and a result Intent before finish. Each function calls
 * overridePendingTransition right after startActivity or finish, because it applies to the
 * transition just requested.
 */
package com.dorrivik.kotlin.utils.app

import android.app.Activity
import android.content.Intent

import com.dorrivik.kotlin.api.resp.ShopInfo
import com.dorrivik.kotlin.core.constant.AppConstants
import com.dorrivik.kotlin.core.constant.AppReqConstants
import com.dorrivik.kotlin.data.enums.DomainSource
import com.dorrivik.kotlin.ui.goods_copy.GoodsCopyActivity
import com.dorrivik.kotlin.ui.goods_copy.GoodsCopyRecordActivity
import com.dorrivik.kotlin.ui.goods_copy.GoodsCopyShopActivity
import com.dorrivik.kotlin.ui.shop.ShopIntroEditorActivity
import com.dorrivik.sqtg.R

/**
 * 页面跳转 - 右入

 */
fun Activity.gotoGoodsCopyActivity() {
    startActivity(Intent(this, GoodsCopyActivity::class.java))
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
}

/**
 * 页面跳转 - 右入
 */
fun Activity.gotoGoodsCopyRecordActivity() {
    startActivity(Intent(this, GoodsCopyRecordActivity::class.java))
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
}

/**
 * 页面跳转 - 右入
 */
fun Activity.gotoGoodsCopyShopActivity(domainSource: DomainSource, info: ShopInfo) {
    val intent = Intent(this, GoodsCopyShopActivity::class.java)
    intent.putExtra("info", info)
    // The enum is sent as its type value, so the receiving page must read it back under the key
    // domainSource.
    intent.putExtra("domainSource", domainSource.type)
    startActivity(intent)
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
}

/**
 * 页面跳转 - 右入
 */
fun Activity.gotoShopIntroEditorActivity(editContent: String?) {
    val intent = Intent(this, ShopIntroEditorActivity::class.java)
    intent.putExtra(AppConstants.TRANSPORT_KEY_DATA, editContent)
    // Started for a result under EDIT_SHOP_INTRO, so the caller's onActivityResult must match this
    // request code to get the edited text.
    startActivityForResult(intent, AppReqConstants.EDIT_SHOP_INTRO)
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
}

/**
 * 关闭页面 - 左入
 */
fun Activity.backForward(animIds: Pair<Int, Int> = R.anim.slide_in_left to R.anim.slide_out_right) {
    finish()
    overridePendingTransition(animIds.first, animIds.second)
}

fun Activity.backForward(resultCode: Int, animIds: Pair<Int, Int> = R.anim.slide_in_left to R.anim.slide_out_right) {
    // setResult comes before finish so the code reaches the page that started this one.
    setResult(resultCode)
    finish()
    overridePendingTransition(animIds.first, animIds.second)
}

/**
 * applyArgs gets a new empty Intent and may fill or replace it; by default it stays empty.
 */
fun Activity.backForward(
    resultCode: Int,
    applyArgs: (Intent) -> Intent = { it },
    animIds: Pair<Int, Int> = R.anim.slide_in_left to R.anim.slide_out_right
) {
    setResult(resultCode, applyArgs(Intent()))
    finish()
    overridePendingTransition(animIds.first, animIds.second)
}
