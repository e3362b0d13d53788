/*
 * Trims the image caches, waits one second, then posts message 291 to welcome.messageHandler when
 * that handler is set.
 */
package car.server.active;

import android.os.Message;

import car.server.image.cache.ImageCache;
import car.server.model.index.ImageStorage;

class WelcomeCacheCleanupTask implements Runnable
{
    final WyWelCome welcome;

    WelcomeCacheCleanupTask(WyWelCome welcome)
    {
        this.welcome = welcome;
    }

    public void run()
    {
        try
        {
            ImageStorage storage = new ImageStorage();
            // reset the caches once they grow too large
            if(storage.count() > 200L || ImageCache.getInstance().getDiskSize() > 2097152L)
            {
                storage.reset();
                ImageCache.getInstance().clearDisk();
            }

            ImageCache.getInstance().clearMemory();
            Thread.sleep(1000L);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        // The message is posted even when the cleanup or the sleep throws.
        Message m = new Message();
        m.what = 291;
        if(welcome.messageHandler != null)
        {
            welcome.messageHandler.sendMessage(m);
        }

    }
}
