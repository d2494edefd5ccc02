/*
 * Edits HlaBean.FirListDTO rows through three EditTexts in item_match_new. Each field shows one
 * model value and writes changes back into that row's model object through a TextWatcher.
 * detachWatcher and attachWatcher keep track of the adapter's watcher on each field by storing it
 * in the view's keyed tag under R.id.tv_title_1. convert runs in the order detach, set text,
 * attach.
 */
package com.valroza.doctorv3.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.HlaBean;

public class MatchListAdapter extends BaseQuickAdapter<HlaBean.FirListDTO, BaseViewHolder> {

    public MatchListAdapter() {
        super(R.layout.item_match_new);
        addChildClickViewIds(R.id.tv_title_1, R.id.tv_title_2, R.id.tv_title_3);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HlaBean.FirListDTO model) {
        EditText titleView_1 = (EditText) helper.getView(R.id.tv_title_1);
        EditText titleView_2 = (EditText) helper.getView(R.id.tv_title_2);
        EditText titleView_3 = (EditText) helper.getView(R.id.tv_title_3);

        detachWatcher(titleView_1);
        detachWatcher(titleView_2);
        detachWatcher(titleView_3);

        titleView_1.setText(model.getTyx());
        titleView_1.setTag(1);

        titleView_2.setText(model.getKybw());
        titleView_1.setTag(2);

        titleView_3.setText(model.getYgzwz());
        titleView_3.setTag(3);

        // Watchers from the previous bind are removed before the text is set, so a recycled row
        // only writes into the model bound now.
        attachWatcher(titleView_1, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher captures the model passed to this bind, so edits go straight into
                // that list element rather than through a position lookup.
                model.setTyx(s.toString());
            }
        });
        attachWatcher(titleView_2, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setKybw(s.toString());
            }
        });
        attachWatcher(titleView_3, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setYgzwz(s.toString());
            }
        });
    }

    /**
     * Reads the watcher that attachWatcher stored under the tv_title_1 tag key. A view that has
     * not been bound yet has nothing there, so nothing is removed.
     */
    private static void detachWatcher(EditText view) {
        Object old = view.getTag(R.id.tv_title_1);
        if (old instanceof TextWatcher) {
            view.removeTextChangedListener((TextWatcher) old);
        }
    }

    /**
     * Registers the watcher and remembers it under the same key that detachWatcher reads. The
     * keyed tag is separate from the plain setTag value set in convert.
     */
    private static void attachWatcher(EditText view, TextWatcher watcher) {
        view.addTextChangedListener(watcher);
        view.setTag(R.id.tv_title_1, watcher);
    }
}
