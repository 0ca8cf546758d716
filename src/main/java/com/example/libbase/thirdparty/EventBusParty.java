/*
 * Forwards events from the default EventBus to a listener. Construction registers the instance,
 * each delivered event is passed to iManagerListener on the main thread, and unRegis must be
 * called to stop delivery.
 */
package com.example.libbase.thirdparty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventBusParty<T> {

    public IManagerListener iManagerListener;

    public EventBusParty(IManagerListener iManagerListener) {
        regis();
        this.iManagerListener = iManagerListener;
    }

    public void regis() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(T event) {
        iManagerListener.getObj(event);
    }

    /**
     * Until this runs, the default bus keeps a reference to this instance and keeps delivering
     * events to it.
     */
    public void unRegis() {
        EventBus.getDefault().unregister(this);
    }

    interface IManagerListener<T> {
        void getObj(T obj);
    }
}
