/*
 * Pages through goods-copy task records, appending each page fetched through GoodsCopyApiRepo into
 * one LiveData list. The page counter decides which page is asked for next. A plain call continues
 * from that counter, while a first-page call restarts at page 1. The callback reports success, the
 * server message and whether more data may follow, or null for that on failure.
 */
package com.dorrivik.kotlin.uim.goods_copy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dorrivik.kotlin.api.repo.GoodsCopyApiRepo
import com.dorrivik.kotlin.api.resp.GoodsCopyRecordInfo
import com.dorrivik.sqtg.AppConsts
import com.zenvotec.api.resp.ApiCallback

class GoodsCopyRecordViewModel : ViewModel() {

    val taskRecords = MutableLiveData<MutableList<GoodsCopyRecordInfo>>()

    /**
     * Starts at 0. It moves only when a page returns data, or when a first-page call completes,
     * whatever its outcome.
     */
    private var page: Int = 0

    val hasTaskRecords: Boolean get() = !taskRecords.value.isNullOrEmpty()

    fun getTaskRecords(
        isFetchFirstPage: Boolean = false,
        onResult: (success: Boolean, message: String?, hasNext: Boolean?) -> Unit
    ) {
        // With page = 2, a plain call asks for page 3, while a first-page call asks for page 1.
        val curPage = (when {isFetchFirstPage -> 0; else -> page; }) + 1
        GoodsCopyApiRepo.getGoodsCopyRecord(this, curPage, AppConsts.DefaultPerPageSize) {
            when (it) {
                is ApiCallback.Success -> {
                    // An empty first page still sets page to 1, so the next plain call asks for
                    // page 2.
                    if (isFetchFirstPage && it.dataResult.isNullOrEmpty()) {
                        page = curPage
                        taskRecords.value = arrayListOf()
                        onResult(true, it.message, false)
                    } else {
                        val curTaskRecords: MutableList<GoodsCopyRecordInfo> =
                            taskRecords.value ?: mutableListOf()

                        if (isFetchFirstPage) {
                            curTaskRecords.clear()
                        }
                        // An empty later page leaves the page counter unchanged, so the same page
                        // is asked for again next time, and hasNext is false.
                        if (!it.dataResult.isNullOrEmpty()) {
                            page = curPage
                            curTaskRecords.addAll(it.dataResult!!)
                        }
                        // Setting the same mutated list again is what makes observers see the
                        // appended records.
                        taskRecords.value = curTaskRecords
                        onResult(
                            true,
                            it.message,
                            !it.dataResult.isNullOrEmpty()
                        )
                    }
                }
                else -> {
                    // A failed first page clears the list. A failed later page keeps the loaded
                    // records and the counter.
                    if (isFetchFirstPage) {
                        page = curPage
                        taskRecords.value = arrayListOf()
                    }
                    onResult(false, it.message, null)
                }
            }
        }
    }

}
