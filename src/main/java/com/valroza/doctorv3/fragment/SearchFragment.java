/*
 * Base class for search result pages, with two setList hooks that do nothing until a subclass
 * overrides them.
 */
package com.valroza.doctorv3.fragment;

import com.valroza.doctorv3.bean.SearchBean;
import com.valroza.utils.base.BaseFragment;

import java.util.List;

public abstract class SearchFragment extends BaseFragment {

    public void setList(SearchBean bean, String key) {
        //子类实现
    }

    public void setList(List<SearchBean.ListBean.DataBean> list, String key) {
    }

}
