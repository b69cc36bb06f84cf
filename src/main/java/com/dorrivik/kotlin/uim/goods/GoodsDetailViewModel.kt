/*
 * A ViewModel subclass that declares no fields and no methods.
 */
package com.dorrivik.kotlin.uim.goods

import androidx.lifecycle.ViewModel

class GoodsDetailViewModel : ViewModel() {

}
