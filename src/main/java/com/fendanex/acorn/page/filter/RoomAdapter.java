/*
 * Adapts a list of room type entities to grid cells. Position i maps to the list's i-th entity,
 * and an item's id is that position. Each cell shows only the entity's name.
 */
package com.fendanex.acorn.page.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendanex.acorn.entity.RoomAreaTypeEntity;
import com.fendanex.acorn.tv.R;

import java.util.List;

/**
 * Shows each room type's name in a grid cell, in the style page's cell layout.
 */
public class RoomAdapter extends BaseAdapter {

    /**
     * Kept by reference and not copied, so edits to the caller's list reach the grid once it is
     * told the data changed.
     */
    private final List<RoomAreaTypeEntity> rooms;
    private LayoutInflater inflater;

    public RoomAdapter(Context context, List<RoomAreaTypeEntity> rooms) {
        inflater = LayoutInflater.from(context);
        this.rooms = rooms;
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public Object getItem(int i) {
        return rooms.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled cell is reused as it is and only its text is reset. A new cell is inflated
        // without a parent.
        if (view == null) {
            view = inflater.inflate(R.layout.il_filte_style_item, null);
        }
        ((TextView) view.findViewById(R.id.tv_name)).setText(rooms.get(i).getName());
        return view;
    }
}
