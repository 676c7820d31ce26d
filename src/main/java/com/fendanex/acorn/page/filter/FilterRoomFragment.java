/*
 * Lists room types read from RoomAreaTypeRepository in a grid and preselects the one whose id
 * equals selectData. A click returns that room's id and name to the caller as action 2 and
 * finishes the activity. focus and cancelFocus toggle whether the grid can take focus, and the
 * list is loaded again each time onActivityCreated runs.
 */
package com.fendanex.acorn.page.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.fendanex.acorn.db.RoomAreaTypeRepository;
import com.fendanex.acorn.entity.RoomAreaTypeEntity;
import com.fendanex.acorn.tv.R;

import java.io.Serializable;
import java.util.List;

public class FilterRoomFragment extends BaseFilterStub {

	@ViewInject(R.id.gv_room)
	private GridView gridView;

	private List<RoomAreaTypeEntity> rooms;

	private void selectRoom(Serializable data) {
		if (data != null) {
			// selectData must be an Integer id here; the grid stays on item 0 when no room
			// matches.
			Integer id = (Integer) data;
			gridView.setSelection(0);
			for (int i = 0; i < gridView.getAdapter().getCount(); i++) {
				if (((RoomAreaTypeEntity) gridView.getAdapter().getItem(i)).getId() == id.intValue()) {
					gridView.setSelection(i);
					break;
				}
			}
		}
	}

	private void loadRooms() {
		// Reads the repository on each call and installs a fresh adapter, so the preselection is
		// applied after it.
		rooms = RoomAreaTypeRepository.getAll();
		gridView.setAdapter(new RoomAdapter(getActivity(), rooms));
		selectRoom(selectData);
	}

	@Override
	public void cancelFocus() {
		super.cancelFocus();
		// A non-focusable grid cannot take D-pad focus while the menu is active.
		gridView.setFocusable(false);
	}

	@OnItemClick(R.id.gv_room)
	public void clickItemRoom(AdapterView<?> parent, View view, int position, long id) {
		RoomAreaTypeEntity room = (RoomAreaTypeEntity) gridView.getAdapter().getItem(position);
		Intent intent = new Intent();
		intent.putExtra("action", 2);
		intent.putExtra("extra_room", room.getId());
		intent.putExtra("extra_name", room.getName());
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}

	@Override
	public void focus() {
		super.focus();
		// gridView is null until onCreateView injects it; in that case only the focused flag is
		// set, and onActivityCreated requests focus later.
		if (gridView != null) {
			gridView.setFocusable(true);
			gridView.requestFocus();
		}
	}

	@Override
	public String getUmengPageName() {
		return "房型筛选页";
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Needs gridView injected in onCreateView. Focus is requested if focus ran before the view
		// existed.
		loadRooms();
		if (focused)
			gridView.requestFocus();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.il_filte_room, null);
		ViewUtils.inject(this, view);
		return view;
	}
}
