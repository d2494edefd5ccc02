/*
 * Lists third-party account bindings, one ItemDataView per UserInfo.ThirdInfoBean, titled with the
 * nickname and forwarding clicks to an ItemClickListener. getThirdDataInfo separately parses a
 * JSON string into a map that always has a "name" key, for callers that need the bound account's
 * details.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.table.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThirdAccountBindAdapter extends BaseCommonAdapter<UserInfo.ThirdInfoBean> {

    private ItemClickListener itemClickListener;

    public ThirdAccountBindAdapter(List<UserInfo.ThirdInfoBean> data) {
        super(data, R.layout.item_account_safe_third);
    }

    @Override
    protected void onNext(RecyclerHolder holder, UserInfo.ThirdInfoBean nDate, int position) {
        // The layout's item_third view is an ItemDataView, which supplies the title and divider
        // setters used below.
        ItemDataView itemThird = (ItemDataView) holder.getView(R.id.item_third);

        // The divider is hidden on the last row only; with three items, positions 0 and 1 show it
        // and position 2 does not.
        itemThird.setLineShow(position != getData().size() - 1);
        String third_nick = nDate.getThird_nick();
        // A null nickname becomes an empty title.
        itemThird.setTitleText(third_nick == null ? "" : third_nick.toString());

        // ClickProxy wraps the handler, and the handler passes this row's bean to the listener
        // only when one is set.
        itemThird.setOnClickListener(new ClickProxy(view -> {
            if (null != itemClickListener) {
                itemClickListener.onItemClick(nDate);
            }
        }));

    }

    /**
     * Returns the parsed JSON object as a map and guarantees a "name" entry; empty input yields a
     * map that holds only an empty name.
     */
    public Map<String, Object> getThirdDataInfo(String json) {
        if (TextUtils.isEmpty(json)) {
            Map<String, Object> objectMap = new HashMap<>();
            objectMap.put("name", "");
            return objectMap;
        }
        try {
            Gson gson = new Gson();
            // Gson returns null for the JSON text "null", so the get below throws, and that case
            // lands in the catch block like a syntax error does.
            Map map = gson.fromJson(json, Map.class);

            // A missing key and a key with a JSON null value are both replaced by an empty name.
            if (map.get("name") == null) {
                map.put("name", "");
            }
            return map;
        } catch (Exception e) {
            Map<String, Object> objectMap = new HashMap<>();
            objectMap.put("name", "");
            return objectMap;
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(UserInfo.ThirdInfoBean bean);
    }
}
