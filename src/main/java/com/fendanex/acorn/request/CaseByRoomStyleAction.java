/*
 * Serves the cases for one room area type and style straight from the local case repository, with
 * no network call. The result always reports that no further page exists.
 */
package com.fendanex.acorn.request;

import android.os.Bundle;

import com.alverel.httpoperation.OperationResult;
import com.alverel.httpoperation.operation.ActionOperator;
import com.fendanex.acorn.db.CaseRepository;
import com.fendanex.acorn.entity.CaseEntity;

import java.util.List;

public class CaseByRoomStyleAction implements ActionOperator {
    private int roomAreaTypeId;
    private String styleName;
    private CaseRepository caseRepository;

    public CaseByRoomStyleAction(int roomAreaTypeId, String styleName, CaseRepository caseRepository) {
        this.roomAreaTypeId=roomAreaTypeId;
        this.styleName=styleName;
        this.caseRepository=caseRepository;
    }

    @Override
    public int getActionId() {
        return 8000;
    }

    @Override
    public OperationResult operate() {
        List<CaseEntity>entities =caseRepository.queryByRoomAreaTypeAndStyle(roomAreaTypeId,styleName);
        Bundle bundle = new Bundle();
        bundle.putBoolean("has_more", false);
        // The result key joins style and room type id: style "Modern" with id 3 gives "Modern:3".
        return new OperationResult(bundle, entities, styleName + ":" + roomAreaTypeId);
    }
}
