/*
 * A URLSpan for the given URL, with no added behaviour.
 */
package com.lannetix.are.spans

import android.text.style.URLSpan

class UrlSpan(url: String?) : URLSpan(url)
