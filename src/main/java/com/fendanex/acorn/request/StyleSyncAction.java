/*
 * Downloads the room area types and category styles from the server and replaces the local copies
 * of both with the converted entities.
 */
package com.fendanex.acorn.request;

import android.os.Bundle;

import com.alverel.httpoperation.OperationResult;
import com.alverel.httpoperation.operation.ThriftCall;
import com.fendanex.acorn.db.CategoryStyleRepository;
import com.fendanex.acorn.db.Convert;
import com.fendanex.acorn.db.RoomAreaTypeRepository;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.entity.RoomAreaTypeEntity;
import com.fendanex.acorn.thrift.CategoryStyle;
import com.fendanex.acorn.thrift.FacadeService;
import com.fendanex.acorn.thrift.RoomAreaType;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

public class StyleSyncAction implements ThriftCall {
    private RoomAreaTypeRepository roomAreaTypeRepository = new RoomAreaTypeRepository();
    private CategoryStyleRepository categoryStyleRepository = new CategoryStyleRepository();

    @Override
    public int getActionId() {
        return 2022;
    }

    @Override
    public OperationResult operate(FacadeService.Iface iface, Bundle inputData) throws TException {
        List<RoomAreaType>roomAreaTypes =iface.findRoomAreaTypes();
        // Both lists are fetched before anything is written, so a failure in either call leaves
        // both local tables as they were.
        List<CategoryStyle>categoryStyles=iface.findCategoryStyles();

        ArrayList<RoomAreaTypeEntity> roomAreaTypeEntities = Convert.RoomAreaType2Entity(roomAreaTypes);
        ArrayList<CategoryStyleEntity> categoryStyleEntities = Convert.CategoryStyle2Entity(categoryStyles);
        // Room area types are replaced first, then category styles, each through its own
        // repository.
        roomAreaTypeRepository.replaceStyleValue(roomAreaTypeEntities);
        categoryStyleRepository.replaceStyleValue(categoryStyleEntities);
        return new OperationResult();
    }



    @Override
    public OperationResult handleNetException(int errorCode, String newErrorMsg, Bundle inputData) {
        return null;
    }
}
