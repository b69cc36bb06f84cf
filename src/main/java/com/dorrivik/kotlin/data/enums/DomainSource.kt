package com.dorrivik.kotlin.data.enums

enum class DomainSource(val type: Int, val url: String) {
    Ycg(0, "http://b.shop.example/"),
    Yx(1, "http://c.shop.example/");

    companion object {
        /**
         * Any type other than 0, including unknown values, falls back to Yx.
         */
        fun toDomainSource(type: Int): DomainSource {
            return when (type) {
                0 -> Ycg
                1 -> Yx
                else -> Yx
            }
        }
    }
}
