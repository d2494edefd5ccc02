package com.allaria.transplant.util

/**
 * A point in degrees.
 */
data class LatLng(val latitude: Double, val longitude: Double)
