/*
 * Works as a one-field editor: the caller's text prefills the box, and the confirm button is the
 * only place a result is set. The back button leaves without a result, so a caller that acts only
 * on RESULT_OK keeps its old text.
 */
package com.valroza.doctorv3.activity.hemodialysis.allergydata;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.view.OnClickToolbarListener;

/**
 * Free-text input (remark): starts from the "input" extra and returns the text as "value" with the
 * caller's "type".
 */
public class AllergyInputActivity extends BaseActivity implements BaseView {
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_allergy_input;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // Falls back to 0 when the caller passed no type; the value is returned as read.
        int type = getIntent().getIntExtra("type", 0);
        input = findViewById(R.id.input_remark);
        String text = getIntent().getStringExtra("input");
        if (text != null) {
            input.setText(text);
            // Moves the cursor to the end of the prefilled text; a null "input" leaves the box
            // empty.
            input.setSelection(text.length());
        }
        TextToolBarLayout toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleContent("备注");
        toolbar.setMenuContent("确定");
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                Intent data = new Intent();
                data.putExtra("type", type);
                // The text is returned as typed, untrimmed; an emptied box returns an empty
                // string.
                data.putExtra("value", input.getText().toString());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }
}
