package com.soltetix.messenger.utils

import com.google.gson.annotations.SerializedName

/**
 * photoUri stays null when it is absent, while the other fields default to empty strings.
 */
data class Contact(
    @SerializedName("num")
    var number: String = "",
    @SerializedName("nm")
    var name: String = "",
    @SerializedName("ph")
    var photoUri: String? = null
)
