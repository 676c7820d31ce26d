/*
 * Base for FilterActivity's content panes: the activity calls focus, cancelFocus and setSelectData
 * on the pane it shows, and subclasses override these default hooks. selectData keeps the
 * preselection a pane applies when it loads.
 */
package com.fendanex.acorn.page.filter;

import com.fendanex.acorn.page.base.BaseStub;

import java.io.Serializable;

public class BaseFilterStub extends BaseStub {

	protected Serializable selectData;
	protected boolean focused = false;  //当前stub是否拿到焦点

	public void cancelFocus() {
	}

	public void focus() {
		focused = true;
	}

	public Object getCurrentObject() {
		return null;
	}

	@Override
	public String getUmengPageName() {
		return null;
	}

	public void pressBottom() {
	}

	public void pressLeft() {
	}

	public void pressRight() {
	}

	public void pressTop() {
	}

	public void setSelectData(Serializable extraData) {
		selectData = extraData;
	}

}
