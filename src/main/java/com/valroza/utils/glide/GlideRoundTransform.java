package com.valroza.utils.glide;

import android.content.Context;

/**
 * The doctor app's corner rounding (com.valroza.doctorv3.http.GlideRoundTransform) taken with a
 * context, as the list adapters call it.
 */
public class GlideRoundTransform extends com.valroza.doctorv3.http.GlideRoundTransform {

    public GlideRoundTransform(Context context, int dp) {
        // The context is not used. Only dp is passed on to the parent.
        super(dp);
    }
}
