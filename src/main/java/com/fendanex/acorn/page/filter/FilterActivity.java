/*
 * Runs the filter screen: a menu of four buttons and a container holding four panes, only one of
 * them shown at a time. setupFragments adds all the panes hidden and shows the one chosen by the
 * "select" extra. After that, focus moving in the menu swaps panes through changeStub. onKeyDown
 * routes D-pad keys between the menu and the pane by contentFocused, and the activity ends with a
 * result when a pane item or the menu's first button is clicked.
 */
package com.fendanex.acorn.page.filter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.alverel.httpoperation.OperationResult;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fendanex.acorn.page.base.BaseActivity;
import com.fendanex.acorn.tv.R;

import java.io.Serializable;

public class FilterActivity extends BaseActivity implements View.OnFocusChangeListener {
	@ViewInject(R.id.filter_menu)
	private FilterMenuView menuView;

	private FragmentManager fragmentManager;

	private BaseFilterStub designerStub;
	private BaseFilterStub styleStub;
	private BaseFilterStub selectedStub;
	private BaseFilterStub currentStub;
	private BaseFilterStub roomStub;
	
	/**
	 * True while the shown pane, not the menu, owns D-pad navigation; every arrow branch in
	 * onKeyDown checks it.
	 */
	private boolean contentFocused = false;
	private int selectIndex;
	private Serializable extraData;

	/**
	 * Index 0 is the selected pane, which RIGHT never enters either, so focus stays on the menu.
	 * Example: select=2 focuses the style button, hands the extra to the style pane, moves focus
	 * into it and sets contentFocused.
	 */
	private void applySelection() {
		menuView.focusItem(selectIndex);
		currentStub.setSelectData(extraData);
		if (selectIndex != 0) {
			currentStub.focus();
			contentFocused = true;
		} else {
			contentFocused = false;
		}
	}

	private void setupFragments() {
		fragmentManager = getFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();

		selectedStub = new FilterSelectedFragment();
		designerStub = new FilterDesignerFragment();
		styleStub = new FilterStyleFragment();
		roomStub = new FilterRoomFragment();

		ft.add(R.id.fl_content, designerStub, FilterDesignerFragment.class.getSimpleName());
		ft.add(R.id.fl_content, styleStub, FilterStyleFragment.class.getSimpleName());
		ft.add(R.id.fl_content, roomStub, FilterRoomFragment.class.getSimpleName());
		ft.add(R.id.fl_content, selectedStub, FilterSelectedFragment.class.getSimpleName());

		ft.hide(designerStub);
		ft.hide(styleStub);
		ft.hide(selectedStub);
		ft.hide(roomStub);

		BaseFilterStub fragment = getFragmentBySelect(selectIndex);
		ft.show(fragment);

		ft.commitAllowingStateLoss();

		currentStub = fragment;
	}

	@Override
	protected void preInit() {
		setContentView(R.layout.il_filter);
	}

	@Override
	protected void handleResult(long id, Bundle extras, OperationResult result) {
		super.handleResult(id, extras, result);
	}

	/**
	 * Ignores null and the stub already shown. The outgoing pane is hidden when visible; otherwise
	 * whatever fragment the container holds is removed. The new pane is shown if it is already
	 * added, and added under its class's simple name if not.
	 */
	public void changeStub(BaseFilterStub stub) {
		if (stub != null) {
			BaseFilterStub fromStub = currentStub;
			if (fromStub != null && fromStub == stub) {
				return;
			}
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			if (fromStub != null && fromStub.isVisible()) {
				fragmentTransaction.hide(fromStub);
			} else {
				Fragment fragment = fragmentManager.findFragmentById(R.id.fl_content);
				if (fragment != null)
					fragmentTransaction.remove(fragment);
			}
			if (stub.isAdded()) {
				fragmentTransaction.show(stub);
			} else {
				fragmentTransaction.add(R.id.fl_content, stub, stub.getClass().getSimpleName());
			}
			fragmentTransaction.commitAllowingStateLoss();
			currentStub = stub;
		}
	}

	@Override
	public void finish() {
		// Puts focus back on the menu button for the current index and hides its indicator before
		// closing.
		menuView.focusNow();
		super.finish();
	}

	public BaseFilterStub getFragmentById(int id) {
		BaseFilterStub result = null;
		switch (id) {
		case R.id.filter_selected:
			result = selectedStub;
			break;
		case R.id.filter_designer:
			result = designerStub;
			break;
		case R.id.filter_style:
			result = styleStub;
			break;
		case R.id.filter_room:
			result = roomStub;
			break;
		}
		return result;
	}

	public BaseFilterStub getFragmentBySelect(int selectIndex) {
		BaseFilterStub result = null;
		switch (selectIndex) {
		case 0:
			result = selectedStub;
			break;
		case 1:
			result = designerStub;
			break;
		case 2:
			result = styleStub;
			break;
		case 3:
			result = roomStub;
			break;
		}
		return result;
	}

	@Override
	protected void init() {
		super.init();
		setupFragments();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// setupFragments reads selectIndex and applySelection reads currentStub and menuView, so
		// the extras must be set before init runs and applySelection must come after it.
		selectIndex = intent.getIntExtra("select", 0);
		extraData = intent.getSerializableExtra("extra");
		super.onCreate(savedInstanceState);
		applySelection();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		switch (keyCode) {
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_DPAD_CENTER:
			result = true;
			break;
		case KeyEvent.KEYCODE_MENU:
			result = true;
			this.finish();
			break;
		case KeyEvent.KEYCODE_DPAD_UP:

			// In the menu, UP moves to the previous button, whose focus change swaps the pane, and
			// drops the pane's focus; in the pane it is only consumed.
			if (!contentFocused) {
				menuView.focusPre();
				currentStub.cancelFocus();
			}
			result = true;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			// DOWN in the designer pane asks for its next page; other panes ignore it.
			if (contentFocused) {
				if (currentStub instanceof FilterDesignerFragment) {
					((FilterDesignerFragment) currentStub).loadNextData();
				}
			} else {
				menuView.focusNext();
				currentStub.cancelFocus();
			}
			result = true;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			if (contentFocused) {
				contentFocused = false;
				menuView.focusNow();
			}
			result = true;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			// RIGHT does not enter the selected pane. For any other pane it moves focus in, and
			// the menu's cancelFocus shows the indicator of the current button.
			if (!contentFocused) {
				if (currentStub instanceof FilterSelectedFragment) {
					result = true;
					break;
				}
				currentStub.focus();
				menuView.cancelFocus();
				contentFocused = true;
			}
			result = true;
			break;
		default:
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
