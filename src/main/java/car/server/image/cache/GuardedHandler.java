/*
 * A Handler that drops every message while disabled and catches exceptions thrown during dispatch,
 * printing them instead.
 */
package car.server.image.cache;

import android.os.Handler;
import android.os.Message;

public class GuardedHandler extends Handler{
    private boolean enabled = true;

    public GuardedHandler(){
        super();
    }
    
    @Override
    public void dispatchMessage(Message msg) {
        if(!enabled)
            return;

        try {
            super.dispatchMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Android sends post and sendMessage variants through this method, so one check covers them;
     * false means not queued.
     */
    @Override
    public boolean sendMessageAtTime(Message msg,long uptimeMillis) {
        if(!enabled)
            return false;

        return super.sendMessageAtTime(msg, uptimeMillis);
    }
}
