/*
 * Requests pages of designers through the OperationDispatcher singleton and relays the callbacks
 * to an outer listener held only by weak reference, so the loader never keeps that listener alive.
 * Errors and not-okay replies pass through with their original id. Results are forwarded only for
 * id 2023, and they are renamed to 9000 or 9001 according to the refresh flag the request carried
 * in its extras.
 */
package com.fendanex.acorn.page.filter;

import android.os.Bundle;

import com.alverel.httpoperation.OperationResult;
import com.alverel.httpoperation.OperationDispatcher;
import com.alverel.httpoperation.OperationListener;
import com.alverel.httpoperation.operation.ActionIdentified;
import com.fendanex.acorn.request.DesignerPageAction;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class DesignerListLoader {
	private WeakReference<OperationListener> listenerRef;

	public DesignerListLoader(OperationListener listener) {
		listenerRef = new WeakReference<OperationListener>(listener);
	}

	/**
	 * Passed to every request; it forwards to the weakly held listener and drops every call once
	 * that listener is gone.
	 */
	private OperationListener listener = new OperationListener() {

		@Override
		public void onError(long id, Bundle extras, IOException exception) {
			dispatchError(id, extras, exception);
		}

		@Override
		public void onError(long id, Bundle extras, Exception exception) {
			dispatchError(id, extras, exception);
		}

		@Override
		public void onNotOkay(long id, Bundle extras, int code, String message) {
			dispatchNotOkay(id, extras, code, message);
		}

		@Override
		public void onResult(long id, Bundle extras, OperationResult result) {
			dispatchResult(id, extras, result);
		}

		@Override
		public void onStateChanged(long id, Bundle extras, int state, Object data) {
		}
	};

	private void dispatchNotOkay(long id, Bundle extras, int code, String message) {
		OperationListener listener = listenerRef.get();

		if (listener != null) {
			listener.onNotOkay(id, extras, code, message);
		}
	}

	private void dispatchResult(long id, Bundle extras, OperationResult result) {
		OperationListener listener = listenerRef.get();

		// Example: refreshDataFromNet puts refresh=true, so a result with id 2023 reaches the
		// listener as 9000; a next-page request, or extras without the key, gives 9001.
		if (id == 2023L) {
			boolean isRefresh = false;
			if (extras != null && extras.containsKey("refresh")) {
				isRefresh = extras.getBoolean("refresh");
			}
			if (isRefresh) {
				if (listener != null) {
					listener.onResult(9000L, extras, result); // 请求成功
				}
			} else {
				if (listener != null) {
					listener.onResult(9001L, extras, result); // 请求下一页成功
				}
			}
		}
	}

	private void dispatchError(long id, Bundle extras, Exception exception) {
		OperationListener listener = listenerRef.get();
		if (listener != null) {
			listener.onError(id, extras, exception);
		}
	}

	private void sendRequest(ActionIdentified action, Bundle bundle) {
		OperationDispatcher.getInstance().request(action, bundle, listener);
	}

	public void getNextPageDataFromNet(int pageStart) {
		Bundle extras = new Bundle();
		extras.putBoolean("refresh", false);
		// pageStart is sent as given; FilterDesignerFragment increments its page before calling
		// this.
		sendRequest(new DesignerPageAction(pageStart, 10000), extras);
	}

	public void refreshDataFromNet() {
		Bundle extras = new Bundle();
		extras.putBoolean("refresh", true);
		sendRequest(new DesignerPageAction(1, 10000), extras);
	}

}
