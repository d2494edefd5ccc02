/*
 * Sets up a withdrawal list with a footer view and seven rows. WithDrawAdapter binds nothing to a
 * row, so every row shows item_withdraw exactly as inflated.
 */
package com.valroza.doctorv3.presenter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.view.UserWalletView;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class UserWalletPresenter extends BasePresenter<UserWalletView>{

    /**
     * The same list object is given to the adapter; items are added after setAdapter, which is why
     * notifyDataSetChanged follows.
     */
    private List<Object> dataBeans = new ArrayList<>();
    private WithDrawAdapter drawAdapter;

    public void initList(RecyclerView rvLv){
        rvLv.setLayoutManager(new CrashLinearLayoutManager(rvLv.getContext()));
        drawAdapter = new WithDrawAdapter(dataBeans);
        rvLv.setAdapter(drawAdapter);
        View v = LayoutInflater.from(rvLv.getContext()).inflate(R.layout.item_bottom,rvLv,false);
        // The footer is added again on every initList call.
        drawAdapter.addFoot(v);
        // Seven plain Object entries make seven rows, since the row content does not depend on the
        // item.
        dataBeans.add(new Object());
        dataBeans.add(new Object());
        dataBeans.add(new Object());
        dataBeans.add(new Object());
        dataBeans.add(new Object());
        dataBeans.add(new Object());
        dataBeans.add(new Object());
        drawAdapter.notifyDataSetChanged();
    }

    public static class WithDrawAdapter extends BaseCommonAdapter<Object>{

        public WithDrawAdapter(List<Object> datas) {
            super(datas, R.layout.item_withdraw);
        }

        @Override
        protected void onNext(RecyclerHolder holder, Object itemData, int position) {

        }
    }
}
