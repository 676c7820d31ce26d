/*
 * Shows a fixed layout for the selected filter page and gives the page's name; it holds no state.
 */
package com.fendanex.acorn.page.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.tv.R;

/**
 * The selected page. Focus stays on the menu; its button clears the filter.
 */
public class FilterSelectedFragment extends BaseFilterStub {

	@Override
	public String getUmengPageName() {
		return "精选筛选页";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated with no parent, so the root's own layout params are not applied.
		return inflater.inflate(R.layout.il_filte_selected, null);
	}
}
