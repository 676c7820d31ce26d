/*
 * Fragment counterpart of the activity base: the same request methods, cached listener and
 * overridable hooks, but guarded by fragment state. doRequest does nothing once the fragment is
 * being removed, callbacks are ignored once it is detached, and results are also dropped while it
 * is being removed. initFields runs in onActivityCreated, so the activity, inflater and toast
 * exist only from then on, and any callback before that would reach a null toast. hasEntered
 * survives recreation through the saved state, and setMenuVisibility also shows or hides the
 * fragment's root view.
 */
package com.fendanex.acorn.page.base;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.alverel.httpoperation.BaseOperation;
import com.alverel.httpoperation.OperationDispatcher;
import com.alverel.httpoperation.OperationListener;
import com.alverel.httpoperation.OperationResult;
import com.alverel.httpoperation.ResponseParser;
import com.alverel.httpoperation.operation.ActionIdentified;
import com.alverel.httpoperation.operation.ApiRequest;
import com.alverel.httpoperation.operation.ThriftCall;
import com.fendanex.acorn.UmengPageProvider;
import com.fendanex.acorn.tv.R;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

public abstract class BaseStub extends Fragment implements UmengPageProvider{
	protected Activity activity;
	protected LayoutInflater inflater;
	
	/**
	 * False on a first creation; true whenever the fragment is recreated from saved state, because
	 * onSaveInstanceState always stores true under KEY_HAS_ENTER.
	 */
	protected boolean hasEntered = false;

	
	/**
	 * Called from onActivityCreated, where getActivity is available; the toast created here is
	 * used by every default handler.
	 */
	protected void initFields(){
		activity = getActivity();
		inflater = LayoutInflater.from(activity);
		toast = Toast.makeText(activity, "", Toast.LENGTH_SHORT);
	}
	
	/**
	 * Shows only the message text; the code is ignored, unlike the activity version.
	 */
	protected void handleNotOkay(final long operationId, final Bundle requestParams, final int code, final String msg){
		toast.setText(msg);
	    toast.show();
	}

	protected void handleResult(long operationId, Bundle requestParams, OperationResult result){
		
	}
	
	protected void handleError(long operationId, Bundle requestParams, Exception error){
		toast.setText(R.string.network_error);
		toast.show();
	}
	
	/**
	 * A request made while the fragment is being removed is dropped silently, and no progress is
	 * shown.
	 */
	public void doRequest(final ActionIdentified action){
		if(!isRemoving()){
			showProgress();
			OperationDispatcher.getInstance().request(action, getOperationListener());
		}
	}
	
	public void doRequest(final ApiRequest request, final Class<? extends ResponseParser> parser){
		if(!isRemoving()){
			showProgress();
			OperationDispatcher.getInstance().request(request, parser, getOperationListener());
		}
	}
	
	/**
	 * The listener is attached after the operation is dispatched, as in the activity version.
	 */
	public void doRequest(final BaseOperation operation){
		if(!isRemoving()){
			showProgress();
			OperationDispatcher.getInstance().request(operation);
			operation.setOperationListener(getOperationListener());
		}
	}
	
	public void doRequest(ThriftCall[] calls){
		if(!isRemoving()){
			showProgress();
			OperationDispatcher.getInstance().request(calls, getOperationListener());
		}
	}
	
	private Toast toast;
	
	private OperationListener operationListener = null;
	
	/**
	 * Built on first use and cached; onDestroy clears the cache, so a later call builds a fresh
	 * listener.
	 */
	public OperationListener getOperationListener(){
		if(operationListener==null){
			operationListener = new OperationListener() {
				
				private boolean isActive(){
					// Once detached, a callback does nothing at all, not even hideProgress.
					return !isDetached();
				}
				
				@Override
				public void onStateChanged(long id, Bundle requestConfiguration, int oldState,
						Object obj) {
					
				}
				
				@Override
				public void onResult(long id, Bundle requestConfiguration,
						OperationResult result) {
					if(isActive()){
						hideProgress();
						// Null result with null configuration shows the retry toast. Otherwise
						// progress has already been hidden, but handleResult runs only if the
						// fragment is not being removed.
						if(result==null&&requestConfiguration==null){
							toast.setText("未能成功获取数据，请重试。");
							toast.show();
							return ;
						}
						if(!isRemoving()){
							handleResult(id, requestConfiguration, result);
						}
					}

				}
				
				@Override
				public void onNotOkay(long id, Bundle requestConfiguration, int code,
						String msg) {
					if(isActive()){
						hideProgress();
						
						handleNotOkay(id, requestConfiguration, code, msg);
					}

				}
				
				@Override
				public void onError(long id, Bundle requestConfiguration, IOException e) {
					if(isActive()){
						hideProgress();
						
						handleError(id, requestConfiguration, e);
					}

				}
				
				@Override
				public void onError(long id, Bundle requestConfiguration, Exception e) {
					if(isActive()){
						hideProgress();
						
						handleError(id, requestConfiguration, e);
					}

				}
			};
		}
		return operationListener;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads the flag written by onSaveInstanceState; with no saved state it stays false.
		this.hasEntered = savedInstanceState != null ? savedInstanceState.getBoolean("KEY_HAS_ENTER",
				false) : false;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initFields();
	}
	
	@Override
	public void onDestroy() {
		// Only resets this field; a listener already handed to the dispatcher is not touched here.
		if(operationListener!=null){
			operationListener = null;
		}
		super.onDestroy();
	}
	
	
	public void showProgress() {
		
	}
	
	public void hideProgress() {
		
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with onPageStart in onResume under the same page name.
		MobclickAgent.onPageEnd(getUmengPageName());
		com.analytics.tracking.page.PageTracker.recordPageEnd();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getUmengPageName());
		com.analytics.tracking.page.PageTracker.recordPageStart(getActivity(), getUmengPageName());
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Always true, so any restored instance reports it has been entered before.
		outState.putBoolean("KEY_HAS_ENTER", true);
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		// getView is null before the view is created or after it is destroyed; otherwise a hidden
		// menu also hides the whole root view (GONE), and showing the menu brings it back.
		if(getView()!=null){
			getView().setVisibility(menuVisible?View.VISIBLE:View.GONE);
		}
	}
	
}
