package com.allaria.library.common

/**
 * Values shared by the modules.
 */
object Const {

    /** Action of the broadcast that tells the BFR screens an item's cart state changed. */
    const val ADVISORY = "com.allaria.transplant.ui.fragment.SearchBFRActivity"

    object LOGIN {
        /** user/login's login_type. */
        enum class LOGIN_TYPE(val value: String) {
            /**
             * value is the login_type string, so it stays fixed even if the constants are
             * reordered.
             */
            ONE_KEY("1"), SMS("2"), THREE("3")
        }

        /** user/thirdbind's status. */
        enum class LOGIN_BIND(val value: String) {
            BIND("1")
        }
    }

    /** A patient's health status, in the order of the status picker. */
    object HEALTH {
        /**
         * Reordering these entries changes the order the picker shows.
         */
        val list: List<String> = listOf("慢性肾脏病", "慢性肾功能不全(尿毒症期)", "移植术后", "亲属活体移植供者")
    }
}
