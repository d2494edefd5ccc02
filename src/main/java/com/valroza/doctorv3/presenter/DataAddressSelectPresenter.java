/*
 * Runs a three-level province, city and region picker over an address tree that the constructor
 * reads once from DBManager. initList wires three lists and their adapters, loads the provinces
 * and installs click handlers that cascade. Choosing a province rebuilds the city list and empties
 * the regions; choosing a city rebuilds the regions. Clicks keep at most one entry selected per
 * list, and each generated list starts with a preselected catch-all entry at index 0. getSelectId
 * turns the current selection into an identifier through DBManager, stopping at the first level
 * whose selection is a catch-all.
 */
package com.valroza.doctorv3.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.adapter.DataAddressSelectAdapter;
import com.valroza.doctorv3.bean.DataAddressBean;
import com.valroza.doctorv3.view.DataAddressSelectView;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.AddressBean;

import java.util.ArrayList;
import java.util.List;

public class DataAddressSelectPresenter extends BasePresenter<DataAddressSelectView> {

    private DataAddressSelectAdapter provinceAdapter;
    private DataAddressSelectAdapter cityAdapter;
    private DataAddressSelectAdapter regionAdapter;
    /**
     * The three backing lists are cleared and refilled in place, so each adapter keeps the same
     * list object it was built with.
     */
    private List<DataAddressBean> provinceBean = new ArrayList<>();
    private List<DataAddressBean> cityBean = new ArrayList<>();
    private List<DataAddressBean> regionBean = new ArrayList<>();

    /**
     * Province entries, each holding its city list and each city its regions; getDBCity,
     * getDataProvince, getDataCity and getDataRegion all read from it.
     */
    private List<AddressBean>addressData;

    public DataAddressSelectPresenter() {
        addressData = DBManager.getInstance().getAddressArrData();
    }

    /**
     * All three adapters are created before any click can arrive, and the province list is filled
     * last. The view's first refreshLineView call therefore sees an empty region list.
     */
    public void initList(RecyclerView province, RecyclerView city, RecyclerView region){
        province.setLayoutManager(new CrashLinearLayoutManager(province.getContext()));
        city.setLayoutManager(new CrashLinearLayoutManager(city.getContext()));
        region.setLayoutManager(new CrashLinearLayoutManager(region.getContext()));
        provinceAdapter = new DataAddressSelectAdapter(provinceBean,true);
        cityAdapter = new DataAddressSelectAdapter(cityBean,false);
        regionAdapter = new DataAddressSelectAdapter(regionBean,false);
        province.setAdapter(provinceAdapter);
        city.setAdapter(cityAdapter);
        region.setAdapter(regionAdapter);

        provinceAdapter.setItemClickListener((item, position, extra) -> {
            // Exclusive selection: every entry's flag is set to whether it equals the clicked
            // item, which also clears the previous choice.
            for (DataAddressBean data : provinceBean) {
                data.setSelected(item.equals(data));
            }
            provinceAdapter.notifyDataSetChanged();
            DataAddressBean selectData = (DataAddressBean) item;
            cityBean.clear();
            // Choosing the leading catch-all province leaves the city list empty. Any other
            // province fills it from getDataCity, whose own catch-all comes preselected.
            if(!"全国".equals(selectData.getContent())){
                // After the loop above, the selected province is the clicked item.
                DataAddressBean provinceSelect = getSelectItemData(0);
                cityBean.addAll(getDataCity(provinceSelect.getContent()));
            }
            cityAdapter.notifyDataSetChanged();
            // Regions are emptied on every province change because they belonged to the previous
            // province's cities.
            regionBean.clear();
            regionAdapter.notifyDataSetChanged();
            getView().refreshLineView(regionBean);
        });
        cityAdapter.setItemClickListener((item, position, extra) -> {
            for (DataAddressBean data : cityBean) {
                data.setSelected(item.equals(data));
            }
            cityAdapter.notifyDataSetChanged();
            DataAddressBean selectCityData = (DataAddressBean) item;
            regionBean.clear();
            // Choosing the city catch-all leaves regions empty. Otherwise the province and city
            // selections, both already marked, pick the region list.
            if(!"全部".equals(selectCityData.getContent())){
                DataAddressBean provinceSelect = getSelectItemData(0);
               DataAddressBean citySelect = getSelectItemData(1);
                regionBean.addAll(getDataRegion(provinceSelect.getContent(),citySelect.getContent()));
            }
            regionAdapter.notifyDataSetChanged();
            getView().refreshLineView(regionBean);
        });
        regionAdapter.setItemClickListener((item, position, extra) -> {
            for (DataAddressBean data : regionBean) {
                data.setSelected(item.equals(data));
            }
            regionAdapter.notifyDataSetChanged();
            getView().refreshLineView(regionBean);
        });


        // Provinces are loaded after the listeners are set, starting with the nationwide catch-all
        // selected.
        provinceBean.clear();
        provinceBean.addAll(getDataProvince());
        provinceAdapter.notifyDataSetChanged();
        getView().refreshLineView(regionBean);
    }

