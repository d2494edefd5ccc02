/*
 * Binds a list of rows that share one bean type: title rows (multType 0) each head a run of data
 * rows (multType 1) with the same inspection name. Type 3 rows are given a layout but are not
 * bound. onNext dispatches on the type. A title row scans forward through the adapter's data to
 * decide whether to show its expand/collapse button and which label it gets. A data row goes
 * through inspectionData, which picks one value-entry mode from the item name and the bean's
 * flags. Every user action is forwarded to a single ItemClickListener, and canEdit decides whether
 * the dose field and the plain numeric value field accept typing.
 */
package com.valroza.doctorv3.adapter;

import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.InspectionDataBean;
import com.valroza.doctorv3.widget.OnTouchWidgetListener;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.InputUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.adapter.recyclerview.BaseCommonMultAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.view.AlterEditText;
import com.valroza.utils.view.LineRelativeLayout;
import com.valroza.utils.view.LineTextView;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

/**
 * Each bean's multType selects one of the layouts registered in onMult, and onNext receives the
 * bean with its adapter position for every bind.
 */
public class InspectionDataAdapter extends BaseCommonMultAdapter<InspectionDataBean> {

    /**
     * Read at bind time for the dose field and the value field's focus state, but read at click
     * time inside the default numeric branch's container listener.
     */
    private boolean canEdit = false;

    /**
     * Single receiver for all row actions. Each callback site checks it for null first, so actions
     * are dropped until setItemClickListener is called.
     */
    private ItemClickListener itemClickListener;

    /**
     * The same data list is scanned by title rows through getData(), so its order and contents
     * decide what each title row shows.
     */
    public InspectionDataAdapter(List<InspectionDataBean> data) {
        super(data);
    }

    @Override
    protected void onMult() {
        // Keys 0, 1 and 3 are the multType values. onNext binds only 0 and 1, so a type 3 row
        // shows its layout with no text or listeners set.
        addMult(0, R.layout.item_inspection_title);
        addMult(1, R.layout.item_inspection_data);
        addMult(3, R.layout.item_inspection_data_gone);
    }

    @Override
    protected void onNext(RecyclerHolder holder, InspectionDataBean model, int position) {
        // Every bind attaches fresh listeners that capture this row's model and position. Marking
        // the holder non-recyclable keeps the RecyclerView from handing it to another position.
        holder.setIsRecyclable(false);
        switch (model.getMultType()){
            case 0:
                // Title row: the name text, the add button and the expand/collapse button.
                TextView inspectionItemName = (TextView) holder.getView(R.id.inspection_name);
                TextView openBtn = (TextView) holder.getView(R.id.open_item_btn);
                TextView addBtn = (TextView) holder.getView(R.id.add_inspection_item);
                inspectionItemName.setText(model.getInspection_name());
                addBtn.setOnClickListener(new ClickProxy(v -> {
                    if(itemClickListener != null){
                        itemClickListener.clickAddItem(model);
                    }
                }));
                openBtn.setOnClickListener(new ClickProxy(v -> {
                    if(itemClickListener != null){
                        // isOpen is true only when the button currently reads 折叠. Any other label,
                        // including 展开, passes false, so the label chosen below decides what the
                        // listener is told.
                        itemClickListener.clickOpenCloseItem(model,"折叠".equals(openBtn.getText()) ? true : false);
                    }
                }));
                // An inspection name containing 血药浓度 hides the add button. An empty or null name
                // keeps the button visible.
                if(!TextUtils.isEmpty(model.getInspection_name()) && model.getInspection_name().contains("血药浓度")){
                    addBtn.setVisibility(View.GONE);
                }else{
                    addBtn.setVisibility(View.VISIBLE);
                }
                // Flags gathered from the run of rows that follows this title. isStart marks that
                // the run has begun.
                boolean isExpand = false;
                boolean isClose = false;
                boolean isStart = false;
                // The scan starts at this title row, whose own name matches, so isStart is set on
                // the first step and the first row with a different name ends the loop. With an
                // empty name nothing matches, and the loop walks to the end of the list with every
                // flag false.
                for(int i=position;i<getData().size();i++){
                    InspectionDataBean inspectionDataBean = getData().get(i);
                    if(!TextUtils.isEmpty(model.getInspection_name()) && model.getInspection_name().equals(inspectionDataBean.getInspection_name())){
                        // Flag 0 and flag 4 are handled the same way: attribute 0 sets isExpand
                        // and attribute 2 sets isClose. Other flag or attribute values only extend
                        // the run.
                        if("0".equals(inspectionDataBean.getFlag())){
                            if("0".equals(inspectionDataBean.getAttribute())){
                                isExpand = true;
                            }else if("2".equals(inspectionDataBean.getAttribute())){
                                isClose = true;
                            }
                        }else if("4".equals(inspectionDataBean.getFlag())){
                            if("0".equals(inspectionDataBean.getAttribute())){
                                isExpand = true;
                            }else if("2".equals(inspectionDataBean.getAttribute())){
                                isClose = true;
                            }
                        }
                        isStart = true;
                    }else if(isStart){
                        break;
                    }
                }
                // When no row in the run set either flag, the button is hidden and keeps whatever
                // label it had.
                if(!isExpand && !isClose){
                    openBtn.setVisibility(View.GONE);
                }else{
                    openBtn.setVisibility(View.VISIBLE);
                }
                // When both flags are set, 展开 wins. For example, a run with one row flagged 0 with
                // attribute 2 and one flagged 4 with attribute 0 sets both flags and shows 展开.
                if(isExpand){
                    openBtn.setText("展开");
                }else if(isClose){
                    openBtn.setText("折叠");
                }
                break;
            case 1:
                // Data rows get all their binding from inspectionData.
                inspectionData(holder,model,position);
                break;
        }
    }

