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

/**
 * Wraps list requests and re-emits results as 9000 for a fresh list and 9001 for an appended page.
 */
public class ReadHistoryLoader {
    
    private ReadHistoryEntry currentEntry;
    /**
     * The listener is held weakly, so results are dropped once it has been collected. Loader state
     * still updates.
     */
    private WeakReference<OperationListener> listenerRef;
    
    private CaseRepository caseRepository;
    private DesignerRepository designerRepository;
    
    /**
     * Both error overloads meet in one handler. State changes are ignored.
     */
    private OperationListener netCallback = new OperationListener() {

        @Override
        public void onError(long token, Bundle extra, IOException e) {
            ReadHistoryLoader.this.handleError(token, extra, e);
        }

        @Override
        public void onError(long token, Bundle extra, Exception e) {
            ReadHistoryLoader.this.handleError(token, extra, e);
        }

        @Override
        public void onNotOkay(long token, Bundle extra, int httpStatusCode,
                String message) {
            ReadHistoryLoader.this.handleNotOkay(token, extra, httpStatusCode, message);
        }

        @Override
        public void onResult(long token, Bundle extra, OperationResult or) {
            ReadHistoryLoader.this.handleResult(token, extra, or);
        }

        @Override
        public void onStateChanged(long token, Bundle extra, int state, Object data) {
        }
        
    };
    
    public ReadHistoryLoader(OperationListener listener) {
        listenerRef = new WeakReference<OperationListener>(listener);
        
        caseRepository = new CaseRepository();
        designerRepository = new DesignerRepository();
    }
    
    private void handleNotOkay(long token, Bundle extra, int httpStatusCode, String message) {
        // A failed search (2001) falls back to the local database with the same filters. Without
        // extras that means room -1 and style "". The fallback request goes out before the
        // listener hears of the error.
        if (token == 2001L) {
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
            listener.onNotOkay(token, extra, httpStatusCode, message);
        }
    }
    
    private void handleResult(long token, Bundle extra, OperationResult or) {
        
        OperationListener listener = listenerRef.get();
        
        if (token == 8000L) {
            
            String data = (String) or.data;
            List<?> list = or.items;
            
            // A database result (8000) starts a new entry whose ids are exactly this list.
            currentEntry = new ReadHistoryEntry();
            List<Integer> collection = new ArrayList<Integer>();
            if (list != null) {
                for (CaseEntity c : (List<CaseEntity>)list) {
                    collection.add(c.getId());
                }
            }
            currentEntry.setCollection(collection);
            
            or.data = currentEntry;
            if (listener != null) {
                listener.onResult(9000L, extra, or);
            }
        } else if (token == 2001L) {
            
            boolean isRefresh = false;
            // Only refreshDataFromNet sets "refresh". A next-page request has none and is treated
            // as an append.
            if (extra != null && extra.containsKey("refresh")) {
                isRefresh = extra.getBoolean("refresh");
            } else {
                isRefresh = false;
            }
            
            String data = (String) or.data;
            List<?> list = or.items;
            
            if (isRefresh) {
                
                currentEntry = new ReadHistoryEntry();
                List<Integer> collection = new ArrayList<Integer>();
                if (list != null) {
                    for (CaseEntity c : (List<CaseEntity>)list) {
                        collection.add(c.getId());
                    }
                }
                currentEntry.setCollection(collection);
                
                or.data = currentEntry;
                if (listener != null) {
                    listener.onResult(9000L, extra, or);
                }
            } else {
                // Appending needs currentEntry from an earlier refresh or database result.
                List<Integer> ids = currentEntry.getIds();
                if (list != null) {
                    for (int i = 0 ; i < list.size() ; i++) {
                        CaseEntity r = (CaseEntity) list.get(i);
                        
                        // drop cases already shown, remember the new ones
                        if (ids.contains(r.getId())) {
                            // Removing shrinks the list, so i-- keeps the index on the element
                            // that moved into this slot. Example: ids {1,2}, page [2,3] gives list
                            // [3] and ids {1,2,3}.
                            list.remove(r);
                            i--;
                        } else {
                            ids.add(r.getId());
                        }
                        
                    }
                }
                
                if (listener != null) {
                    or.data = currentEntry;
                    listener.onResult(9001L, extra, or);
                }
            }
        }
    }
    
    private void handleError(long token, Bundle extra, Exception e) {
        if (token == 2001L) {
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
            listener.onError(token, extra, e);
        }
    }
    
    private void request2(ActionIdentified action) {
        OperationDispatcher.getInstance().request(action, netCallback);
    }
    
    private void requestWithBundle(ActionIdentified action, Bundle extra) {
        OperationDispatcher.getInstance().request(action, extra, netCallback);
    }
    
    public void getDataFromDb(int roomAreaTypeId, String style) {
        request2(new CaseByRoomStyleAction(roomAreaTypeId, style, caseRepository));
    }
    
    public void getNextPageDataFromNet(int roomAreaTypeId, String style,
            double offset) {
        // Sent without "refresh", so the result is appended; a failure falls back with the same
        // filters.
        Bundle b = new Bundle();
        b.putInt("TAG_ROOM_AREA_TYPE_ID", roomAreaTypeId);
        b.putString("TAG_STYLE", style);
        requestWithBundle(new CollectionSearchAction(roomAreaTypeId, style,
                offset, 20, UserSession.getInstance().getUser().getUserCityId(),
                caseRepository, designerRepository), b);
    }
    
    public void refreshDataFromNet(int roomAreaTypeId, String style) {
        
        Bundle b = new Bundle();
        b.putBoolean("refresh", true);
        b.putInt("TAG_ROOM_AREA_TYPE_ID", roomAreaTypeId);
        b.putString("TAG_STYLE", style);
        
        // Offset -1 with page size 20 asks for the first page.
        requestWithBundle(new CollectionSearchAction(roomAreaTypeId, style,
                -1, 20, UserSession.getInstance().getUser().getUserCityId(),
                caseRepository, designerRepository), b);
    }
}
