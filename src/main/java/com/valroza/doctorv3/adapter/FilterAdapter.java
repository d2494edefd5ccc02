/*
 * Backs a dropdown list with a filter that narrows a fixed set of strings as the user types. The
 * constructor copies the incoming list into countList as the unfiltered source. lookList is the
 * same list object handed to ArrayAdapter, so it is what the dropdown shows. CustomFilter builds
 * matches from countList, orders them by where the typed text sits in each name, and
 * publishResults swaps them into lookList and notifies the adapter. An empty constraint restores
 * the full copy.
 */
package com.valroza.doctorv3.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.valroza.utils.PatternUtil;
import com.valroza.utils.PinYinUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 下拉列表筛选适配器
 */
public final class FilterAdapter extends ArrayAdapter<String> {
    /**
     * Snapshot of every string taken at construction; each filter pass reads from it, so narrowed
     * results never shrink the source.
     */
    private final ArrayList<String> countList;
    /**
     * The very list given to the ArrayAdapter constructor, so clearing and refilling it changes
     * the rows the adapter shows.
     */
    private List<String> lookList;
    private CustomFilter customFilter;

    public FilterAdapter(Context context, int resource, int textViewResourceId, List<String> lookList) {
        super(context, resource, textViewResourceId, lookList);
        this.countList = new ArrayList<>();
        this.countList.addAll(lookList);
        this.lookList = lookList;
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused, so every caller shares one filter instance.
        if (customFilter == null) {
            customFilter = new CustomFilter();
        }
        return customFilter;
    }

    class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Null or empty input returns the whole snapshot; publishResults copies it into
            // lookList, which is a separate list, so the clear there does not empty the source.
            if (TextUtils.isEmpty(constraint)) {
                results.values = countList;
                results.count = countList.size();
            } else {
                ArrayList<String> searchStrings = new ArrayList<>();
                ArrayList<HashMap<String, String>> sortList = new ArrayList<>();
                // When PatternUtil.isAllWords accepts the input, names are matched on the string
                // PinYinUtil.getFirstSpell returns for them, ignoring case and any spaces typed.
                if (PatternUtil.isAllWords(constraint.toString())) {
                    for (String name : countList) {
                        String str = PinYinUtil.getFirstSpell(name);
                        if (str.toLowerCase().contains(constraint.toString().replace(" ", "").toLowerCase())) {
                            HashMap<String, String> map = new HashMap<>();
                            // The sort key is the index of the raw input in the original name,
                            // which is -1 when the name does not contain it, so such matches sort
                            // ahead of names where it is found.
                            map.put("key", name.indexOf(constraint.toString()) + "");
                            map.put("value", name);
                            sortList.add(map);
                        }
                    }
                } else {
                    for (String name : countList) {
                        // Plain case-sensitive substring match; for input "an", "anna" gets key 0
                        // and "dan" key 1, so "anna" is listed first.
                        if (name.contains(constraint)) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("key", name.indexOf(constraint.toString()) + "");
                            map.put("value", name);
                            sortList.add(map);
                        }
                    }
                }
                // Ascending by numeric key; Collections.sort is stable, so names with equal keys
                // keep their order from countList.
                Collections.sort(sortList, (o1, o2) -> {
                    int key1 = Integer.parseInt(o1.get("key"));
                    int key2 = Integer.parseInt(o2.get("key"));
                    if (key1 < key2) {
                        return -1;
                    } else if (key1 > key2) {
                        return 1;
                    } else {
                        return 0;
                    }
                });
                for (HashMap<String, String> map : sortList) {
                    searchStrings.add(map.get("value"));
                }
                results.values = searchStrings;
                results.count = searchStrings.size();
            }
            return results;
        }

        /**
         * Runs on the UI thread after filtering; a result count of zero invalidates the data set
         * instead of only signalling a change.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            lookList.clear();
            lookList.addAll((Collection<? extends String>) results.values);
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

}
