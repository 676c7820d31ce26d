/*
 * Base activity that runs creation in a fixed order (preInit, ViewUtils view injection, init, then
 * loadData), sends requests through the shared OperationDispatcher, and routes every callback
 * through one lazily built listener into overridable hooks. Each doRequest calls showProgress
 * before dispatching, and each callback calls hideProgress before its hook, so subclasses pair
 * these two for a progress indicator. The toast made in init is used by the listener, so init must
 * have run before any result arrives. onResume and onPause report page start and end to both
 * analytics services under getUmengPageName.
 */
package com.fendanex.acorn.page.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.alverel.httpoperation.BaseOperation;
import com.alverel.httpoperation.OperationDispatcher;
import com.alverel.httpoperation.OperationListener;
import com.alverel.httpoperation.OperationResult;
import com.alverel.httpoperation.ResponseParser;
import com.alverel.httpoperation.operation.ActionIdentified;
import com.alverel.httpoperation.operation.ApiRequest;
import com.alverel.httpoperation.operation.ThriftCall;
import com.lidroid.xutils.ViewUtils;
import com.fendanex.acorn.UmengPageProvider;
import com.fendanex.acorn.device.ToastHelper;
import com.fendanex.acorn.tv.R;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

/**
 * Activity基类。提供通用API请求处理逻辑和接口。
 *
 */
public class BaseActivity extends Activity implements UmengPageProvider{
	protected LayoutInflater inflater;
	protected Activity activity;
	private Toast toast;
	
	protected void preInit(){
	}
	
	/**
	 * Default reaction to a non-OK response: an error toast built from the code and message;
	 * subclasses override to react per operation id.
	 */
	protected void handleNotOkay(final long operationId, final Bundle requestParams, final int code, final String msg){
	    ToastHelper.toastError(activity, code, msg);
	}

	protected void handleResult(long operationId, Bundle requestParams, OperationResult result){
	}

	/**
	 * Both onError overloads, for IOException and for any other Exception, end here with the same
	 * network error toast.
	 */
	protected void handleError(long operationId, Bundle requestParams, Exception error) {
	    ToastHelper.toastError(activity, R.string.network_error);

	}


	public void doRequest(final ActionIdentified action){
		showProgress();
		OperationDispatcher.getInstance().request(action, getOperationListener());
	}
	
	public void doRequest(final ApiRequest request, final Class<? extends ResponseParser> parser){
		showProgress();
		OperationDispatcher.getInstance().request(request, parser, getOperationListener());
	}
	
	/**
	 * Unlike the other overloads, the listener is set on the operation after it is handed to the
	 * dispatcher rather than passed into the request call.
	 */
	public void doRequest(final BaseOperation operation){		
		showProgress();
		OperationDispatcher.getInstance().request(operation);
		operation.setOperationListener(getOperationListener());
	}	
	
	public void doRequest(ThriftCall[] calls){
		showProgress();
		OperationDispatcher.getInstance().request(calls, getOperationListener());
	}
	
	private OperationListener operationListener = null;
	
	/**
	 * Built on first use and cached, so every request from this activity shares one listener and
	 * the same hooks. isActive here always returns true, so callbacks reach the hooks whatever
	 * state the activity is in.
	 */
	public OperationListener getOperationListener(){
		if(operationListener==null){
			operationListener = new OperationListener() {
				
				private boolean isActive(){
					return true;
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
						// A null result together with a null request configuration is treated as a
						// failed fetch: a generic retry toast is shown and handleResult is
						// skipped. If either one is non-null, handleResult is called.
						if(result==null&&requestConfiguration==null){
							toast.setText("未能成功获取数据，请重试。");
							toast.show();
							return ;
						}
						handleResult(id, requestConfiguration, result);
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
	
	/**
	 * Must run before any callback, since the shared toast is created here and used by onResult;
	 * onCreate calls it after view injection.
	 */
	protected void init() {
		activity = this;
		inflater = LayoutInflater.from(this);
		toast = Toast.makeText(activity, "", Toast.LENGTH_SHORT);
	}

	protected void loadData() {
		
	}
	
	/**
	 * Empty by default; override together with hideProgress.
	 */
	public void showProgress(){
		
	}
	
	public void hideProgress(){
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		preInit();
		
		// preInit runs before injection, so it cannot use injected views; init and loadData run
		// after.
		ViewUtils.inject(this);
		
		init();
		
		loadData();

	}

	@Override
	public void onPause() {
		super.onPause();
		// The page name must match the one passed to onPageStart in onResume.
		MobclickAgent.onPageEnd(getUmengPageName());
		MobclickAgent.onPause(this);
		com.analytics.tracking.page.PageTracker.recordPageEnd();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getUmengPageName());
		MobclickAgent.onResume(this);
		com.analytics.tracking.page.PageTracker.recordPageStart(this, getUmengPageName());
	}
	

	/**
	 * Default analytics page name; subclasses override to label their page.
	 */
	@Override
	public String getUmengPageName() {
		return "未知";
	}
	
	
}
