/*
 * Serializable holder of per-category reading state: it maps a category id to its ReadHistoryEntry
 * and keeps one last category id, which stays 0 until setLastCategoryId is called.
 */
package com.fendanex.acorn.cache;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class History implements Serializable {

    private static final long serialVersionUID = -7767473096587894654L;
    
    Map<Integer, ReadHistoryEntry> mMap;
    
    int mLastCategory;
    
    public History() {
        mMap = new HashMap<Integer, ReadHistoryEntry>();
        mLastCategory = 0;
    }
    
    public ReadHistoryEntry getHistoryEntry(int category) {
        return mMap.get(category);
    }
    
    public int getLastCategoryId() {
        return mLastCategory;
    }
    
    /**
     * A second put for the same category replaces the earlier entry, and getHistoryEntry returns
     * null for a category never put.
     */
    public void putHistoryEntry(int category, ReadHistoryEntry e) {
        mMap.put(category, e);
    }
    
    public void setLastCategoryId(int id) {
        mLastCategory = id;
    }
}
