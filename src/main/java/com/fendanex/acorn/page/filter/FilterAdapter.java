/*
 * Fills a list view with one row per CategoryStyleEntity, each row showing just the entity's name.
 * Rows are reused: getView inflates the layout only when no old view is passed in, and getHolder
 * keeps each row's ViewHolder in the view tag, so the text view is looked up once per row view.
 */
package com.fendanex.acorn.page.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.tv.R;

import java.util.List;

public class FilterAdapter extends BaseAdapter {

    /**
     * Held as given, not copied, so the row count and the rows follow this list.
     */
    private final List<CategoryStyleEntity> items;
    private LayoutInflater inflater;

    public FilterAdapter(Context context, List<CategoryStyleEntity> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.il_filte_style_item, null);
        }
        getHolder(view).build(this.items.get(i));
        return view;
    }

    public ViewHolder getHolder(View view) {
        ViewHolder holder = (ViewHolder) view.getTag();

        if (holder == null) {
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        return holder;
    }

    class ViewHolder {
        TextView nameView;

        public ViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.tv_name);
        }

        public void build(CategoryStyleEntity info) {
            nameView.setText(info.getName());
        }

    }

}