    /**
     * Binds one data row in a fixed order: the four texts, then the name gestures and dose and
     * standard handlers common to every row, then exactly one value mode. Modes are checked in
     * this order: the eGFR name, the albumin/globulin ratio and total protein names, isStable, and
     * otherwise urine, isXG or default numeric entry. Each mode sets its own focus state, input
     * limits, listeners and colours on the value field.
     */
    private void inspectionData(RecyclerHolder holder, InspectionDataBean model, int position){
        LineTextView itemName = (LineTextView) holder.getView(R.id.item_name);
        AlterEditText valueItem = (AlterEditText) holder.getView(R.id.value_item);
        TextView standValue = (TextView) holder.getView(R.id.stand_item);
        AlterEditText doseItem = (AlterEditText) holder.getView(R.id.dose_item);
        LineRelativeLayout valueItemContainer = (LineRelativeLayout) holder.getView(R.id.value_item_container);
        itemName.setText(model.getItem_name());
        // setModelText gives the first fill. Most branches below call setText again with the same
        // value once their limits are set, and the isStable branch may append a plus sign.
        valueItem.setModelText(model.getItem_value());
        standValue.setText(model.getStandard_value());
        doseItem.setText(model.getDose_name());
        // One touch listener separates click, double click and long press on the name.
        itemName.setOnTouchListener(new OnTouchWidgetListener(new OnTouchWidgetListener.WidgetClickCallBack() {
            @Override
            public void onClick() {
                // Plain clicks on 尿液颜色, 尿液清晰度 and 新冠病毒检测 are ignored, so these names react only to
                // double click and long press.
                if("尿液颜色".equals(model.getItem_name()) || "尿液清晰度".equals(model.getItem_name())
                        || "新冠病毒检测".equals(model.getItem_name())){

                }else {
                    if(itemClickListener != null){
                        itemClickListener.clickInspectionItem(model);
                    }
                }
            }

            @Override
            public void onDoubleClick() {
                if(itemClickListener != null){
                    itemClickListener.doubleClickName(model);
                }
            }

            @Override
            public void onLongClick() {
                if(itemClickListener != null){
                    itemClickListener.deleteItem(model);
                }
            }
        }));
        // The dose field takes typing only while canEdit. Every change is written straight into
        // the model's dose name.
        InputUtil.editTextEnable(canEdit, doseItem);
        doseItem.setOnInputChangeListener((text, defDotInt, defDotElse) -> {
            model.setDose_name(text);
        });
        // A click on the dose field reaches clickDose whether or not editing is enabled.
        doseItem.setOnClickListener(new ClickProxy(v -> {
            if(itemClickListener != null){
                itemClickListener.clickDose(model);
            }
        }));
        standValue.setOnClickListener(new ClickProxy(v -> {
            // Standard-value clicks are dropped for isXG rows. The eGFR and protein branches below
            // remove this listener entirely.
            if(null != itemClickListener && !model.isXG()){
                itemClickListener.clickStandView(model);
            }
        }));
        // Drawables are cleared before any branch so an arrow from earlier data is not kept. The
        // warning branches add their own arrow back.
        valueItem.setCompoundDrawables(null,null,null,null);
        // eGFR is display-only: no focus or cursor, input limits and max warning set to -1, no
        // input listener and no click listener on the value.
        if("eGFR".equals(model.getItem_name())){
            valueItem.setCursorVisible(false);
            valueItem.setFocusable(false);
            valueItem.setFocusableInTouchMode(false);
            valueItem.setMaxInput(-1);
            valueItem.setMaxWarning(-1);
            valueItem.setMinInput(-1);
            valueItem.setOnInputChangeListener(null);
            valueItem.setText(model.getItem_value());
            valueItem.setOnClickListener(null);
            valueItem.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // item_value must be empty or parse as a float here. Empty, or a value of 45 and
            // above, is shown black at size 15. For example, 38.5 is below 45, so it turns theme
            // colour at size 16 with the down arrow, while 60 stays plain.
            if(TextUtils.isEmpty(model.getItem_value()) || Float.parseFloat(model.getItem_value()) >= 45){
                valueItem.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(),R.color.black));
                valueItem.setTextSize(15);
                valueItem.setCompoundDrawables(null,null,null,null);
            }else{
                valueItem.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(),R.color.theme_color));
                valueItem.setTextSize(16);
                Drawable drawable = valueItem.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                valueItem.setCompoundDrawables(null, null, drawable, null);
            }
            // These calls run after InputUtil.editTextEnable, so for eGFR the dose and standard
            // fields stay non-focusable even while canEdit is true.
            doseItem.setCursorVisible(false);
            doseItem.setFocusable(false);
            doseItem.setFocusableInTouchMode(false);
            standValue.setCursorVisible(false);
            standValue.setFocusable(false);
            standValue.setFocusableInTouchMode(false);
            standValue.setOnClickListener(null);
            // The container is checked for null before a listener is set on it or removed from it.
            if(valueItemContainer != null){
                valueItemContainer.setOnClickListener(null);
            }
        }else{
            // Albumin/globulin ratio and total protein rows. The value field is made
            // non-focusable, yet a tap on the container requests focus on it and opens the
            // keyboard. The dose field is locked and the standard field loses its click.
            if("白蛋白/球蛋白".equals(model.getItem_name()) || "总蛋白".equals(model.getItem_name())){
                if(valueItemContainer != null){
                    valueItemContainer.setOnClickListener(v -> {
                        valueItem.requestFocus();
                        InputUtil.openKeybord(valueItem);
                    });
                }
                valueItem.setCursorVisible(false);
                valueItem.setFocusable(false);
                valueItem.setFocusableInTouchMode(false);
                doseItem.setCursorVisible(false);
                doseItem.setFocusable(false);
                doseItem.setFocusableInTouchMode(false);
                standValue.setOnClickListener(null);
                valueItem.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // Numeric input is limited by the bean's decimal length and 7, and the field gets
                // the bean's input max and its max and min warnings before the text is set.
                valueItem.setNumberFilter(model.getDotLength(),7);
                valueItem.setMaxInput(model.getInputMaxs());
                valueItem.setMaxWarning(model.getMaxWarnings());
                valueItem.setMinWarning(model.getMinWarnings());
                valueItem.setText(model.getItem_value());
                // A value above the max warning gets the unusual colour and the up arrow, and one
                // below the min warning gets the theme colour and the down arrow, both at size 16.
                // A warn item matching neither keeps the cleared drawables and whatever colour the
                // view already had.
                if(model.isWarnItem()){
                    if(model.isMaxWarnValue()){
                        valueItem.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(),R.color.color_unusual));
                        valueItem.setTextSize(16);
                        Drawable drawable = valueItem.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_up);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        valueItem.setCompoundDrawables(null, null, drawable, null);
                    }else if(model.isMinWarnValue()){
                        valueItem.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(),R.color.theme_color));
                        valueItem.setTextSize(16);
                        Drawable drawable = valueItem.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        valueItem.setCompoundDrawables(null, null, drawable, null);
                    }
                }else{
                    valueItem.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(),R.color.black));
                    valueItem.setTextSize(15);
                    valueItem.setCompoundDrawables(null,null,null,null);
                }
                valueItem.setOnClickListener(null);
                valueItem.setOnInputChangeListener((text, defDotInt, defDotElse) -> {
                    // Input flagged defDotElse is ignored entirely in this mode.
                    if(!defDotElse){
                        // The warning state is evaluated on a copy; the model itself keeps its value
                        InspectionDataBean inspectionDataBeanCopy = GsonConvertUtil.getInstance().strConvertObj(InspectionDataBean.class,GsonConvertUtil.getInstance().beanConvertJson(model));
                        // Spaces are stripped before the copy is tested, so "1 2.5" is judged as
                        // 12.5. This mode never calls creValueChange or bqRateValueChange.
                        inspectionDataBeanCopy.setItem_value(text.replace(" ",""));
                        if(inspectionDataBeanCopy.isWarnItem()){
                            if(inspectionDataBeanCopy.isMaxWarnValue()){
                                valueItem.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(),R.color.color_unusual));
                                valueItem.setTextSize(16);
                                Drawable drawable = valueItem.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_up);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                valueItem.setCompoundDrawables(null, null, drawable, null);
                            }else if(inspectionDataBeanCopy.isMinWarnValue()){
                                valueItem.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(),R.color.theme_color));
                                valueItem.setTextSize(16);
                                Drawable drawable = valueItem.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_down);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                valueItem.setCompoundDrawables(null, null, drawable, null);
                            }
                        }else{
                            valueItem.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(),R.color.black));
                            valueItem.setTextSize(15);
                            valueItem.setCompoundDrawables(null,null,null,null);
                        }
                    }
                });
            }else if(model.isStable()){
                valueItem.setCursorVisible(false);
                valueItem.setFocusable(false);
                valueItem.setFocusableInTouchMode(false);
                valueItem.setMaxInput(-1);
                valueItem.setMinInput(-1);
                valueItem.setMaxWarning(model.getMaxWarnings());
                valueItem.setMinWarning(model.getMinWarnings());
                // The input listener is cleared here and attached again only after the text below
                // has been set.
                valueItem.setOnInputChangeListener(null);
                valueItem.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.black));
                // A tap on the value or on its container goes to clickQualitative with the bound
                // position. Focus then moves to the container and the keyboard is closed.
                valueItem.setOnClickListener(new ClickProxy(v -> {
                    if(itemClickListener != null){
                        itemClickListener.clickQualitative(model,position);
                        valueItemContainer.requestFocus();
                        InputUtil.closeKeybord(valueItemContainer);
                    }
                }));
                if(valueItemContainer != null){
                    valueItemContainer.setOnClickListener(new ClickProxy(v -> {
                        if(itemClickListener != null){
                            itemClickListener.clickQualitative(model,position);
                            valueItemContainer.requestFocus();
                            InputUtil.closeKeybord(valueItemContainer);
                        }
                    }));
                }
                if(model.isWarnItem()){
                    if(model.isMaxWarnValue()){
                        // Above the max warning the text is shown with a trailing plus, so a
                        // stored 2 displays as 2+. The model value is not changed by this.
                        valueItem.setText(model.getItem_value() + "+");
                        valueItem.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(),R.color.color_unusual));
                        valueItem.setTextSize(16);
                        Drawable drawable = valueItem.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_up);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        valueItem.setCompoundDrawables(null, null, drawable, null);
                    }else if(model.isMinWarnValue()){
                        valueItem.setText(model.getItem_value());
                        valueItem.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(),R.color.theme_color));
                        valueItem.setTextSize(16);
                        Drawable drawable = valueItem.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        valueItem.setCompoundDrawables(null, null, drawable, null);
                    }
                }else{
                    valueItem.setText(model.getItem_value());
                    valueItem.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.black));
                    valueItem.setTextSize(15);
                    valueItem.setCompoundDrawables(null,null,null,null);
                }
                // Once attached, each change without defDotElse writes the space-stripped text
                // into the model, then recolours it with the same warning rules used at bind.
                valueItem.setOnInputChangeListener((text, defDotInt, defDotElse) -> {
                    if(!defDotElse){
                        model.setItem_value(text.replace(" ",""));
                        if(model.isWarnItem()){
                            if(model.isMaxWarnValue()){
                                valueItem.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(),R.color.color_unusual));
                                valueItem.setTextSize(16);
                                Drawable drawable = valueItem.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_up);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                valueItem.setCompoundDrawables(null, null, drawable, null);
                            }else if(model.isMinWarnValue()){
                                valueItem.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(),R.color.theme_color));
                                valueItem.setTextSize(16);
                                Drawable drawable = valueItem.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_down);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                valueItem.setCompoundDrawables(null, null, drawable, null);
                            }
                        }else{
                            valueItem.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(),R.color.black));
                            valueItem.setTextSize(15);
                            valueItem.setCompoundDrawables(null,null,null,null);
                        }
                    }
                });
            }else{
                // All remaining rows follow canEdit for focus. The urine and isXG branches then
                // force the field read-only again, so only the default numeric branch keeps this
                // setting.
                valueItem.setCursorVisible(canEdit);
                valueItem.setFocusable(canEdit);
                valueItem.setFocusableInTouchMode(canEdit);
                // Urine items are shown black and read-only, with input limits and max warning set
                // to -1.
                if(model.isUrine()){
                    valueItem.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.black));
                    valueItem.setCursorVisible(false);
                    valueItem.setFocusable(false);
                    valueItem.setFocusableInTouchMode(false);
                    valueItem.setMaxInput(-1);
                    valueItem.setMaxWarning(-1);
                    valueItem.setMinInput(-1);
                    valueItem.setText(model.getItem_value());
                    // Urine colour taps go to clickUrineColor. Every other urine item goes to
                    // clickUrineTran. Both pass the bound position and close the keyboard.
                    if(model.isUrineColor()){
                        valueItem.setOnClickListener(v -> {
                            if(itemClickListener != null){
                                itemClickListener.clickUrineColor(model,position);
                                valueItemContainer.requestFocus();
                                InputUtil.closeKeybord(valueItemContainer);
                            }
                        });
                        if(valueItemContainer != null){
                            valueItemContainer.setOnClickListener(v -> {
                                if(itemClickListener != null){
                                    itemClickListener.clickUrineColor(model,position);
                                    valueItemContainer.requestFocus();
                                    InputUtil.closeKeybord(valueItemContainer);
                                }
                            });
                        }
                    }else {
                        valueItem.setOnClickListener(v -> {
                            if(itemClickListener != null){
                                itemClickListener.clickUrineTran(model,position);
                                valueItemContainer.requestFocus();
                                InputUtil.closeKeybord(valueItemContainer);
                            }
                        });
                        if(valueItemContainer != null){
                            valueItemContainer.setOnClickListener(v -> {
                                if(itemClickListener != null){
                                    itemClickListener.clickUrineTran(model,position);
                                    valueItemContainer.requestFocus();
                                    InputUtil.closeKeybord(valueItemContainer);
                                }
                            });
                        }
                    }
                }else if(model.isXG()){
                    valueItem.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.black));
                    valueItem.setCursorVisible(false);
                    valueItem.setFocusable(false);
                    valueItem.setFocusableInTouchMode(false);
                    valueItem.setMaxInput(-1);
                    valueItem.setMaxWarning(-1);
                    valueItem.setMinInput(-1);
                    valueItem.setText(model.getItem_value());
                    valueItem.setOnClickListener(v -> {
                        if(itemClickListener != null){
                            itemClickListener.clickXGColor(model,position);
                            valueItemContainer.requestFocus();
                            InputUtil.closeKeybord(valueItemContainer);
                        }
                    });
                    if(valueItemContainer != null){
                        valueItemContainer.setOnClickListener(v -> {
                            if(itemClickListener != null){
                                itemClickListener.clickXGColor(model,position);
                                valueItemContainer.requestFocus();
                                InputUtil.closeKeybord(valueItemContainer);
                            }
                        });
                    }
                    // Any non-empty value other than 阴性 is shown in the unusual colour, both at
                    // bind and on every change.
                    if(!TextUtils.isEmpty(model.getItem_value()) && !"阴性".equals(model.getItem_value())){
                        valueItem.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.color_unusual));
                    }else{
                        valueItem.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.black));
                    }
                    // Unlike the numeric modes, this listener only recolours and never writes the
                    // text into the model.
                    valueItem.setOnInputChangeListener((text, defDotInt, defDotElse) -> {
                        if(!TextUtils.isEmpty(text) && !"阴性".equals(text)){
                            valueItem.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.color_unusual));
                        }else{
                            valueItem.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.black));
                        }
                    });
                }else{
                    // Default numeric entry. The container reads canEdit when it is tapped, so
                    // setCanEdit takes effect here immediately. With editing on, the tap focuses
                    // the field and opens the keyboard. Otherwise it clears focus and shows a
                    // toast asking the user to tap edit first.
                    if(valueItemContainer != null){
                        valueItemContainer.setOnClickListener(v -> {
                            if(canEdit){
                                valueItem.requestFocus();
                                InputUtil.openKeybord(valueItem);
                            }else{
                                valueItem.clearFocus();
                                ToastUtils.showTextToast(BaseApplication.instance.getActivity(),"请先点击编辑再进行操作");
                            }
                        });
                    }
                    // Same decimal input, number filter, input max and warning thresholds as the
                    // protein branch. Here, though, the field's focus follows canEdit.
                    valueItem.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    valueItem.setNumberFilter(model.getDotLength(),7);
                    valueItem.setMaxInput(model.getInputMaxs());
                    valueItem.setMaxWarning(model.getMaxWarnings());
                    valueItem.setMinWarning(model.getMinWarnings());
                    valueItem.setText(model.getItem_value());
                    if(model.isWarnItem()){
                        if(model.isMaxWarnValue()){
                            valueItem.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(),R.color.color_unusual));
                            valueItem.setTextSize(16);
                            Drawable drawable = valueItem.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_up);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            valueItem.setCompoundDrawables(null, null, drawable, null);
                        }else if(model.isMinWarnValue()){
                            valueItem.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(),R.color.theme_color));
                            valueItem.setTextSize(16);
                            Drawable drawable = valueItem.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_down);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            valueItem.setCompoundDrawables(null, null, drawable, null);
                        }
                    }else{
                        valueItem.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(),R.color.black));
                        valueItem.setTextSize(15);
                        valueItem.setCompoundDrawables(null,null,null,null);
                    }
                    // A click on the value field reaches clickDefaultValue regardless of canEdit.
                    valueItem.setOnClickListener(new ClickProxy(v -> {
                        if(itemClickListener != null){
                            itemClickListener.clickDefaultValue(model);
                        }
                    }));
                    valueItem.setOnInputChangeListener((text, defDotInt, defDotElse) -> {
                        if(!defDotElse){
                            // The space-stripped text is stored in the model before the warning
                            // checks, because isWarnItem, isMaxWarnValue and isMinWarnValue read
                            // the model.
                            model.setItem_value(text.replace(" ",""));
                            if(model.isWarnItem()){
                                if(model.isMaxWarnValue()){
                                    valueItem.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(),R.color.color_unusual));
                                    valueItem.setTextSize(16);
                                    Drawable drawable = valueItem.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_up);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    valueItem.setCompoundDrawables(null, null, drawable, null);
                                }else if(model.isMinWarnValue()){
                                    valueItem.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(),R.color.theme_color));
                                    valueItem.setTextSize(16);
                                    Drawable drawable = valueItem.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_down);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    valueItem.setCompoundDrawables(null, null, drawable, null);
                                }
                            }else{
                                valueItem.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(),R.color.black));
                                valueItem.setTextSize(15);
                                valueItem.setCompoundDrawables(null,null,null,null);
                            }
                            // After the update, a name containing both 肌酐 and CRE triggers
                            // creValueChange. Otherwise, a name equal to 白蛋白 or containing both
                            // 球蛋白 and GLB triggers bqRateValueChange. Because && binds tighter
                            // than ||, the equality test alone is enough for 白蛋白.
                            if(model.getItem_name() != null && model.getItem_name().contains("肌酐") && model.getItem_name().contains("CRE")){
                                if(itemClickListener != null){
                                    itemClickListener.creValueChange(model);
                                }
                            }else if(model.getItem_name() != null && (model.getItem_name().equals("白蛋白") || model.getItem_name().contains("球蛋白") && model.getItem_name().contains("GLB"))){
                                if(itemClickListener != null){
                                    itemClickListener.bqRateValueChange(model);
                                }
                            }
                        }else{
                            // With defDotElse set, the change is not stored; instead a toast says
                            // the item may not exceed its input max. A whole-number max prints
                            // without decimals: 200.0 casts to 200, which equals the float, so the
                            // toast shows 200. 12.5 casts to 12, which differs, so it shows 12.5.
                            float maxValue = model.getInputMaxs();
                            int intTempMax = (int) maxValue;
                            String maxStr = "";
                            if(intTempMax == maxValue){
                                maxStr = "" + intTempMax;
                            }else{
                                maxStr = "" + maxValue;
                            }
                            ToastUtils.showTextToast(BaseApplication.instance,model.getItem_name() + "不可大于" + maxStr);
                        }
                    });
                }
            }
        }
        // A long press on any of the four listed child views asks to delete the row, and returning
        // true consumes the event. This applies to every mode.
        holder.setOnLongClickListener(v -> {
            if(itemClickListener != null){
                itemClickListener.deleteItem(model);
            }
            return true;
        },new int[]{R.id.item_name,R.id.value_item,
                R.id.stand_item,R.id.dose_item});
    }

    /**
     * Only stores the flag. Rows already bound keep their focus state and dose enabling until they
     * are bound again, while the default container click reads the new value at once.
     */
    public void setCanEdit(boolean canEdit){
        this.canEdit = canEdit;
    }

    public boolean isCanEdit(){
        return canEdit;
    }

    /**
     * Replaces any earlier listener. Passing null makes every row action a no-op.
     */
    public void setItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receiver of every row action. The methods that take a position receive the adapter position
     * captured when the row was bound, not one looked up at click time.
     */
    public interface ItemClickListener{
        void clickAddItem(InspectionDataBean model);
        /**
         * isOpen is true when the button read 折叠 at the moment of the click.
         */
        void clickOpenCloseItem(InspectionDataBean model,boolean isOpen);
        void clickInspectionItem(InspectionDataBean model);
        void deleteItem(InspectionDataBean model);
        void clickDefaultValue(InspectionDataBean model);
        void clickQualitative(InspectionDataBean model,int position);
        void clickXGColor(InspectionDataBean model,int position);
        void clickUrineColor(InspectionDataBean model,int position);
        void clickUrineTran(InspectionDataBean model,int position);
        void clickDose(InspectionDataBean model);
        void clickStandView(InspectionDataBean model);
        void doubleClickName(InspectionDataBean model);
        /**
         * Called only from default numeric rows whose name contains both 肌酐 and CRE, after the
         * model's value has been updated.
         */
        void creValueChange(InspectionDataBean model);
        /**
         * Called only from default numeric rows named 白蛋白 or containing both 球蛋白 and GLB, after
         * the model's value has been updated.
         */
        void bqRateValueChange(InspectionDataBean model);
    }

}
