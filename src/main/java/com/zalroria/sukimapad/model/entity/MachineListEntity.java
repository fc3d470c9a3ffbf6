/*
 * Wraps the machine list: the capsule_machines_list key becomes a list of CoinCounterPlanBean. No
 * empty default is set, so the list is null if the key is absent.
 */
package com.zalroria.sukimapad.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MachineListEntity {

    public MachineListEntity() {
    }

    @SerializedName("capsule_machines_list")
    private List<CoinCounterPlanBean> capsuleMachinesList;

    public List<CoinCounterPlanBean> getCapsuleMachinesList() {
        return capsuleMachinesList;
    }

    public void setCapsuleMachinesList(List<CoinCounterPlanBean> capsuleMachinesList) {
        this.capsuleMachinesList = capsuleMachinesList;
    }


}
