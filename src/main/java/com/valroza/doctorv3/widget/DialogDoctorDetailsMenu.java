/*
 * Pops up a small two-item menu pinned to the top-right of the window, with the decor view's
 * padding removed. Tapping either item reports index 0 or 1 to the listener, if one is set, and
 * then cancels the dialog.
 */
package com.valroza.doctorv3.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valroza.doctorv3.R;
import com.valroza.utils.ClickProxy;

public class DialogDoctorDetailsMenu  extends Dialog {
    private TextView item1,item2;
    private ClickListener clickListener;
    public DialogDoctorDetailsMenu(@NonNull Context context) {
        super(context, R.style.loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_menu_doctor);

        Window window = getWindow();
        // RIGHT, unlike END, keeps the menu on the physical right even in right-to-left layouts.
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        window.getDecorView().setPadding(0,0,0,0);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        item1 = findViewById(R.id.item_1);
        item2 = findViewById(R.id.item_2);
        item1.setOnClickListener(new ClickProxy(v->{
            if (clickListener!=null){
                clickListener.onClickItem(0);
            }
            // cancel runs after the callback, so the listener sees the dialog still showing;
            // unlike dismiss, it also triggers any cancel listener.
            cancel();
        }));
        item2.setOnClickListener(new ClickProxy(v->{
            if (clickListener!=null){
                clickListener.onClickItem(1);
            }
            cancel();
        }));
    }
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * item1 is only assigned in onCreate, so this must be called after the dialog has been shown.
     */
    public void setItem1Text(String text){
        item1.setText(text);
    }
    public interface ClickListener{
        void onClickItem(int i);
    }
}
