/*
 * An empty ViewModel subclass with no state or behaviour of its own.
 */
package com.dorrivik.kotlin.uim.common

import androidx.lifecycle.ViewModel

class BaseViewModel : ViewModel() {

}
