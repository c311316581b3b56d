/*
 * A time value with a latitude and longitude, compared by value.
 */
package com.soltetix.messenger.lock

data class IntruderRecord(val time: Long, val lat: Double, val lng: Double)
