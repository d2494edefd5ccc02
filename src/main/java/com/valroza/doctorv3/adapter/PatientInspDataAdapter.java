/*
 * Renders a recycler list of inspection records, where each record's multType picks its layout:
 * type 0 rows are group headers and type 1 rows are result lines. Header rows scan forward through
 * the shared data list to decide whether their toggle button reads expand, reads collapse or is
 * hidden. Result rows set up one value field according to the record kind (eGFR, qualitative,
 * urine, XG or numeric), and typed dose and numeric values are written back into the bean. Every
 * user action is forwarded to a single ItemClickListener, and the canEdit flag decides whether
 * dose and plain result fields accept input when a row is bound.
 */
package com.valroza.doctorv3.adapter;

import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.InspectionDataBean;
import com.valroza.doctorv3.widget.OnTouchWidgetListener;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.InputUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.adapter.recyclerview.BaseCommonMultAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.view.AlterEditText;
import com.valroza.utils.view.LineTextView;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

public class PatientInspDataAdapter extends BaseCommonMultAdapter<InspectionDataBean> {
    /**
     * Receives every tap, gesture and edit event from the rows. Each handler reads this field at
     * event time and checks it for null, so it may be set before or after binding, and actions are
     * dropped while it is unset.
     */
    private ItemClickListener itemClickListener;
    /**
     * Read only while a row is being bound, so changing it affects rows bound afterwards; rows
     * already on screen keep their state until they are rebound.
     */
    private boolean canEdit = false;

