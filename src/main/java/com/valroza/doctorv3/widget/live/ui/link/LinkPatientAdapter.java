/*
 * Supplies LinkListFragment pages for a room. With type 1 there is a single page of kind "1"; any
 * other type gives two pages, with kind "2" at position 0 and kind "1" at position 1. Position 0
 * is always titled "申请消息", and the other page "邀请连麦".
 */
package com.valroza.doctorv3.widget.live.ui.link;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valroza.doctorv3.fragment.LinkListFragment;


public class LinkPatientAdapter extends FragmentPagerAdapter {

    private int type = 1;

    private String mRoomId = "";

    public LinkPatientAdapter(FragmentManager fm, int type, String Id) {
        super(fm);
        this.type = type;
        this.mRoomId = Id;
    }

    @NonNull
    @Override
    public LinkListFragment getItem(int position) {

        if (position == 0) {

            return LinkListFragment.getInstance(type == 1 ? "1" : "2", mRoomId);
        }
        return LinkListFragment.getInstance("1", mRoomId);
    }


    @Override
    public int getCount() {
        return type == 1 ? 1 : 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "申请消息" : "邀请连麦";
    }


}
