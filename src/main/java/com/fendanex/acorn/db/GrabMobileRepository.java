/*
 * Records mobile numbers in the GrabMobile table and answers whether a number has been recorded,
 * matching on the mobile column.
 */
package com.fendanex.acorn.db;

import com.j256.ormlite.dao.Dao;
import com.fendanex.acorn.entity.GrabMobile;

import java.sql.SQLException;
import java.util.List;

public class GrabMobileRepository {

    private Dao<GrabMobile, Integer> mGrabMobileDao = null;

    public GrabMobileRepository() {
        DataBaseHelper helper = DataBaseHelper.getInstance();
        try {
            mGrabMobileDao = helper.getDao(GrabMobile.class);
        }catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts a new row on each call without checking hasExist, so the same number can be stored
     * more than once.
     */
    public void create(String mobileNo) {
        try {
            GrabMobile grabMobile = new GrabMobile(mobileNo);
            mGrabMobileDao.create(grabMobile);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * False both when no row matches and when the query throws.
     */
    public boolean hasExist(String mobileNo) {
        try {
            List<GrabMobile> mobiles = mGrabMobileDao.queryForEq("mobile", mobileNo);
            return mobiles.size() > 0;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }
}
