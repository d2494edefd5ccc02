/*
 * Carries one patient's drug record as mutable properties and implements Parcelable so it can pass
 * between Android components. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order and types, and CREATOR rebuilds instances from that stream.
 */
package com.valroza.doctorv3.bean

import android.os.Parcel
import android.os.Parcelable

class DrugUserBean() : Parcelable {

    var patient_id: String? = null
    var real_name: String? = null
    var sex: String? = null
    var birthday: String? = null

    var flag: Double = 0.0
    var flag2: String? = null

    var icon: String? = null
        get() = "" + field

    var prescriptionsName: String? = null

    var number: Double = 0.0
    var orders: String? = null
    var use_interval: Int = 0
    var packages: String? = null
    var status: Int = 0

    // icon is not part of the parcel
    constructor(parcel: Parcel) : this() {
        // Reads must mirror writeToParcel exactly: two doubles, an int, seven strings, an int,
        // then a string; changing one side alone puts values into the wrong fields.
        number = parcel.readDouble()
        flag = parcel.readDouble()
        use_interval = parcel.readInt()
        patient_id = parcel.readString()
        sex = parcel.readString()
        flag2 = parcel.readString()
        orders = parcel.readString()
        real_name = parcel.readString()
        packages = parcel.readString()
        birthday = parcel.readString()
        status = parcel.readInt()
        prescriptionsName = parcel.readString()
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(number)
        parcel.writeDouble(flag)
        parcel.writeInt(use_interval)
        parcel.writeString(patient_id)
        parcel.writeString(sex)
        parcel.writeString(flag2)
        parcel.writeString(orders)
        parcel.writeString(real_name)
        parcel.writeString(packages)
        parcel.writeString(birthday)
        parcel.writeInt(status)
        parcel.writeString(prescriptionsName)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }



    /**
     * Naming the companion CREATOR yields the static CREATOR field that Android looks up to
     * unparcel this class.
     */
    companion object CREATOR : Parcelable.Creator<DrugUserBean> {
        override fun createFromParcel(parcel: Parcel): DrugUserBean {
            return DrugUserBean(parcel)
        }

        override fun newArray(size: Int): Array<DrugUserBean?> {
            return arrayOfNulls(size)
        }
    }


}
