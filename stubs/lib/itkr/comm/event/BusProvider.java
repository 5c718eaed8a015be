// Stand-in for the itkr common event bus provider (not served by any registry): hands on to the
// greenrobot EventBus that the app's screens subscribe to.
package lib.itkr.comm.event;

import org.greenrobot.eventbus.EventBus;

public class BusProvider {
    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
