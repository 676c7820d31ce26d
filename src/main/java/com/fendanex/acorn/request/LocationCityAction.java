/*
 * Asks the server for the device's location city id and looks it up in the city list bundled in
 * the app assets. On a match, it writes the city id and name into the user session and persists
 * it. It repeats the city step of device registration, without registering and without returning a
 * token.
 */
package com.fendanex.acorn.request;

import android.os.Bundle;

import com.alverel.httpoperation.OperationResult;
import com.alverel.httpoperation.operation.ThriftCall;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.device.DeviceHelper;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.page.city.CityIndex;
import com.fendanex.acorn.thrift.FacadeService;

import org.apache.thrift.TException;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationCityAction implements ThriftCall {

    @Override
    public int getActionId() {
        return 1004;
    }

    @Override
    public OperationResult operate(FacadeService.Iface iface, Bundle inputData) throws TException {
        int cityId = iface.retreiveLocationCityId();
        try {
            String cityString = DeviceHelper.getTextFromAssetsFile(MLApplication.getInstance(), "citys/city-group.json");
            JSONObject cityObject = new JSONObject(cityString);
            CityIndex cityIndex = new CityIndex(cityObject);
            // Linear scan of the index; the first entry whose id equals the server's id wins. No
            // match, or a JSON parse error, leaves the session as it was, and the empty result is
            // returned either way.
            for (int i = 0; i < cityIndex.getSize(); i++) {
                CityEntity city =  cityIndex.getItem(i);
                if (cityId == city.getId()) {
                    UserSession.getInstance().getUser().setUserCityId(city.getId());
                    UserSession.getInstance().getUser().setUserCityName(city.getName());
                    UserSession.getInstance().saveToSharedPreference();
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new OperationResult();
    }

    @Override
    public OperationResult handleNetException(int errorCode, String newErrorMsg, Bundle inputData) {
        return null;
    }
}
