/*
 * Lists category styles from CategoryStyleRepository in a grid through FilterAdapter and
 * preselects the one whose name equals selectData. A click returns that style's name to the caller
 * and finishes the activity. focus and cancelFocus toggle whether the grid can take focus, and
 * onActivityCreated reloads the list and requests focus if focus ran before the view existed.
 */
package com.fendanex.acorn.page.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.fendanex.acorn.db.CategoryStyleRepository;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.tv.R;

import java.io.Serializable;
import java.util.List;

public class FilterStyleFragment extends BaseFilterStub {

	@ViewInject(R.id.gv_style)
	private GridView gridView;

	private List<CategoryStyleEntity> styles;

	private void selectStyle(Serializable data) {
		if (data != null) {
			// selectData must be a String name here. Names are compared with TextUtils.equals,
			// which treats two nulls as equal, and the grid stays on item 0 when nothing matches.
			String styleName = (String) data;
			gridView.setSelection(0);
			for (int i = 0; i < gridView.getAdapter().getCount(); i++) {
				if (TextUtils.equals(((CategoryStyleEntity) gridView.getAdapter().getItem(i)).getName(), styleName)) {
					gridView.setSelection(i);
					break;
				}
			}
		}
	}

	private void loadStyles() {
		styles = CategoryStyleRepository.getAll();
		gridView.setAdapter(new FilterAdapter(getActivity(), styles));
		selectStyle(selectData);
	}

	@Override
	public void cancelFocus() {
		super.cancelFocus();
		// Cleared so D-pad focus cannot enter the grid while the menu is active.
		gridView.setFocusable(false);
	}

	@OnItemClick(R.id.gv_style)
	public void clickItemStyle(AdapterView<?> parent, View view, int position, long id) {
		CategoryStyleEntity styleEntity = (CategoryStyleEntity) gridView.getAdapter().getItem(position);
		Intent intent = new Intent();
		// Same action 2 as a room pick; the result differs only in carrying extra_style instead of
		// extra_room, and both put the name in extra_name.
		intent.putExtra("action", 2);
		intent.putExtra("extra_style", styleEntity.getName());
		intent.putExtra("extra_name", styleEntity.getName());
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}

	@Override
	public void focus() {
		super.focus();
		if (gridView != null) {
			gridView.setFocusable(true);
			gridView.requestFocus();
		}
	}

	@Override
	public String getUmengPageName() {
		return "风格筛选页";
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Needs gridView injected in onCreateView. Focus is requested if focus ran before the view
		// existed.
		loadStyles();
		if (focused)
			gridView.requestFocus();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.il_filte_style, null);
		ViewUtils.inject(this, view);
		return view;
	}
}
