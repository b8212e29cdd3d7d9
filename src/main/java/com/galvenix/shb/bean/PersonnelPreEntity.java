package com.galvenix.shb.bean;

import com.galvenix.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonnelPreEntity {
    /**
     * One static list shared by every caller. change is the only method here that edits it.
     */
    public static List<Personnel> list = new ArrayList<>();

    /**
     * With b true, adds personnel unless an entry has the same id, keeping at most two by dropping
     * the oldest. With b false, removes entries with that id.
     */
    public static boolean change(Personnel personnel, boolean b) {
        if (personnel == null) return false;
        for (int i = 0; i < list.size(); i++) {
            if (personnel.getId() == list.get(i).getId()) {
                if (b) {
                    ToastUtils.showShort("您已预约过~");
                    return false;
                } else {
                    list.remove(i);
                }
            }
        }

        if (b) {

            if (list != null && list.size() >= 2) {
                list.remove(0);
            }

            list.add(personnel);
        }
        return true;
    }

}
