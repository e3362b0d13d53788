/*
 * Keeps byte buffers in one scratch file whose name gets a "_tp" suffix, with an in-memory map
 * from each name to a CacheEntry holding offset and size. Nothing survives init: the output stream
 * it opens truncates the file and the map starts empty. After init, write adds a buffer at the
 * write channel's position under a write lock, read copies one stored range out under a shared
 * read lock, and clear truncates the file and forgets every name. Before init, each of these
 * returns false or null.
 */
package car.server.image.cache;

import android.os.Environment;

import car.server.CarApplication;
import car.server.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class TempFileCache {
    
    private String sdcardDir = "";
    private String phoneDir = "";  
    private String basePath;
          
    private FileInputStream inStream;
    private FileOutputStream outStream;
    private FileChannel readChannel;
    private FileChannel writeChannel;
    
    private ReentrantReadWriteLock lock;
    /**
     * Name to CacheEntry; created in init, so every method checks inited before touching it.
     */
    private HashMap index;
            private boolean useSdcard;
    private boolean inited;
    
    /**
     * true puts the file under the package's folder on external storage, false under internal
     * files; "_tp" is appended to name in both cases.
     */
    public TempFileCache(String name,Boolean type){
        this.useSdcard = type;
        this.inited = false;
                
        if (this.useSdcard) {
            this.sdcardDir = Environment.getExternalStorageDirectory().toString() + "/" + CarApplication.appContext.getPackageName();
            LogUtil.debug("FileCache", "sdcard base path:" + sdcardDir);
            this.basePath = sdcardDir+"/"+name+"_tp";
        }else{
            this.phoneDir = CarApplication.appContext.getFilesDir().getAbsolutePath();
            LogUtil.debug("FileCache", "phone base path:" + phoneDir);
            this.basePath = phoneDir+"/"+name+"_tp";
        }        
    }
        
    /**
     * Synchronized and run once; returns false only when the file cannot be created or the output
     * stream cannot be opened, while a failed input open is only printed.
     */
    public synchronized boolean init(){
        if(!this.inited){
            LogUtil.debug("HighSpeedTmpCache", "init start");
            File file = new File(basePath);
            file.getParentFile().mkdirs();
            if(!file.exists()){
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
            // A fresh empty map, matching the file that the output stream below truncates.
            index = new HashMap();
            try {
                inStream = new FileInputStream(file.getAbsolutePath());
                readChannel = inStream.getChannel();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                // Opening without append truncates the file to zero length, so each init starts at
                // offset 0.
                outStream = new FileOutputStream(file.getAbsolutePath());
                writeChannel = outStream.getChannel();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            } 
            lock = new ReentrantReadWriteLock();
            this.inited = true;
            LogUtil.debug("HighSpeedTmpCache", "init success");
        }
        LogUtil.debug("HighSpeedTmpCache", "alread inited");
        return true;
    }
    
    /**
     * Appends the buffer and records where it went. Example: writes of capacity 64 then 32 get
     * offsets 0 and 64 with sizes 64 and 32. A repeated name replaces its entry; its old bytes
     * remain in the file.
     */
    public boolean write(String name,ByteBuffer buffer){        
        if(!this.inited)
            return false;
            
        this.lock.writeLock().lock();
        try {
            long s = System.currentTimeMillis();            
            CacheEntry entry = new CacheEntry(this);
            try {
                ((Buffer) buffer).position(0);
                // Read before the write, while the channel still points at the next free byte.
                entry.offset = writeChannel.position(); 
                // size comes from capacity; read allocates exactly this many bytes.
                entry.size = buffer.capacity();
                writeChannel.write(buffer);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }            
            // Recorded only after the write returned without an exception.
            this.index.put(name, entry);

            LogUtil.debug("HighSpeedTmpCache", "write time cost:"+(System.currentTimeMillis()-s));
            return true;
        }finally{
            this.lock.writeLock().unlock();
        }        
    }
    
    /**
     * Returns a new array of entry.size bytes, or null when not initialised, when name is unknown
     * or when the read throws.
     */
    public byte[] read(String name){
        if(!this.inited)
            return null;
                    
        this.lock.readLock().lock();
        try {
            long s = System.currentTimeMillis();
            LogUtil.debug("HighSpeedTmpCache", "read start:"+name);
            if(this.index.containsKey(name)){
                CacheEntry entry = (CacheEntry)this.index.get(name);
                ByteBuffer buffer = ByteBuffer.allocate((int)entry.size);            
                try {
                    // Positional read leaves the read channel's position unchanged, so readers
                    // holding the shared lock do not move it for one another; bytes one call does
                    // not fill stay zero.
                    readChannel.read(buffer, entry.offset);
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
                LogUtil.debug("HighSpeedTmpCache", "read time cost:"+(System.currentTimeMillis()-s));
                return buffer.array();
            }
        }finally{
            this.lock.readLock().unlock();
        }
        return null;
    }
    
    /**
     * Truncates under the write lock; truncate(0) also moves the write position back to zero, and
     * the index is cleared only once truncation succeeded.
     */
    public boolean clear(){
        if(!this.inited)
            return false;
                    
        this.lock.writeLock().lock();
        try {
            long s = System.currentTimeMillis();
            try {
                writeChannel.truncate(0);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            this.index.clear();            
            LogUtil.debug("HighSpeedTmpCache", "clear time cost:"+(System.currentTimeMillis()-s));
            return true;
        }finally{
            this.lock.writeLock().unlock();
        }
    }
    
    /**
     * Closes whichever streams and channels were opened, each in its own try; runs only if the
     * object is finalised.
     */
    @Override
    protected void finalize() throws Throwable {
        if (this.outStream != null) {
            try {
                this.outStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (this.writeChannel != null) {
            try {
                this.writeChannel.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (this.inStream != null) {
            try {
                this.inStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (this.readChannel != null) {
            try {
                this.readChannel.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.finalize();
    }

}
