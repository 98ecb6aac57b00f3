/*
 * Lists place search results for a list view, one recycled row per PoiItem showing its title and
 * snippet, with the check mark visible only on the row whose index equals selectPosition. getView
 * reads selectPosition only while binding, so the screen must call notifyDataSetChanged() after
 * changing it for the mark to move.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * Places found around the map centre: name and address per row, with a tick on the row at
 * selectPosition (the place that will be returned). The screen sets selectPosition on a click.
 */
public class PoiSearch_adapter extends BaseAdapter {

    /**
     * Starts at 0, so the first result is marked until a click changes it; an index past the end
     * of the list marks no row.
     */
    public int selectPosition = 0;

    private List<PoiItem> poiItems;
    private final LayoutInflater inflater;

    public PoiSearch_adapter(Activity context, List<PoiItem> poiItems) {
        this.poiItems = poiItems;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows instead of failing.
        return poiItems == null ? 0 : poiItems.size();
    }

    @Override
    public Object getItem(int position) {
        return poiItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, and every bind below resets the texts and the tick's visibility, so a
        // reused row never keeps the previous place's mark.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_poi_search, parent, false);
        }
        TextView tv_poi_title = convertView.findViewById(R.id.tv_poi_title);
        TextView tv_poi_address = convertView.findViewById(R.id.tv_poi_address);
        ImageView iv_poi_check = convertView.findViewById(R.id.iv_poi_check);
        PoiItem item = poiItems.get(position);
        tv_poi_title.setText(item.getTitle());
        tv_poi_address.setText(item.getSnippet());
        iv_poi_check.setVisibility(position == selectPosition ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