    public PatientInspDataAdapter(List<InspectionDataBean> data) {
        super(data);
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    /**
     * Registers one layout per multType value: 0 and 1 are bound in onNext, while rows of type 3
     * are inflated and onNext sets nothing on them.
     */
    @Override
    protected void onMult() {
        addMult(0, R.layout.item_inspection_title);
        addMult(1, R.layout.item_insp_item);
        addMult(3, R.layout.item_inspection_data_gone);
    }

    @Override
    protected void onNext(RecyclerHolder holder, final InspectionDataBean model, final int position) {
        // Uses the same multType values as onMult, so the views looked up below exist in the
        // inflated layout.
        int multType = model.getMultType();
        if (multType == 0) {
            TextView tv_name = holder.getView(R.id.inspection_name);
            TextView tv_item_btn = holder.getView(R.id.open_item_btn);
            TextView add_item_btn = holder.getView(R.id.add_inspection_item);
            tv_name.setText(model.getInspection_name());
            add_item_btn.setOnClickListener(new ClickProxy(v -> {
                if (itemClickListener != null) {
                    itemClickListener.clickAddItem(model);
                }
            }));
            // The isOpen argument is true exactly when the button currently reads "折叠". The scan
            // below sets that label when the group has a row with attribute "2" and none with
            // attribute "0".
            tv_item_btn.setOnClickListener(new ClickProxy(v -> {
                if (itemClickListener != null) {
                    itemClickListener.clickOpenCloseItem(model, "折叠".equals(tv_item_btn.getText()));
                }
            }));
            // Groups whose name contains "血药浓度" hide the add button. Other groups set it visible
            // again, which matters because holders are recycled from hidden rows.
            if (model.getInspection_name().contains("血药浓度")) {
                add_item_btn.setVisibility(View.GONE);
            } else {
                add_item_btn.setVisibility(View.VISIBLE);
            }
            // The scan starts at this header's position and covers the run of rows that share its
            // inspection name, the header included. It stops at the first row with a different
            // name after a match. Example: for names A, A, A, B starting at position 0, rows 0 to
            // 2 are examined and row 3 ends the loop.
            boolean isSame = false;
            boolean showContainerBtn = false;//展开操作显示
            boolean showCloseBtn = false;//折叠按钮显示
            for (int i = position; i < getData().size(); i++) {
                InspectionDataBean inspectionDataBean = getData().get(i);
                if (model.getInspection_name().equals(inspectionDataBean.getInspection_name())) {
                    isSame = true;
                    // Flags "0" and "4" are handled the same way: attribute "0" asks for the
                    // expand label and "2" for the collapse label, while other flags and
                    // attributes change nothing. Rows with these flags need a non-null attribute,
                    // since switching on a null String throws NullPointerException.
                    if ("0".equals(inspectionDataBean.getFlag())) {
                        switch (inspectionDataBean.getAttribute()) {
                            case "0":
                                showContainerBtn = true;
                                break;
                            case "2":
                                showCloseBtn = true;
                                break;
                        }
                    } else if ("4".equals(inspectionDataBean.getFlag())) {
                        switch (inspectionDataBean.getAttribute()) {
                            case "0":
                                showContainerBtn = true;
                                break;
                            case "2":
                                showCloseBtn = true;
                                break;
                        }
                    }
                } else {
                    if (isSame) {
                        break;
                    }
                }
            }
            // Expand takes priority: if a group holds both an attribute "0" row and an attribute
            // "2" row, the button reads "展开". With neither kind of row, the button is hidden.
            if (!showContainerBtn && !showCloseBtn) {
                tv_item_btn.setVisibility(View.GONE);
            } else {
                tv_item_btn.setVisibility(View.VISIBLE);
                if (showContainerBtn) {
                    tv_item_btn.setText("展开");
                } else if (showCloseBtn) {
                    tv_item_btn.setText("折叠");
                }
            }
        } else if (multType == 1) {
            inspectionData(holder, model, position);
        }
    }

    /**
     * Binds one result row. Because holders are recycled, each branch below explicitly sets the
     * value field's focusability, input limits, text, colour, size, drawables and click and input
     * listeners for its row kind, so state from the previous row does not carry over.
     */
    private void inspectionData(RecyclerHolder holder, final InspectionDataBean model, final int position) {
        LineTextView tv_item_name = holder.getView(R.id.item_name);
        AlterEditText item_value = holder.getView(R.id.value_item);
        TextView item_char_view = holder.getView(R.id.stand_item);
        AlterEditText dose_name = holder.getView(R.id.dose_item);
        LinearLayout item_inspection_container = holder.getView(R.id.item_inspection_container);
        tv_item_name.setText(model.getItem_name());
        item_value.setModelText(model.getItem_value());
        item_char_view.setText(model.getStandard_value());
        dose_name.setText(model.getDose_name());
        // Three name gestures map to three callbacks: a single tap opens the item, a double tap
        // goes to doubleClickName, and a long press asks for deletion.
        tv_item_name.setOnTouchListener(new OnTouchWidgetListener(new OnTouchWidgetListener.WidgetClickCallBack() {
            @Override
            public void onClick() {
                if (itemClickListener != null) {
                    itemClickListener.clickInspectionItem(model);
                }
            }

            @Override
            public void onDoubleClick() {
                if (itemClickListener != null) {
                    itemClickListener.doubleClickName(model);
                }
            }

            @Override
            public void onLongClick() {
                if (itemClickListener != null) {
                    itemClickListener.deleteItem(model);
                }
            }
        }));
        // The dose field is editable only when canEdit is set. Its text is copied into the bean on
        // every change, so an edit survives the row scrolling away, and a tap also notifies the
        // listener.
        InputUtil.editTextEnable(canEdit, dose_name);
        dose_name.setOnInputChangeListener((s, isInputError, isExceedMax) -> {
            model.setDose_name(s);
        });
        dose_name.setOnClickListener(new ClickProxy(v -> {
            if (itemClickListener != null) {
                itemClickListener.clickDose(model);
            }
        }));
        item_char_view.setOnClickListener(new ClickProxy(v -> {
            if (itemClickListener != null) {
                itemClickListener.clickStandView(model);
            }
        }));
        // eGFR values are display-only. The field cannot take focus, the limits are cleared with
        // -1, and a tap goes to clickDefaultValue; the dose and standard fields are locked as
        // well.
        if ("eGFR".equals(model.getItem_name())) {
            item_value.setCursorVisible(false);
            item_value.setFocusable(false);
            item_value.setFocusableInTouchMode(false);
            item_value.setMaxInput(-1);
            item_value.setMaxWarning(-1);
            item_value.setMinInput(-1);
            // The input listener is removed before setText, so a listener left by a recycled
            // numeric row does not fire with this row's text.
            item_value.setOnInputChangeListener(null);
            item_value.setText(model.getItem_value());
            item_value.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.black));
            item_value.setTextSize(15f);
            item_value.setCompoundDrawables(null, null, null, null);
            dose_name.setCursorVisible(false);
            dose_name.setFocusable(false);
            dose_name.setFocusableInTouchMode(false);
            item_char_view.setCursorVisible(false);
            item_char_view.setFocusable(false);
            item_char_view.setFocusableInTouchMode(false);
            // This clears the standard-value click set a few lines earlier, so eGFR rows do not
            // open the standard picker.
            item_char_view.setOnClickListener(null);
            item_value.setOnClickListener(new ClickProxy(v -> {
                if (itemClickListener != null) {
                    itemClickListener.clickDefaultValue(model);
                }
            }));
        } else if (model.isStable()) {
            item_value.setCursorVisible(false);
            item_value.setFocusable(false);
            item_value.setFocusableInTouchMode(false);
            item_value.setMaxInput(-1);
            item_value.setMaxWarning(-1);
            item_value.setMinInput(-1);
            item_value.setOnInputChangeListener(null);
            item_value.setText(model.getItem_value());
            item_value.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.black));
            item_value.setTextSize(15f);
            item_value.setCompoundDrawables(null, null, null, null);
            item_value.setOnClickListener(new ClickProxy(v -> {
                if (itemClickListener != null) {
                    itemClickListener.clickQualitative(model, position);
                }
            }));
        } else {
            // Remaining rows start from canEdit. The urine and XG branches then turn editing off
            // again, so only the numeric branch keeps the canEdit setting.
            item_value.setCursorVisible(canEdit);
            item_value.setFocusable(canEdit);
            item_value.setFocusableInTouchMode(canEdit);
            // Urine values are chosen through the listener rather than typed. Colour rows call
            // clickUrineColor and other urine rows call clickUrineTran, both with the bound
            // position.
            if (model.isUrine()) {
                item_value.setCursorVisible(false);
                item_value.setFocusable(false);
                item_value.setFocusableInTouchMode(false);
                item_value.setMaxInput(-1);
                item_value.setMaxWarning(-1);
                item_value.setMinInput(-1);
                item_value.setText(model.getItem_value());
                item_value.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.black));
                item_value.setTextSize(15f);
                item_value.setCompoundDrawables(null, null, null, null);
                if (model.isUrineColor()) {
                    item_value.setOnClickListener(v -> {
                        if (itemClickListener != null) {
                            itemClickListener.clickUrineColor(model, position);
                        }
                    });
                } else {
                    item_value.setOnClickListener(v -> {
                        if (itemClickListener != null) {
                            itemClickListener.clickUrineTran(model, position);
                        }
                    });
                }
            } else if (model.isXG()) {
                item_value.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.black));
                item_value.setCursorVisible(false);
                item_value.setFocusable(false);
                item_value.setFocusableInTouchMode(false);
                item_value.setMaxInput(-1);
                item_value.setMaxWarning(-1);
                item_value.setMinInput(-1);
                item_value.setText(model.getItem_value());
                item_value.setTextSize(15f);
                item_value.setCompoundDrawables(null, null, null, null);
                item_value.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.clickUrineColor(model, position);
                    }
                });
                if (!TextUtils.isEmpty(model.getItem_value()) && !"阴性".equals(model.getItem_value())) {
                    item_value.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.color_unusual));
                } else {
                    item_value.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.black));
                }
                item_value.setOnInputChangeListener((s, isInputError, isExceedMax) -> {
                    if (!TextUtils.isEmpty(s) && !"阴性".equals(s)) {
                        item_value.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.color_unusual));
                    } else {
                        item_value.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.black));
                    }
                });
            } else {
                // Numeric rows use a decimal keypad. setNumberFilter receives the bean's decimal
                // length and the fixed 7, and the max input and the max and min warning thresholds
                // also come from the bean.
                item_value.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                item_value.setNumberFilter(model.getDotLength(), 7);
                item_value.setMaxInput(model.getInputMaxs());
                item_value.setMaxWarning(model.getMaxWarnings());
                item_value.setMinWarning(model.getMinWarnings());
                item_value.setText(model.getItem_value());
                // Initial highlight follows the bean's warning state: above the maximum shows the
                // unusual colour with an up arrow, and below the minimum shows the theme colour
                // with a down arrow, both at 16sp. A value that is not a warning goes back to
                // black at 15sp with no arrow.
                if (model.isWarnItem()) {
                    if (model.isMaxWarnValue()) {
                        item_value.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.color_unusual));
                        item_value.setTextSize(16f);
                        Drawable drawable = item_value.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_up);
                        // setBounds is required because setCompoundDrawables, unlike
                        // setCompoundDrawablesWithIntrinsicBounds, draws with the drawable's
                        // current bounds, and a drawable with empty bounds would not be visible.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        item_value.setCompoundDrawables(null, null, drawable, null);
                    } else if (model.isMinWarnValue()) {
                        item_value.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.theme_color));
                        item_value.setTextSize(16f);
                        Drawable drawable = item_value.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        item_value.setCompoundDrawables(null, null, drawable, null);
                    }
                } else {
                    item_value.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.black));
                    item_value.setTextSize(15f);
                    item_value.setCompoundDrawables(null, null, null, null);
                }
                item_value.setOnClickListener(new ClickProxy(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.clickDefaultValue(model);
                    }
                }));
                // On each change, the value is first stored in the bean with spaces removed, and
                // only then is the highlight recomputed from the bean. The warning checks
                // therefore see the new text, so the order of these two steps matters.
                item_value.setOnInputChangeListener((s, isInputError, isExceedMax) -> {
                    if (!isExceedMax) {
                        model.setItem_value(s.replace(" ", ""));
                        if (model.isWarnItem()) {
                            if (model.isMaxWarnValue()) {
                                item_value.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.color_unusual));
                                item_value.setTextSize(16f);
                                Drawable drawable = item_value.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_up);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                item_value.setCompoundDrawables(null, null, drawable, null);
                            } else if (model.isMinWarnValue()) {
                                item_value.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.theme_color));
                                item_value.setTextSize(16f);
                                Drawable drawable = item_value.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_down);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                item_value.setCompoundDrawables(null, null, drawable, null);
                            }
                        } else {
                            item_value.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.black));
                            item_value.setTextSize(15f);
                            item_value.setCompoundDrawables(null, null, null, null);
                        }
                        // Only names containing both "肌酐" and "CRE" trigger creValueChange, for
                        // example a name of the form "肌酐(CRE)". The null check on the name guards
                        // the contains calls.
                        if (model.getItem_name() != null && model.getItem_name().contains("肌酐") && model.getItem_name().contains("CRE") && itemClickListener != null) {
                            itemClickListener.creValueChange(model);
                        }
                    } else {
                        // When the value is over the maximum, the bean keeps its previous value
                        // and a toast shows the item name followed by "不可大于" and the limit. For
                        // example, an item named X with a maximum of 500 produces the text
                        // X不可大于500.
                        ToastUtils.showTextToast(BaseApplication.instance, model.getItem_name() + "不可大于" + model.getInputMaxs());
                    }
                });
            }
        }
        // A long press on the name, value, standard or dose field asks for deletion. Returning
        // true marks the long press as handled.
        holder.setOnLongClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.deleteItem(model);
            }
            return true;
        }, R.id.item_name, R.id.value_item, R.id.stand_item, R.id.dose_item);
    }

    /**
     * The handlers read this field each time an event fires, so replacing the listener takes
     * effect for rows that are already bound.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Callbacks the host screen implements. The methods that take a position receive the position
     * captured when the row was bound, not one looked up when the event fires.
     */
    public interface ItemClickListener{
        void clickAddItem(InspectionDataBean model);
        void clickOpenCloseItem(InspectionDataBean model,boolean isOpen);
        void clickInspectionItem(InspectionDataBean model);
        void doubleClickName(InspectionDataBean model);
        void deleteItem(InspectionDataBean model);
        void clickDose(InspectionDataBean model);
        void clickStandView(InspectionDataBean model);
        void clickDefaultValue(InspectionDataBean model);
        void clickQualitative(InspectionDataBean model,int position);
        void clickUrineColor(InspectionDataBean model,int position);
        void clickUrineTran(InspectionDataBean model,int position);
        void creValueChange(InspectionDataBean model);
    }
}
