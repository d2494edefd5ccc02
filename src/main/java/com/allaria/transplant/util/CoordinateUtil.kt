/*
 * Shifts a WGS-84 point by an offset built from two polynomial-plus-sine series in the offsets
 * from longitude 105 and latitude 35. The offsets are then scaled into degrees using A, EE and the
 * sine of the latitude. transformFromWGSToGCJ is the only entry point, and the helpers are pure
 * functions of their arguments.
 */
package com.allaria.transplant.util

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * GPS (WGS-84) to China map (GCJ-02) coordinates; points outside China are returned unchanged.
 */
object CoordinateUtil {
    private const val A = 6378245.0
    private const val EE = 0.00669342162296594323

    fun transformFromWGSToGCJ(wgs: LatLng): LatLng {
        // The bounding box check returns the same object untouched. For example, latitude 51.5 and
        // longitude -0.1 has longitude below 72.004 and comes back unchanged.
        if (outOfChina(wgs.latitude, wgs.longitude)) return wgs
        var dLat = transformLat(wgs.longitude - 105.0, wgs.latitude - 35.0)
        var dLon = transformLon(wgs.longitude - 105.0, wgs.latitude - 35.0)
        // Degrees to radians, needed by sin and cos below.
        val radLat = wgs.latitude / 180.0 * PI
        var magic = sin(radLat)
        magic = 1 - EE * magic * magic
        val sqrtMagic = sqrt(magic)
        // dLat and dLon come out of the series in distance-like units, and these two lines divide
        // by latitude-dependent factors to turn them into degree deltas.
        dLat = dLat * 180.0 / (A * (1 - EE) / (magic * sqrtMagic) * PI)
        dLon = dLon * 180.0 / (A / sqrtMagic * cos(radLat) * PI)
        return LatLng(wgs.latitude + dLat, wgs.longitude + dLon)
    }

    /**
     * A plain rectangle in degrees: longitude from 72.004 to 137.8347 and latitude from 0.8293 to
     * 55.8271.
     */
    private fun outOfChina(lat: Double, lon: Double) = lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271

    private fun transformLat(x: Double, y: Double): Double {
        // x is the longitude offset and y the latitude offset, in the same order as in
        // transformLon.
        var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
        ret += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
        return ret
    }

    private fun transformLon(x: Double, y: Double): Double {
        var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
        ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
        return ret
    }
}