    /**
     * Builds region entries for the named city of the named province, or an empty list when the
     * city is not found there.
     */
    public List<DataAddressBean> getDataRegion(String provinceName, String cityName) {
        List<DataAddressBean>dataList = new ArrayList();
        List<AddressBean.CityListBean> cityBeans = getDBCity(provinceName);
        for(AddressBean.CityListBean city : cityBeans){
            if(cityName.equals(city.getName())){
                List<AddressBean.CityListBean.RegionListBean>regionBeans = city.getRegionList();
                for(AddressBean.CityListBean.RegionListBean region : regionBeans){
                    DataAddressBean data = new DataAddressBean();
                    data.setContent(region.getName());
                    dataList.add(data);
                }
                DataAddressBean data = new DataAddressBean();
                data.setContent("全部");
                data.setSelected(true);
                // The catch-all is inserted only when the city matches. For example, regions [X,
                // Y] give [catch-all (selected), X, Y].
                dataList.add(0,data);
                break;
            }
        }
        return dataList;
    }

    /**
     * Unlike getDataRegion, this adds the catch-all even when the province has no cities. Cities
     * [A, B] give [catch-all (selected), A, B], and an unknown province gives just [catch-all].
     */
    public List<DataAddressBean> getDataCity(String provinceName) {
        List<DataAddressBean>dataList = new ArrayList();
        List<AddressBean.CityListBean> cityBeans = getDBCity(provinceName);
        for(AddressBean.CityListBean city : cityBeans){
            DataAddressBean data = new DataAddressBean();
            data.setContent(city.getName());
            dataList.add(data);
        }

        DataAddressBean data = new DataAddressBean();
        data.setContent("全部");
        data.setSelected(true);
        dataList.add(0,data);
        return dataList;
    }

    /**
     * One entry per province in database order, preceded by the selected catch-all.
     */
    public List<DataAddressBean> getDataProvince() {
        List<DataAddressBean>dataList = new ArrayList();
        for(AddressBean address : addressData){
            DataAddressBean temp = new DataAddressBean();
            temp.setContent(address.getName());
            dataList.add(temp);
        }

        DataAddressBean data = new DataAddressBean();
        data.setContent("全国");
        data.setSelected(true);
        dataList.add(0,data);
        return dataList;
    }

    /**
     * Matches by exact name and returns that province's own city list; an unknown name gives a new
     * empty list.
     */
    public List<AddressBean.CityListBean> getDBCity(String provinceName){
        for(AddressBean address : addressData){
            if(address.getName().equals(provinceName)){
                return address.getCityList();
            }
        }
        return new ArrayList();
    }

    /**
     * Type 0 means provinces, 1 cities and anything else regions. Returns the first selected
     * entry, or null when the list is empty or nothing is selected.
     */
    public DataAddressBean getSelectItemData(int type){
        List<DataAddressBean>tempList;
        switch (type){
            case 0:
                tempList = provinceBean;
                break;
            case 1:
                tempList = cityBean;
                break;
                default:
                    tempList = regionBean;
                    break;
        }
        for(DataAddressBean addressBean : tempList){
            if(addressBean.isSelected()){
                return  addressBean;
            }
        }
        return  null;
    }

    /**
     * Walks the selection from the top and stops at the first catch-all. A catch-all province
     * returns an empty string with no lookup, a catch-all city gives the province id, a catch-all
     * region gives the city id, and otherwise the region id. Each level reached must have a
     * selected entry, because the result of getSelectItemData is read without a null check.
     */
    public String getSelectId(){
        DataAddressBean provinceSelect = getSelectItemData(0);
        if("全国".equals(provinceSelect.getContent())){
            return "";
        }else{
            DataAddressBean citySelect = getSelectItemData(1);
            if("全部".equals(citySelect.getContent())){
                return DBManager.getInstance().getProvinceId(provinceSelect.getContent());
            }else{
                DataAddressBean regionSelect = getSelectItemData(2);
                if("全部".equals(regionSelect.getContent())){
                    return DBManager.getInstance().getCityId(provinceSelect.getContent(),citySelect.getContent());
                }else{
                    return DBManager.getInstance().getRegionId(provinceSelect.getContent(),citySelect.getContent(),regionSelect.getContent());
                }
            }
        }
    }
}
