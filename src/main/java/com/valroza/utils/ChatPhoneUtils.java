/*
 * setNote wraps the whole phone string in one clickable span. It enables link movement on the
 * TextView so taps reach that span, which hands the phone string to the listener. The type
 * argument is not read.
 */
package com.valroza.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * A phone number in a chat message, shown as a link that reports the number when tapped.
 */
public class ChatPhoneUtils {

    public interface OnPhoneClickListener {
        void onPhoneClick(String phone);
    }

    public static void setNote(String phone, TextView view, int type, OnPhoneClickListener listener) {
        SpannableString text = new SpannableString(phone);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) listener.onPhoneClick(phone);
            }
        }, 0, phone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
        // ClickableSpan.onClick fires only when a movement method such as LinkMovementMethod
        // handles the touches.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
