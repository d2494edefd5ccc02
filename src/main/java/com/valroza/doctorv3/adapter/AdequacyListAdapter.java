/*
 * Shows name, value and dose rows, and writes each edit of the value field back into the bound
 * bean. The beans in the list therefore hold whatever the user typed. The constructor's number
 * decides whether value fields accept input: 1 enables them, and any other number makes them
 * read-only.
 */
package com.valroza.doctorv3.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.AdequacyBean;

public class AdequacyListAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<AdequacyBean.ResultBean, BaseViewHolder> {
    private int type;

    public AdequacyListAdapter(int item) {
        super(R.layout.item_adequary_item_middle);
        type = item;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdequacyBean.ResultBean item) {
        TextView itemName = helper.getView(R.id.item_name);
        EditText itemValue = helper.getView(R.id.item_value);
        TextView itemDose = helper.getView(R.id.item_dose);
        if (type == 1) {
            itemValue.setEnabled(true);
        } else {
            itemValue.setEnabled(false);
        }
        itemName.setText(item.getName());
        itemName.setTag(1);
        // Row views are reused, so the watcher from an earlier bind is kept in the EditText's tag
        // and removed before setText. Without this, setText would fire the old watcher and write
        // this row's value into the previous row's bean, and watchers would pile up on the view.
        Object oldWatcher = itemValue.getTag(R.id.item_value);
        if (oldWatcher instanceof TextWatcher) {
            itemValue.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        itemValue.setText(item.getValue());
        itemName.setTag(2);
        itemDose.setText(item.getDose());
        itemDose.setTag(3);
        // The watcher is attached only after setText, so loading the stored value does not echo
        // back into the bean. Later typing updates the item captured by this bind.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setValue(s.toString());
            }
        };
        itemValue.addTextChangedListener(watcher);
        itemValue.setTag(R.id.item_value, watcher);

    }

}
