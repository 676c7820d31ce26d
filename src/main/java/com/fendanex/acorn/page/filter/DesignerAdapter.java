/*
 * Adapts a list of designer entities to grid cells, each showing a name and an avatar loaded
 * asynchronously through the shared bitmap worker with the avatar config. getView inflates a cell
 * only when no recycled view is given, and it reuses a ViewHolder cached in the view's tag. The
 * backing list is the one passed in and is exposed by getData, so callers change it and then call
 * notifyDataSetChanged.
 */
package com.fendanex.acorn.page.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elroren.bitmapworker.core.BitmapConfig;
import com.elroren.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.bitmap.BitmapWorkerProvider;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.tv.R;

import java.util.List;

public class DesignerAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<DesignerEntity> designers;
	private BitmapWorker imageWorker;
	private BitmapConfig avatarConfig;

	class ViewHolder {
		ImageView avatar;
		TextView name;

		public ViewHolder(View view) {
			avatar = (ImageView) view.findViewById(R.id.iv_avatar);
			name = (TextView) view.findViewById(R.id.tv_name);
		}

		public void build(DesignerEntity item) {
			name.setText(item.getName());
			// A null avatar URL is replaced by an empty string before the image load.
			imageWorker.loadImage(avatar,
					item.getAvatarUrl() == null ? "" : item.getAvatarUrl(),
					avatarConfig);
		}
	}

	public DesignerAdapter(Context context, List<DesignerEntity> data) {
		inflater = LayoutInflater.from(context);
		this.designers = data;
		imageWorker = BitmapWorkerProvider.initBitmapWorker();
		avatarConfig = BitmapWorkerProvider.getAvatarBitmapConfig();
	}

	@Override
	public int getCount() {
		return designers.size();
	}

	/**
	 * Returns the live backing list, not a copy, so changes show only after notifyDataSetChanged.
	 */
	public List<DesignerEntity> getData() {
		return designers;
	}

	public ViewHolder getHolder(View view) {
		ViewHolder holder = (ViewHolder) view.getTag();
		if (holder == null) {
			holder = new ViewHolder(view);
			view.setTag(holder);
		}
		return holder;
	}

	@Override
	public Object getItem(int position) {
		return designers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change whenever the list is cleared or reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.il_filte_designer_item,
					null);
		}
		getHolder(convertView).build(designers.get(position));
		return convertView;
	}

}
