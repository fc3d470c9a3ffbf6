/*
 * Process-wide holder of the current customer, machine and sensor ids, reached through a lazily
 * created singleton.
 */
package com.common.app.constant;

public class UserData {
    private static volatile UserData Instance;
    /**
     * Each id is null until its setter is called.
     */
    private String customerId;
    private String machineId;
    private String sensorId;

    public static UserData getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the lock ensures that only one instance is created.
        if (Instance == null) {
            synchronized (UserData.class) {
                if (Instance == null) {
                    Instance = new UserData();
                }
            }
        }
        return Instance;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getMachineId() {
        return machineId;
    }

    public String getSensorId() {
        return sensorId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public void setSensorId(String sensorId) {
        this.sensorId = sensorId;
    }

}
