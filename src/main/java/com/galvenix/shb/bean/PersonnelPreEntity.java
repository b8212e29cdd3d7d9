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
     * With add true, adds personnel unless an entry has the same id, keeping at most two by dropping
     * the oldest. With add false, removes entries with that id.
     */
    public static boolean change(Personnel personnel, boolean add) {
        if (personnel == null) return false;
        for (int i = 0; i < list.size(); i++) {
            if (personnel.getId() == list.get(i).getId()) {
                if (add) {
                    ToastUtils.showShort("您已预约过~");
                    return false;
                } else {
                    list.remove(i);
                }
            }
        }

        if (add) {

            if (list != null && list.size() >= 2) {
                list.remove(0);
            }

            list.add(personnel);
        }
        return true;
    }

}
