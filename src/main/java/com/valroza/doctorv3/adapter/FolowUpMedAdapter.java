/*
 * Shows medicine groups, each a FollowMedBean with a name and a nested list drawn by its own
 * FolowUpChildAdapter. Child taps on the delete icon empty that medicine entry in place; every
 * other registered child tap is forwarded to OnMedicineChildClickListener with the group position,
 * the child position and the bean. setOnMedicineChildClick must be called before such taps arrive,
 * since the forward is not null-checked.
 */
package com.valroza.doctorv3.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.FollowListBean;
import com.valroza.doctorv3.bean.FollowMedBean;

import java.util.ArrayList;

public class FolowUpMedAdapter extends BaseQuickAdapter<FollowMedBean, BaseViewHolder> {


    private OnMedicineChildClickListener onMedicineChildClickListener;

    public FolowUpMedAdapter() {
        super(R.layout.item_follow_up_med);
    }

    @Override
    protected void convert(BaseViewHolder holder, FollowMedBean model) {
        // The row keeps its own views, so the nested RecyclerView is not moved to another group.
        holder.setIsRecyclable(false);
        TextView name = holder.getView(R.id.item_name);
        name.setText(model.getName());
        RecyclerView rvLayout = holder.getView(R.id.item_value);
        // A new child adapter is built on every bind, so nested state lives in the beans, not the
        // adapter.
        FolowUpChildAdapter childAdapter = new FolowUpChildAdapter();
        rvLayout.setAdapter(childAdapter);
        // setList(null) clears first, then the group's medicine beans become the nested list.
        childAdapter.setList(null);
        childAdapter.setList(model.getMedicalBeans());
        childAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Delete empties the entry in place instead of removing it, so the slot and its
                // position stay; with an empty name its delete icon is hidden on rebind.
                if (view.getId() == R.id.iv_delete) {
                    FollowListBean bean = childAdapter.getItem(position);
                    bean.setName("");
                    bean.setTotal("");
                    bean.setNum("");
                    bean.setRemark("");
                    bean.setPrec_id("");
                    bean.setDetail(new ArrayList<>());
                    childAdapter.setData(position, bean);
                    childAdapter.notifyDataSetChanged();

                } else {
                    // Other child ids registered in FolowUpChildAdapter land here;
                    // getItemPosition(model) finds this group's index in the outer list.
                    onMedicineChildClickListener.showMedicineInfo(getItemPosition(model), position, childAdapter.getItem(position));
                }
            }
        });

    }

    public void setOnMedicineChildClick(OnMedicineChildClickListener onMedicineChildClickListener) {
        this.onMedicineChildClickListener = onMedicineChildClickListener;
    }

    /**
     * Receives the outer group index, the index inside that group's nested list and the tapped
     * bean.
     */
    public interface OnMedicineChildClickListener {
        void showMedicineInfo(int groupPosition, int childPosition, FollowListBean bean);
    }
}
