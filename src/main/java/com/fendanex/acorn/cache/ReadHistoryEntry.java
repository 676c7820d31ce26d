/*
 * Serializable record of one category's reading state: its category id, a position and top value,
 * and the list of case ids already gathered.
 */
package com.fendanex.acorn.cache;

import java.io.Serializable;
import java.util.List;

public class ReadHistoryEntry implements Serializable {

    private static final long serialVersionUID = 5209304741484085575L;
    
    private int categoryId;
    private int position;
    private int top;
    
    /**
     * Stored by reference and returned as is by getIds, so a caller that adds to the returned list
     * changes this entry.
     */
    private List<Integer> collection;
    
    /**
     * Equality and hashCode rest only on categoryId, so two entries for the same category are
     * equal whatever their positions or id lists.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof ReadHistoryEntry
                && categoryId == ((ReadHistoryEntry)o).getCategoryId()) {
            return true;
        }
        return false;
    }
    
    public int getCategoryId() {
        return categoryId;
    }
    
    public List<Integer> getIds() {
        return collection;
    }
    
    public int getPosition() {
        return position;
    }
    
    public int getTop() {
        return top;
    }
    
    @Override
    public int hashCode() {
        return categoryId;
    }
    
    public void setCategoryId(int category) {
        this.categoryId = category;
    }
    
    public void setCollection(List<Integer> collection) {
        this.collection = collection;
    }
    
    public void setPosition(int position) {
        this.position = position;
    }
    
    public void setTop(int top) {
        this.top = top;
    }
}
