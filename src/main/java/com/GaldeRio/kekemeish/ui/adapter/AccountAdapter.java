/*
 * Backs a popup list of staff names, with one recycled text row per entry of the caller's list,
 * which it keeps by reference.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.bean.response.StaffListResponse;

import java.util.List;

/**
 * Staff names for a drop-down popup list; one row per staff member, in the order of the list.
 */
public class AccountAdapter extends BaseAdapter {

    private List<StaffListResponse.StaffListResponseDto> staffList;
    private final LayoutInflater inflater;

    public AccountAdapter(Activity context, List<StaffListResponse.StaffListResponseDto> staffList) {
        this.staffList = staffList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the popup shows no rows. getItem and getView index the
        // list directly and rely on being asked only for positions below this count.
        return staffList == null ? 0 : staffList.size();
    }

    @Override
    public Object getItem(int position) {
        return staffList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pop_text, parent, false);
        }
        TextView tv_pop_text = convertView.findViewById(R.id.tv_pop_text);
        // Set on every call, because a recycled row still holds the previous staff name.
        tv_pop_text.setText(staffList.get(position).getStaff_name());
        return convertView;
    }
}
