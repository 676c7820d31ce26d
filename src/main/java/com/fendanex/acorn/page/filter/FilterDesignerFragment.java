/*
 * Shows designers in a grid, taken from the list cached in MLApplication or else from the network
 * through DesignerListLoader, and reports a click to FilterActivity as the activity result. page
 * is the last page requested, and loading blocks overlapping next-page requests. A refresh result
 * (9000) replaces the list and a next-page result (9001) appends to it; both update the
 * application cache, so reopening the screen resumes at the same page.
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
import android.widget.Toast;

import com.alverel.httpoperation.OperationResult;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.device.ToastFactory;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.tv.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class FilterDesignerFragment extends BaseFilterStub {

	@ViewInject(R.id.gv_designer)
	private GridView gridView;
	private DesignerAdapter adapter;

	private int page = 1;
	private boolean loading = false;
	private DesignerListLoader loader;

	/**
	 * selectData must be a DesignerEntity here. The grid starts at item 0 and moves to the first
	 * item whose id matches, staying at 0 if none does.
	 */
	private void selectDesigner(Serializable data) {
		if (data != null) {
			DesignerEntity designerEntity = (DesignerEntity) data;
			gridView.requestFocus();
			gridView.setSelection(0);
			for (int i = 0; i < adapter.getCount(); i++) {
				if (((DesignerEntity) adapter.getItem(i)).getId() == designerEntity.getId()) {
					gridView.setSelection(i);
					break;
				}
			}
		}
	}

	/**
	 * pageStart records the last page merged into the cache: 1 after a refresh, the current page
	 * after an append.
	 */
	private void cacheDesigners(boolean isRefresh, ArrayList<DesignerEntity> data) {
		if (MLApplication.designers == null) {
			MLApplication.designers = new ArrayList<DesignerEntity>();
		}
		if (isRefresh) {
			MLApplication.designers.clear();
			MLApplication.pageStart = 1;
		} else {
			MLApplication.pageStart = page;
		}
		MLApplication.designers.addAll(data);
	}

	@Override
	protected void initFields() {
		super.initFields();
		// The loader relays to this stub's operation listener, renaming designer results to the
		// 9000 and 9001 ids that handleResult checks.
		loader = new DesignerListLoader(getOperationListener());
		adapter = new DesignerAdapter(getActivity(), new ArrayList<DesignerEntity>());
		gridView.setAdapter(adapter);
	}

	@Override
	protected void handleNotOkay(long id, Bundle extras, int code, String message) {
		super.handleNotOkay(id, extras, code, message);
		loading = false;
		// A failed page is undone so the next DOWN asks for it again; this path never takes page
		// below 1.
		if (page > 1)
			page--;
	}

	@Override
	protected void handleResult(long id, Bundle extras, OperationResult result) {
		// Example: with page at 3, a refresh result replaces list and cache and resets page to 1.
		if (id == 9000L) {
			if (result.items != null) {
				adapter.getData().clear();
				adapter.getData().addAll((ArrayList<DesignerEntity>) result.items);
				adapter.notifyDataSetChanged();
				cacheDesigners(true, (ArrayList<DesignerEntity>) result.items);
				selectDesigner(selectData);
				page = 1;
			}
		} else if (id == 9001L) {
			loading = false;
			if (result.items == null || result.items.isEmpty()) {
				ToastFactory.getCenterLargeToast(getActivity(), R.string.desiger_no_more, Toast.LENGTH_SHORT).show();
				// the page that came back empty is asked for again on the next DOWN
				page--;
			} else {
				adapter.getData().addAll((Collection<? extends DesignerEntity>) result.items);
				adapter.notifyDataSetChanged();
				cacheDesigners(false, (ArrayList<DesignerEntity>) result.items);
			}
		}
	}

	@Override
	protected void handleError(long id, Bundle extras, Exception exception) {
		super.handleError(id, extras, exception);
		loading = false;
		if (page > 1)
			page--;
	}

	@Override
	public void cancelFocus() {
		super.cancelFocus();
		// A non-focusable grid cannot take D-pad focus while the user moves through the menu
		// buttons; focus() makes it focusable again.
		gridView.setFocusable(false);
	}

	@OnItemClick(R.id.gv_designer)
	public void clickItemDesigner(AdapterView<?> parent, View view, int position, long id) {
		LogUtils.i("click item position:" + position);
		DesignerEntity designer = adapter.getData().get(position);
		Intent intent = new Intent();
		intent.putExtra("action", 1);
		intent.putExtra("designer", designer);
		intent.putExtra("extra_name", designer.getName());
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
		return "设计师筛选页";
	}

	/**
	 * Example: with 40 cached designers and pageStart 2, the grid is filled from the cache and the
	 * next DOWN requests page 3, with no network refresh.
	 */
	public void loadData() {
		if (MLApplication.designers != null && MLApplication.designers.size() > 0) {
			page = MLApplication.pageStart;
			adapter.getData().clear();
			adapter.getData().addAll(MLApplication.designers);
			adapter.notifyDataSetChanged();
			selectDesigner(selectData);
		} else {
			loader.refreshDataFromNet();
		}
	}

	public void loadNextData() {
		// The check and the increment run under the lock, so two quick DOWN presses send one
		// request; only a reply clears loading.
		synchronized (this) {
			if (!loading) {
				loading = true;
				page++;
				loader.getNextPageDataFromNet(page);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initFields();
		loadData();
		// focus() may have run while gridView was still null; the focused flag carries that
		// request over to now.
		if (focused)
			gridView.requestFocus();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.il_filte_designer, null);
		ViewUtils.inject(this, view);
		return view;
	}
}
