/*
 * Builds an alphabetical city index from a JSON object whose keys are group labels and whose
 * values are arrays of cities. The groups are laid out as one flat list numbered across all
 * groups, and each group records the flat position of its first city. Lookups turn a flat position
 * into a group and a city, and a label prefix into the group's first position.
 */
package com.fendanex.acorn.page.city;

import android.text.TextUtils;

import com.fendanex.acorn.entity.CityEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityIndex {
	/**
	 * startIndex is the flat position of the group's first city.
	 */
	static class CityGroup {
		String name;
		int startIndex;
		List<CityEntity> cities;
	}
	
	private int size;
	/**
	 * The order here sets the group order; only keys with non-empty arrays become groups.
	 */
	private String[] keys = {"热门城市","A","B","C","D","E",
					"F","G","H","I","J",
					"K","L","M","N","O",
					"P","Q","R","S","T",
					"U","V","W","X","Y",
					"Z"
				};
	private List<CityGroup> groups = new ArrayList<CityIndex.CityGroup>();
	private String[] activeKeys;
	
	/**
	 * Leaves groups empty, activeKeys null and size 0.
	 */
	public CityIndex(){
	}
	
	/**
	 * Example: the hot group has 3 cities, A is missing or empty, and B has 2. The groups are hot
	 * starting at 0 and B starting at 3, size is 5, and activeKeys is {热门城市, B}.
	 */
	public CityIndex(JSONObject obj){
		List<String> activeKeyList = new ArrayList<String>();
		
		int startIndex = 0;
		for(int i=0; i<keys.length; i++){
			JSONArray arr = obj.optJSONArray(keys[i]);
			if(arr!=null){
				if(arr.length()>0){
					activeKeyList.add(keys[i]);
					CityGroup group = new CityGroup();	
					groups.add(group);
					group.name = keys[i];
					group.cities = new ArrayList<CityEntity>();
					group.startIndex = startIndex;
					for(int j=0; j<arr.length(); j++){
						JSONObject city = arr.optJSONObject(j);
						if(city!=null){
							CityEntity entity = new CityEntity(city.optInt("cityId"), city.optString("cityName"), "", "");
							group.cities.add(entity);
						}
					}
					// entries that are not cities take no place
					startIndex=startIndex + group.cities.size();
				}
			}
		}
		
		this.size=startIndex;
		
		activeKeys = activeKeyList.toArray(new String[activeKeyList.size()]);
		
	}
	
	public String[] getActiveKeys(){
		return activeKeys;
	}
	
	// 返回包含该全局序号的分组下标
	public int getCityGroupIndex(int itemIndex){
		// With starts 0 and 3: index 2 stops at i=1 and returns 0; index 4 never stops and returns
		// 1. A negative index, or no groups at all, returns -1.
		for(int i=0; i<groups.size(); i++){
			if(itemIndex<groups.get(i).startIndex){
				return i-1;
			}
		}
		return groups.size()-1;
	}
	
	public List<CityGroup> getCityGroups(){
		return groups;
	} 
	
	/**
	 * Prefix match against group names in order: with the example groups, "B" returns 3. It
	 * returns -1 for null, empty or unmatched text.
	 */
	public int getIndexOfText(String text){
		int result = -1;
		if(text!=null&&!TextUtils.isEmpty(text)){
			for (int i = 0; i < groups.size(); i++) {
				if(groups.get(i).name.startsWith(text)){
					return groups.get(i).startIndex;
				}
			}
		}
		return result;
	}
	
	/**
	 * A position outside 0..size-1 gives an invalid group or city index, and List.get throws.
	 */
	public CityEntity getItem(int position){
		int groupIndex = getCityGroupIndex(position);
		int cityIndex = position - groups.get(groupIndex).startIndex;
		return groups.get(groupIndex).cities.get(cityIndex);
	}
	
	public String[] getKeys() {
		return keys;
	}

	public int getSize() {
		return size;
	}
}
