/*
 * Binds each plan row's six text fields from a PlanBean.ContentBean and writes every later edit
 * straight back into that same model object through text watchers, so the adapter's data list
 * reflects what the user typed. Taps on any field go to the OnChildClickListener with the tapped
 * view and its model. Long presses on any field go to the OnItemLongClickListener with the whole
 * row view. Only edits to the irrigation field also notify the ValueChangeListener. All three
 * listeners are plain fields read at event time, so they may be set before or after rows are
 * bound.
 */
package com.valroza.doctorv3.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.PlanBean;
import com.valroza.utils.ClickProxy;

public class PlanListAdapter extends BaseQuickAdapter<PlanBean.ContentBean, BaseViewHolder> {

    public PlanListAdapter() {
        super(R.layout.item_fmtx_item_plan);
    }

    private OnChildClickListener onChildClickListener;
    /**
     * The field has the same name as the interface, and inside the long-press lambda the name
     * resolves to this field; when it is null, long presses are still consumed but no callback
     * runs.
     */
    private OnItemLongClickListener OnItemLongClickListener;
    /**
     * Receives an empty string after each irrigation edit, so the receiver must read the values
     * from the models itself.
     */
    private ValueChangeListener listener;

    public void setListener(ValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PlanBean.ContentBean model) {
        // Keeps this holder out of the recycle pool. The watchers added below are never removed,
        // so a reused holder would keep writing into models bound earlier.
        holder.setIsRecyclable(false);
        TextView tvName = (TextView) holder.getView(R.id.item_name);
        TextView tvDate = (TextView) holder.getView(R.id.item_time);
        TextView tvGai = (TextView) holder.getView(R.id.item_gai);
        TextView dialysag = (TextView) holder.getView(R.id.item_du);
        EditText tvValue = (EditText) holder.getView(R.id.item_value);
        EditText tvDuration = (EditText) holder.getView(R.id.item_date);

        tvName.setText(model.getOrder());
        tvName.setTag(1);
        dialysag.setText(model.getConcentration());
        tvName.setTag(2);
        tvValue.setText(model.getIrrigation());
        tvValue.setTag(3);

        tvDuration.setText(model.getRetention_time());
        tvDuration.setTag(4);
        tvGai.setText(model.getCalcium());
        tvGai.setTag(5);
        // A null or empty dialysis time is shown as an empty field.
        tvDate.setText(TextUtils.isEmpty(model.getDalysis_time())?"": model.getDalysis_time());
        tvGai.setTag(6);

        // Limits the concentration field's keyboard to digits with a decimal point, for example
        // 1.5; no other field's input type is set here.
        dialysag.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);

        // The setText calls above run before any watcher is attached, so filling the row writes
        // nothing back to the model and does not fire the value listener. Only edits made after
        // binding do.
        tvGai.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the raw text, so clearing the field stores an empty string rather than
                // null.
                model.setCalcium(s.toString());


            }
        });
        dialysag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setConcentration(s.toString());
            }
        });
        tvValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setIrrigation(s.toString());
                // Runs on every keystroke in the irrigation field; the other four watchers update
                // only the model.
                if (listener != null) listener.onValueChange("");
            }
        });
        tvDuration.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setRetention_time(s.toString());
            }
        });
        tvDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setDalysis_time(s.toString());
            }
        });

        // Each field passes itself as the clicked view along with the row's model, so the host can
        // tell which column was tapped.
        tvDate.setOnClickListener(new ClickProxy(v -> {
            if (onChildClickListener != null) onChildClickListener.onChildClick(tvDate, model);
        }));
        tvDuration.setOnClickListener(new ClickProxy(v -> {
            if (onChildClickListener != null) onChildClickListener.onChildClick(tvDuration, model);
        }));
        tvValue.setOnClickListener(new ClickProxy(v -> {
            if (onChildClickListener != null) onChildClickListener.onChildClick(tvValue, model);
        }));
        dialysag.setOnClickListener(new ClickProxy(v -> {
            if (onChildClickListener != null) onChildClickListener.onChildClick(dialysag, model);
        }));
        tvGai.setOnClickListener(new ClickProxy(v -> {
            if (onChildClickListener != null) onChildClickListener.onChildClick(tvGai, model);
        }));
        tvName.setOnClickListener(new ClickProxy(v -> {
            if (onChildClickListener != null) onChildClickListener.onChildClick(tvName, model);
        }));

        // One handler is shared by all six fields and reports holder.itemView rather than the
        // pressed field, so a long press anywhere in the row looks the same to the listener.
        View.OnLongClickListener onLongClickListener = view -> {
            if (OnItemLongClickListener != null)
                OnItemLongClickListener.onItemLongClick(holder.itemView, model);

            // Returning true consumes the long press even when no listener is set.
            return true;
        };
        tvName.setOnLongClickListener(onLongClickListener);
        dialysag.setOnLongClickListener(onLongClickListener);
        tvValue.setOnLongClickListener(onLongClickListener);
        tvDuration.setOnLongClickListener(onLongClickListener);
        tvDate.setOnLongClickListener(onLongClickListener);
        tvGai.setOnLongClickListener(onLongClickListener);


    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener OnItemLongClickListener) {
        this.OnItemLongClickListener = OnItemLongClickListener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, PlanBean.ContentBean model);
    }

    public interface ValueChangeListener {
        void onValueChange(String values);
    }

    public interface OnChildClickListener {
        void onChildClick(View view, PlanBean.ContentBean model);
    }


}
