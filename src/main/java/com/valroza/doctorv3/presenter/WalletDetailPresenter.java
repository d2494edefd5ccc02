/*
 * Sets a recycler view to a linear layout and fills it with fourteen placeholder objects shown
 * through the item_wallet row layout. The adapter binds nothing, so each row shows the layout
 * exactly as inflated.
 */
package com.valroza.doctorv3.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.view.WalletDetailView;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class WalletDetailPresenter extends BasePresenter<WalletDetailView> {

    private UserWalletAdapter adapter;
    private List<Object> walletBeans;

    public void initList(RecyclerView recyclerView){
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        walletBeans = new ArrayList<>();
        adapter = new UserWalletAdapter(walletBeans);
        recyclerView.setAdapter(adapter);
        // The rows carry no data; only their count, fourteen, affects what is shown.
        walletBeans.add(new Object());
        walletBeans.add(new Object());
        walletBeans.add(new Object());
        walletBeans.add(new Object());
        walletBeans.add(new Object());
        walletBeans.add(new Object());
        walletBeans.add(new Object());
        walletBeans.add(new Object());
        walletBeans.add(new Object());
        walletBeans.add(new Object());
        walletBeans.add(new Object());
        walletBeans.add(new Object());
        walletBeans.add(new Object());
        walletBeans.add(new Object());
        adapter.notifyDataSetChanged();
    }

    /**
     * onNext is empty, so no row content depends on the bound object or its position.
     */
    public static class UserWalletAdapter extends BaseCommonAdapter<Object> {

        public UserWalletAdapter(List<Object> data) {
            super(data, R.layout.item_wallet);
        }

        @Override
        protected void onNext(RecyclerHolder holder, Object bean, int position) {

        }
    }
}
