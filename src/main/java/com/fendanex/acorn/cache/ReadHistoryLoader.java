/*
 * Loads case lists for a room-area type and style through OperationDispatcher and reports each
 * outcome to a weakly held listener. Every request uses the one netCallback, which routes
 * responses to handleResult, handleError or handleNotOkay by request id. A response with id 8000,
 * or with id 2001 and the refresh flag, replaces currentEntry with the ids it carries and is
 * re-reported as 9000. A 2001 response without the flag drops cases already seen, appends the rest
 * to currentEntry and is re-reported as 9001. A failed 2001 request first falls back to
 * getDataFromDb with the same filters, then the failure is passed on.
 */
package com.fendanex.acorn.cache;

import android.os.Bundle;

import com.alverel.httpoperation.OperationDispatcher;
import com.alverel.httpoperation.OperationListener;
import com.alverel.httpoperation.OperationResult;
import com.alverel.httpoperation.operation.ActionIdentified;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.request.CaseByRoomStyleAction;
import com.fendanex.acorn.request.CollectionSearchAction;
import com.fendanex.acorn.db.CaseRepository;
import com.fendanex.acorn.db.DesignerRepository;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ReadHistoryLoader {
    
    /**
     * Ids delivered so far. An appended page reads and extends its list, so it expects a fresh
     * list to have set this entry first.
     */
    private ReadHistoryEntry currentEntry;
    /**
     * Held weakly so this loader does not keep the listener alive. Each handler re-reads it and
     * skips forwarding once it has been cleared.
     */
    private WeakReference<OperationListener> listenerRef;
    
    private CaseRepository caseRepository;
    private DesignerRepository designerRepository;
    
    /**
     * One callback shared by every request. Both onError forms go to the same handler, and state
     * changes are ignored.
     */
    private OperationListener netCallback = new OperationListener() {

        @Override
        public void onError(long id, Bundle extra, IOException e) {
            ReadHistoryLoader.this.handleError(id, extra, e);
        }

        @Override
        public void onError(long id, Bundle extra, Exception e) {
            ReadHistoryLoader.this.handleError(id, extra, e);
        }

        @Override
        public void onNotOkay(long id, Bundle extra, int httpStatusCode,
                String message) {
            ReadHistoryLoader.this.handleNotOkay(id, extra, httpStatusCode, message);
        }

        @Override
        public void onResult(long id, Bundle extra, OperationResult result) {
            ReadHistoryLoader.this.handleResult(id, extra, result);
        }

        @Override
        public void onStateChanged(long id, Bundle extra, int state, Object data) {
        }
        
    };
    
    public ReadHistoryLoader(OperationListener listener) {
        listenerRef = new WeakReference<OperationListener>(listener);
        
        caseRepository = new CaseRepository();
        designerRepository = new DesignerRepository();
    }
    
    /**
     * For id 2001, reloads with the filters from the bundle before the listener hears of the
     * status. With no bundle, the style is empty and the room type is -1.
     */
    private void handleNotOkay(long id, Bundle extra, int httpStatusCode, String message) {
        if (id == 2001L) {
            String style = "";
            int roomAreaTypeId = -1;
            // Both requests attach their filters, so a failed next-page request falls back with
            // the same ones.
            if (extra == null) {
                style = "";
            } else {
                style = extra.getString("TAG_STYLE", "");
                roomAreaTypeId = extra.getInt("TAG_ROOM_AREA_TYPE_ID", -1);
            }
            
            getDataFromDb(roomAreaTypeId, style);
        }
        
        OperationListener listener = listenerRef.get();
        
        if (listener != null) {
            listener.onNotOkay(id, extra, httpStatusCode, message);
        }
    }
    
    /**
     * Ids other than 8000 and 2001 are dropped without any call to the listener.
     */
    private void handleResult(long id, Bundle extra, OperationResult result) {
        
        OperationListener listener = listenerRef.get();
        
        if (id == 8000L) {
            
            List<?> list = result.items;
            
            currentEntry = new ReadHistoryEntry();
            List<Integer> collection = new ArrayList<Integer>();
            if (list != null) {
                // Items are cast to CaseEntity without a check, and a null item list gives an
                // empty collection.
                for (CaseEntity c : (List<CaseEntity>)list) {
                    collection.add(c.getId());
                }
            }
            currentEntry.setCollection(collection);
            
            result.data = currentEntry;
            if (listener != null) {
                listener.onResult(9000L, extra, result);
            }
        } else if (id == 2001L) {
            
            boolean isRefresh = false;
            // Only refreshDataFromNet sets "refresh". A next-page request has none and is treated
            // as an append.
            if (extra != null && extra.containsKey("refresh")) {
                isRefresh = extra.getBoolean("refresh");
            } else {
                isRefresh = false;
            }
            
            List<?> list = result.items;
            
            if (isRefresh) {
                
                currentEntry = new ReadHistoryEntry();
                List<Integer> collection = new ArrayList<Integer>();
                if (list != null) {
                    for (CaseEntity c : (List<CaseEntity>)list) {
                        collection.add(c.getId());
                    }
                }
                currentEntry.setCollection(collection);
                
                result.data = currentEntry;
                if (listener != null) {
                    listener.onResult(9000L, extra, result);
                }
            } else {
                // This is the same list object that currentEntry holds, so ids keep adding up
                // across pages.
                List<Integer> ids = currentEntry.getIds();
                if (list != null) {
                    for (int i = 0 ; i < list.size() ; i++) {
                        CaseEntity caseEntity = (CaseEntity) list.get(i);
                        
                        // drop cases already shown, remember the new ones
                        if (ids.contains(caseEntity.getId())) {
                            // Removing by object shifts later items left, so i-- makes the next
                            // pass read the same index. Example: ids {1,2} and page [2,3,3]. At
                            // i=0, 2 is removed and i goes back to 0. Then 3 is added. The second
                            // 3 is now a duplicate and is removed. The page ends as [3] and ids as
                            // {1,2,3}.
                            list.remove(caseEntity);
                            i--;
                        } else {
                            ids.add(caseEntity.getId());
                        }
                        
                    }
                }
                
                // The listener gets result.items pruned to the new cases only, while result.data
                // carries the full set of ids gathered so far.
                if (listener != null) {
                    result.data = currentEntry;
                    listener.onResult(9001L, extra, result);
                }
            }
        }
    }
    
    /**
     * Same fallback as handleNotOkay: a failed 2001 request reloads with the bundle's filters, and
     * the error is still forwarded.
     */
    private void handleError(long id, Bundle extra, Exception e) {
        if (id == 2001L) {
            String style = "";
            int roomAreaTypeId = -1;
            if (extra == null) {
                style = "";
            } else {
                style = extra.getString("TAG_STYLE", "");
                roomAreaTypeId = extra.getInt("TAG_ROOM_AREA_TYPE_ID", -1);
            }
            
            getDataFromDb(roomAreaTypeId, style);
        }
        
        OperationListener listener = listenerRef.get();
        
        if (listener != null) {
            listener.onError(id, extra, e);
        }
    }
    
    private void request(ActionIdentified action) {
        OperationDispatcher.getInstance().request(action, netCallback);
    }
    
    private void requestWithBundle(ActionIdentified action, Bundle extra) {
        OperationDispatcher.getInstance().request(action, extra, netCallback);
    }
    
    /**
     * Runs CaseByRoomStyleAction with this loader's caseRepository. It is called directly and as
     * the fallback after a failed 2001 request.
     */
    public void getDataFromDb(int roomAreaTypeId, String style) {
        request(new CaseByRoomStyleAction(roomAreaTypeId, style, caseRepository));
    }
    
    public void getNextPageDataFromNet(int roomAreaTypeId, String style,
            double offset) {
        // Sent without "refresh", so the result is appended; a failure falls back with the same
        // filters.
        Bundle extras = new Bundle();
        extras.putInt("TAG_ROOM_AREA_TYPE_ID", roomAreaTypeId);
        extras.putString("TAG_STYLE", style);
        // Page size is fixed at 20, and the city id is read from the current UserSession user.
        requestWithBundle(new CollectionSearchAction(roomAreaTypeId, style,
                offset, 20, UserSession.getInstance().getUser().getUserCityId(),
                caseRepository, designerRepository), extras);
    }
    
    /**
     * Sets the refresh flag and offset -1, so a 2001 result replaces currentEntry instead of being
     * appended to it.
     */
    public void refreshDataFromNet(int roomAreaTypeId, String style) {
        
        Bundle extras = new Bundle();
        extras.putBoolean("refresh", true);
        extras.putInt("TAG_ROOM_AREA_TYPE_ID", roomAreaTypeId);
        extras.putString("TAG_STYLE", style);
        
        requestWithBundle(new CollectionSearchAction(roomAreaTypeId, style,
                -1, 20, UserSession.getInstance().getUser().getUserCityId(),
                caseRepository, designerRepository), extras);
    }
}
