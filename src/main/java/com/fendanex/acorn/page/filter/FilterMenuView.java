/*
 * Menu of four filter buttons for FilterActivity, and it must be created with that activity as its
 * context. focusIndex tracks the current button, and the buttons and nextIndicators lists share
 * its 0 to 3 order, which matches FilterActivity's select indices. Whenever a button gains focus,
 * onFocusChange asks the activity to show the matching pane. cancelFocus shows the current
 * button's indicator view when focus goes to the pane, and focusNow hides it again.
 */
package com.fendanex.acorn.page.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fendanex.acorn.tv.R;

import java.util.ArrayList;
import java.util.List;

public class FilterMenuView extends LinearLayout implements View.OnFocusChangeListener {

	@ViewInject(R.id.filter_selected)
	private Button selectedButton;

	@ViewInject(R.id.filter_designer)
	private Button designerButton;

	@ViewInject(R.id.filter_style)
	private Button styleButton;

	@ViewInject(R.id.filter_room)
	private Button roomButton;

	private FilterActivity activity;

	private List<View> nextIndicators;

	private List<View> buttons;

	private int focusIndex = 0;

	public FilterMenuView(Context context) {
		super(context);
		initView(null, 0);
	}

	public FilterMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs, 0);
	}

	public FilterMenuView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(attrs, defStyle);
	}

	private void bindButtons() {
		selectedButton.setOnFocusChangeListener(this);
		designerButton.setOnFocusChangeListener(this);
		styleButton.setOnFocusChangeListener(this);
		roomButton.setOnFocusChangeListener(this);
	}

	private void initView(AttributeSet attrs, int defStyle) {
		// Casts the context, so inflating this view anywhere but a FilterActivity throws
		// ClassCastException.
		activity = (FilterActivity) getContext();
		ViewUtils.inject(this, LayoutInflater.from(getContext()).inflate(R.layout.il_filte_menu, this));
		bindButtons();
		selectedButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Action 3 with a fixed name is the result for the selected entry; clicking it
				// closes the activity at once.
				intent.putExtra("action", 3);
				intent.putExtra("extra_name", "精选");
				((FilterActivity) getContext()).setResult(Activity.RESULT_OK, intent);
				((FilterActivity) getContext()).finish();
			}

		});

		// 上下移动控制符
		buttons = new ArrayList<View>();
		buttons.add(selectedButton);
		buttons.add(designerButton);
		buttons.add(styleButton);
		buttons.add(roomButton);

		// 显示当前焦点所在ITEM
		nextIndicators = new ArrayList<View>();
		nextIndicators.add(findViewById(R.id.filter_selected_next));
		nextIndicators.add(findViewById(R.id.filter_designer_next));
		nextIndicators.add(findViewById(R.id.filter_style_next));
		nextIndicators.add(findViewById(R.id.filter_room_next));
	}

	public void cancelFocus() {
		if (focusIndex < buttons.size() && focusIndex >= 0) {
			buttons.get(focusIndex).clearFocus();
			nextIndicators.get(focusIndex).setVisibility(View.VISIBLE);
		}
	}

	public void focusItem(int index) {
		// Moves the indicator from the old index to the new one; an out-of-range index leaves
		// everything unchanged.
		if (focusIndex < buttons.size() && focusIndex >= 0 && index < buttons.size() && index >= 0) {
			buttons.get(index).requestFocus();
			nextIndicators.get(focusIndex).setVisibility(View.INVISIBLE);
			nextIndicators.get(index).setVisibility(View.VISIBLE);
			this.focusIndex = index;
		}
	}

	public void focusNext() {
		// Stops at the last button: at focusIndex 3 the test 3 < 3 fails and nothing happens.
		if (focusIndex < buttons.size() - 1 && focusIndex >= 0) {
			buttons.get(focusIndex + 1).requestFocus();
			focusIndex++;
		}
	}

	public void focusNow() {
		if (focusIndex < buttons.size() && focusIndex >= 0) {
			buttons.get(focusIndex).requestFocus();
			nextIndicators.get(focusIndex).setVisibility(View.INVISIBLE);
		}
	}

	public void focusPre() {
		// Stops at the first button, index 0.
		if (focusIndex < buttons.size() && focusIndex >= 1) {
			buttons.get(focusIndex - 1).requestFocus();
			focusIndex--;
		}
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Only gaining focus switches panes; getFragmentById returns null for an unknown id, and
		// changeStub ignores null.
		if (hasFocus) {
			activity.changeStub(activity.getFragmentById(view.getId()));
		}
	}

}
