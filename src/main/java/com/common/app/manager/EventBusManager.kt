/*
 * Wraps the default greenrobot EventBus instance in static helpers that register subscribers, post
 * normal and sticky events, and remove sticky events. The lifecycleRegister overloads register
 * right away and attach a one-shot observer. When the owning lifecycle reaches destroy, that
 * observer unregisters the subscriber and removes itself, so callers need not pair register with
 * unregister by hand.
 */
package com.common.app.manager

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus

/**
 * 说明 :事件总线，管理器
 */
object EventBusManager {

    ////////////////////////////////////////////////////////////////////////
    //加入初始化事件，可以通过kotlin传递Block
    ////////////////////////////////////////////////////////////////////////
    inline fun initEventBus(block:() -> Unit){
        // Runs the block at once on the caller's thread, and because the function is inline it
        // creates no lambda object.
        block()
    }

    ////////////////////////////////////////////////////////////////////////
    //将生命周期拉入
    //1.订阅者泄漏：销毁时自动反注册
    //2.注册时同时绑定生命周期,自动处理反注册
    ////////////////////////////////////////////////////////////////////////
    @JvmStatic
    fun lifecycleRegister(activity: ComponentActivity) {
        // The observer removes itself inside onDestroy so the lifecycle no longer holds it, or the
        // activity it captures, after unregistering.
        activity.lifecycle.addObserver(object :DefaultLifecycleObserver{
            override fun onDestroy(owner: LifecycleOwner) {
                unregister(activity)
                activity.lifecycle.removeObserver(this)
            }
        })
        register(activity)
    }

    @JvmStatic
    fun lifecycleRegister(fragment: Fragment){
        // Binds to the fragment's view lifecycle rather than the fragment's own, so unregistration
        // happens when the view is destroyed, which can come before the fragment itself is
        // destroyed.
        fragment.viewLifecycleOwner.lifecycle.addObserver(object :DefaultLifecycleObserver{
            override fun onDestroy(owner: LifecycleOwner) {
                unregister(fragment)
                fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
            }
        })
        register(fragment)
    }

    @JvmStatic
    fun register(subscriber: Any) {
        EventBus.getDefault().register(subscriber)
    }

    @JvmStatic
    fun unregister(subscriber: Any) {
        EventBus.getDefault().unregister(subscriber)
    }

    @JvmStatic
    fun <T : Any> post(event: T) {
         EventBus.getDefault().post(event)
    }

    @JvmStatic
    fun <T : Any> postSticky(event: T){
        // Sticky events stay stored by event class after delivery, so subscribers that register
        // later still receive the latest one until it is removed with removeSticky.
        EventBus.getDefault().postSticky(event)
    }

    @JvmStatic
    fun <T> removeSticky(eventType:Class<T>):T?{
        return EventBus.getDefault().removeStickyEvent(eventType)
    }

    @JvmStatic
    fun removeSticky(event:Any) :Boolean{
       return EventBus.getDefault().removeStickyEvent(event)
    }

    @JvmStatic
    fun removeAllSticky(event: Any){
        EventBus.getDefault().removeAllStickyEvents();
    }
}
