/*
 * Stand-in for me.goldze.mvvmhabit.base.BaseApplication of the MVVMHabit library, which no registry
 * serves. Only the member the app calls: setApplication, which hands the application to Utils.
 */
package me.goldze.mvvmhabit.base;

import android.app.Application;

import me.goldze.mvvmhabit.utils.Utils;

public class BaseApplication extends Application {
    public static synchronized void setApplication(Application application) {
        Utils.init(application);
    }
}
