package com.soltetix.messenger.telegram

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys are fixed by SerializedName, so renaming properties keeps the stored format.
 */
data class User(
    @SerializedName("uid")
    var userId: Long = 0,
    @SerializedName("nm")
    var name: String = "",
    @SerializedName("pn")
    var phoneNumber: String = "",
    @SerializedName("tid")
    var threadId: Long = 0
)
