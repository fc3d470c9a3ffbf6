/*
 * Stores a message log as one cached LogEntity under the key log_data in ACache.
 */
package com.common.app.constant;

import android.content.Context;

import com.common.app.utils.ACache;

public final class LogConstant {

    public static LogEntity getLog(Context context){
        return (LogEntity) ACache.get(context).getAsObject("log_data");
    }

    public static void addLog(Context context,String msg){
        // Each add reads the whole entity, appends one message and writes all of it back, starting
        // a new entity when none is stored.
        LogEntity logEntity = getLog(context);
        if(logEntity == null){
            logEntity = new LogEntity();
        }
        logEntity.getList().add(msg);
        ACache.get(context).put("log_data", logEntity);
    }

    public static void clearLog(Context context){
        ACache.get(context).remove("log_data");
    }
}
