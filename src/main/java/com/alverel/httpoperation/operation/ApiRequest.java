/*
 * Base for request descriptions. The constructor fixes the GET flag, pack id and URL, and a
 * subclass fills paramPairs in encodeKVs.
 */
package com.alverel.httpoperation.operation;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public abstract class ApiRequest {

	protected boolean useGetMethod = false;
	protected ArrayList<NameValuePair> paramPairs = new ArrayList<>();  
	protected String requestUrl = "";
	protected int packId = 0;
	
	public ApiRequest(boolean useGetMethod, int packId, String url) {
		super();
		this.useGetMethod = useGetMethod;
		this.packId = packId;
		this.requestUrl = url;
	}

	public int getPackId() {
		return packId;
	}

	public abstract void encodeKVs();
	
	/**
	 * Runs encodeKVs on every call before returning the shared list, so whether repeated calls add
	 * duplicate pairs depends on the subclass.
	 */
	public ArrayList<NameValuePair> getParamPairs() {
		encodeKVs();
		return paramPairs;
	}
	
	/**
	 * Returns the list as it stands, without running encodeKVs.
	 */
	public List<NameValuePair> getParams(){
		return paramPairs;
	}

	public String getRequestUrl() {
		return requestUrl;
	}
	
	public boolean isGetMethodUsed(){
		return useGetMethod;
	}
	
}
