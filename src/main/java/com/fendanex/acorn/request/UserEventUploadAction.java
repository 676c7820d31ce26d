/*
 * Sends every locally stored user event to the server with the session token, and deletes those
 * events once the upload call returns.
 */
package com.fendanex.acorn.request;

import android.os.Bundle;

import com.alverel.httpoperation.OperationResult;
import com.alverel.httpoperation.operation.ThriftCall;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.db.UserEventRepository;
import com.fendanex.acorn.entity.UserEventEntity;
import com.fendanex.acorn.thrift.FacadeService;
import com.fendanex.acorn.thrift.UserEvent;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

public class UserEventUploadAction implements ThriftCall {
    @Override
    public int getActionId() {
        return 2003;
    }
    @Override
    public OperationResult operate(FacadeService.Iface iface, Bundle inputData) throws TException {
        // read user event
        UserEventRepository eventRepository = new UserEventRepository();
        List<UserEventEntity> entities = eventRepository.findAll();
        List<UserEvent> userEvents = new ArrayList<UserEvent>();
        for (UserEventEntity entity: entities) {
            userEvents.add(entity.getEvent());
        }
        // When nothing is stored, the upload call is skipped and an empty result is returned.
        if (userEvents.isEmpty()) {
            return new OperationResult();
        }
        iface.uploadEvent(userEvents, MLApplication.token);
        // Only the entities read above are deleted. If uploadEvent throws, this line is not
        // reached and the events stay stored for the next run.
        eventRepository.deleteUserEventEntity(entities);
        return new OperationResult();
    }


    @Override
    public OperationResult handleNetException(int errorCode, String newErrorMsg, Bundle inputData) {
        return null;
    }
}
