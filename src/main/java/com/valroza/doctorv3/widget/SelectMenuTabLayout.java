/*
 * Compound menu tab that inflates a layout holding a TextView for dropdown selection and an
 * EditText for typed input. XML attributes decide which of the two is shown, the input length and
 * keyboard, and the initial hint, text and selection. Hint, content, selection and text watchers
 * are applied to both children, so the tab acts as one field whichever child is visible.
 * clearStatus is raised only while clearInputText empties both fields, so watchers can check
 * isClearStatus to tell that reset apart from user edits.
 */
package com.valroza.doctorv3.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.utils.InputUtil;

public class SelectMenuTabLayout extends RelativeLayout {

    private TextView showTextView;
    private EditText inputTextView;

    private boolean clearStatus;

    public SelectMenuTabLayout(Context context) {
        this(context,null);
    }

    public SelectMenuTabLayout(Context context, AttributeSet attrs) {
        // Only the one- and two-argument constructors inflate the layout and look up the children.
        // A view built through the three-argument constructor alone leaves showTextView and
        // inputTextView unset.
        this(context, attrs,0);

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_select_menu_tab, this);

        TypedArray array=context.obtainStyledAttributes(attrs, R.styleable.SelectMenu);

        initWidget(array);

    }

    public SelectMenuTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initWidget(TypedArray array){
        showTextView = findViewById(R.id.show_text);
        inputTextView = findViewById(R.id.input_text);

        // menu_type 1, the default, shows the dropdown TextView; any other value shows the
        // EditText.
        int menuType = array.getInt(R.styleable.SelectMenu_menu_type,1);   //菜单类型 ：1 下拉选择，其他 输入
        int inputType = array.getInt(R.styleable.SelectMenu_input_type,1);  //键盘类型： 1 普通文本， 2 数字
        int inputLength = array.getInt(R.styleable.SelectMenu_input_length,10);    //输入长度
        boolean select = array.getBoolean(R.styleable.SelectMenu_select,false);
        // Missing hint or content attributes fall back to the empty_str resource.
        int hintResourceID = array.getResourceId(R.styleable.SelectMenu_tab_hint,R.string.empty_str);
        int contentResourceID = array.getResourceId(R.styleable.SelectMenu_content,R.string.empty_str);
        boolean haveLimit = array.getBoolean(R.styleable.SelectMenu_have_limit,false);
        int limitMin = array.getInt(R.styleable.SelectMenu_limit_min,0);
        int limitMax = array.getInt(R.styleable.SelectMenu_limit_max,0);


        if(menuType == 1){   //下拉
            showTextView.setVisibility(VISIBLE);
            inputTextView.setVisibility(GONE);
        }else {             //输入
            showTextView.setVisibility(GONE);
            inputTextView.setVisibility(VISIBLE);
        }

        // This filter array replaces any filters the layout set, so input_length (default 10) is
        // the only length cap.
        inputTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputLength)});
        // Values other than 1 (text) or 2 (number) keep whatever input type the layout declares.
        switch (inputType){
            case 1:
                inputTextView.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 2:
                inputTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
                default:break;
        }


        showTextView.setHint(hintResourceID);
        inputTextView.setHint(hintResourceID);

        showTextView.setText(contentResourceID);
        inputTextView.setText(contentResourceID);


        // Goes through the overridden setSelected, so the flag reaches both children rather than
        // this layout.
        if(select){
            setSelected(true);
        }else {
            setSelected(false);
        }
    }

    /**
     * The same watcher is added to both children, so it fires for changes in whichever one is
     * showing.
     */
    public void setTextChangeListener(TextWatcher textChangeListener){
        inputTextView.addTextChangedListener(textChangeListener);
        showTextView.addTextChangedListener(textChangeListener);
    }


    @Override
    public void setSelected(boolean selected) {
        showTextView.setSelected(selected);
        inputTextView.setSelected(selected);
    }

    @Override
    public boolean isSelected() {
        if(showTextView.isSelected() || inputTextView.isSelected()){
            return true;
        }
        return false;
    }

    /**
     * TextView.setText notifies text watchers synchronously, so the flag is true for exactly those
     * callbacks and false again afterwards.
     */
    public void clearInputText(){
        clearStatus = true;
        inputTextView.setText("");
        showTextView.setText("");
        clearStatus = false;


    }

    /**
     * null is mapped to empty text.
     */
    public void setInputText(String s){
        if(null == s){
            inputTextView.setText("");
        }else {
            inputTextView.setText(s);
        }
    }


    public void setShowText(String s){
        if(null == s){
            showTextView.setText("");
        }else {
            showTextView.setText(s);
        }
    }

    public String getInputText(){
        return inputTextView.getText().toString();

    }
    public String getShowText(){
        return showTextView.getText().toString();

    }


    @Override
    public void clearFocus() {
        InputUtil.closeKeybord(inputTextView);
        inputTextView.clearFocus();


    }

    public boolean isClearStatus() {
        return clearStatus;
    }

    public void setClearStatus(boolean clearStatus) {
        this.clearStatus = clearStatus;
    }
}
