/*
 * Callback for a value picked in a popup, where 0 means reset.
 */
package com.lannetix.are.window

interface PickerListener {
    fun onPickValue(value: Int)
}
