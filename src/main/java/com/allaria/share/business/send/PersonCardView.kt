/*
 * Shows one person as a selectable card. The constructor inflates the card layout into the view
 * itself. setData fills a name line and a sex-plus-age line, and setSelectable switches the
 * background, avatar icon and both text colors between a selected and an unselected look.
 */
package com.allaria.share.business.send

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.allaria.share.R

class PersonCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These lookups are lazy so they run on first use, after the init block below has inflated the
     * layout; plain initializers would run before it and find nothing.
     */
    val ivAvanta by lazy { findViewById<ImageView>(R.id.iv_card_avanta) }
    val tvName by lazy { findViewById<TextView>(R.id.tv_name) }
    val tvInfo by lazy { findViewById<TextView>(R.id.tv_info) }

    var userName = ""
    var userSex = "男"
    var userAge = "20"

    var select: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.share_widget_person_card, this)
    }

    /**
     * Returns the card itself so the call can be chained.
     */
    fun setSelectable(select: Boolean): PersonCardView {
        this.select = select
        background =
            ContextCompat.getDrawable(context, if (select) R.drawable.share_ybdw_bg_tx_yxz else R.drawable.share_shape_bg_person)
        ivAvanta.setImageResource(if (select) R.drawable.share_ybdw_icon_tx_yxz else R.drawable.share_ybdw_icon_tx_wxz)
        tvName.setTextColor(if (select) Color.parseColor("#1D6FF6") else Color.parseColor("#7C7D7E"))
        tvInfo.setTextColor(if (select) Color.parseColor("#1D6FF6") else Color.parseColor("#7C7D7E"))
        return this
    }

    fun setData(name: String, sex: String, age: String?) {
        userName = name
        userSex = sex
        // TextUtils.isEmpty is true for null, so the non-null assertion is reached only with real
        // text; for example, setData("A", "男", null) shows "男 0岁".
        userAge = if (TextUtils.isEmpty(age)) "0" else age!!

        tvName.text = userName
        tvInfo.text = "$userSex $userAge"+ "岁"

    }
}
