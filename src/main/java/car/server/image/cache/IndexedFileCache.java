/*
 * Stores byte buffers back to back in one file and, for each name, keeps a TimeRange whose start
 * is the byte offset and whose end is the byte length, kept both in the entries map and in the
 * ImageStorage index. init must succeed before write, read or clear do anything; until then they
 * return false or null. A read-write lock lets read calls overlap while write and clear run alone,
 * and reads are positional, so they leave channel positions unchanged. clear truncates the file
 * and empties both maps, so later writes begin again at offset zero.
 */
package car.server.image.cache;

import android.os.Environment;

import car.server.CarApplication;
import car.server.model.TimeRange;
import car.server.model.index.ImageStorage;
import car.server.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class IndexedFileCache {

    private String sdcardDir = "";
    private String phoneDir = "";
    private String basePath;
    /**
     * Names mapped to TimeRange values; write adds to it through addEntry, and init either clears
     * it or loads entries from it.
     */
    ImageStorage index = null;

    private FileInputStream inStream;
    private FileOutputStream outStream;
    private FileChannel readChannel;
    private FileChannel writeChannel;

    private ReentrantReadWriteLock lock;
    /**
     * The map that read looks names up in, filled from index during init and by write afterwards;
     * values are cast back to TimeRange on read.
     */
    private HashMap entries;
    private boolean useSdcard;
    private boolean inited;

    /**
     * type picks the location: true places the file in a folder named after the package under
     * external storage, false in the app's internal files directory; the file is not touched until
     * init.
     */
    public IndexedFileCache(String name, Boolean type) {
        this.useSdcard = type;
        this.inited = false;

        if (this.useSdcard) {
            this.sdcardDir = Environment.getExternalStorageDirectory().toString() + "/" + CarApplication.appContext.getPackageName();
            LogUtil.debug("FileCache", "sdcard base path:" + sdcardDir);
            this.basePath = sdcardDir + "/" + name;
        } else {
            this.phoneDir = CarApplication.appContext.getFilesDir().getAbsolutePath();
            LogUtil.debug("FileCache", "phone base path:" + phoneDir);
            this.basePath = phoneDir + "/" + name;
        }
        // Created here rather than in init, so addEntry works even before the cache is
        // initialised.
        index = new ImageStorage();
    }

    /**
     * Adds to index only; read consults entries, so a name added here but not through write or
     * init cannot be read back.
     */
    public void addEntry(String name, TimeRange tr) {
        this.index.put(name, tr);
    }

    /**
     * Synchronized so two threads cannot both open channels; later calls return true at once. It
     * returns false only if the file cannot be created or the "rw" file cannot be opened, while a
     * failed read-side open is only printed.
     */
    public synchronized boolean init() {
        if (!this.inited) {
            LogUtil.debug("HighSpeedTmpCache", "init start");
            File file = new File(basePath);
            // mkdirs creates any missing parent folders; its result is ignored and createNewFile
            // reports failure instead.
            file.getParentFile().mkdirs();
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
            // The lock and entries exist only after this point, which is why every public method
            // checks inited first.
            this.lock = new ReentrantReadWriteLock();
            entries = new HashMap();
            try {
                inStream = new FileInputStream(file.getAbsolutePath());
                readChannel = inStream.getChannel();
                // An empty file holds no stored bytes, so the index is reset rather than loaded.
                if (readChannel.size() == 0) {
                    this.index.clear();
                } else {
                    // entries starts as a copy of whatever loadAll returns; later writes update
                    // both maps.
                    entries.putAll(this.loadIndex());
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // Mode "rw" does not truncate, so existing file data stays in place across init;
                // new entries are appended after it, where the loaded index points nowhere.
                RandomAccessFile ram = new RandomAccessFile(file.getAbsolutePath(), "rw");
                writeChannel = ram.getChannel();
                writeChannel.position(writeChannel.size());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Set only after both channels were attempted, so write, read and clear stay no-ops
            // until here.
            this.inited = true;
            LogUtil.debug("HighSpeedTmpCache", "init success");
        }
        LogUtil.debug("HighSpeedTmpCache", "alread inited");
        return true;
    }

    /**
     * Writes the buffer where the channel currently points and records it. Example: with 250 bytes
     * already in the file and a buffer of capacity 100, tr.start becomes 250, tr.end 100, and the
     * channel moves to 350. A repeated name replaces the earlier range while its old bytes stay in
     * the file. On an I/O error false is returned and no map is updated.
     */
    public boolean write(String name, ByteBuffer buffer) {
        if (!this.inited)
            return false;

        this.lock.writeLock().lock();
        try {
            long s = System.currentTimeMillis();
            TimeRange tr = new TimeRange();
            try {
                ((Buffer) buffer).position(0);
                // Taken before the write, while the channel still points at the first free byte.
                tr.start = writeChannel.position();
                // end holds the length, taken from capacity; read allocates exactly this many
                // bytes.
                tr.end = buffer.capacity();
                writeChannel.write(buffer);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }

            this.entries.put(name, tr);
            this.addEntry(name, tr);
            LogUtil.debug("HighSpeedTmpCache", "write time cost:" + (System.currentTimeMillis() - s));
            return true;
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    /**
     * Returns a new array of the bytes stored under name, or null when not initialised, when name
     * is unknown or when the read throws. Readers share the lock but wait for any write or clear
     * in progress.
     */
    public byte[] read(String name) {
        if (!this.inited)
            return null;

        this.lock.readLock().lock();
        try {
            long s = System.currentTimeMillis();
            LogUtil.debug("HighSpeedTmpCache", "read start:" + name);
            if (this.entries.containsKey(name)) {
                TimeRange tr = (TimeRange) this.entries.get(name);
                // The int cast limits one entry to Integer.MAX_VALUE bytes.
                ByteBuffer buffer = ByteBuffer.allocate((int) tr.end);
                try {
                    // Positional read from tr.start; only one call is made, so any bytes it does
                    // not fill stay zero.
                    readChannel.read(buffer, tr.start);
                    ((Buffer) buffer).flip();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
                LogUtil.debug("HighSpeedTmpCache", "read time cost:" + (System.currentTimeMillis() - s));
                // The backing array is returned whole, so its length is always tr.end.
                return buffer.array();
            }
        } finally {
            this.lock.readLock().unlock();
        }
        return null;
    }

    /**
     * Empties the file and both maps under the write lock, so no read can run against a range past
     * the new end. truncate(0) also moves the write position back to zero, since it exceeds the
     * new size.
     */
    public boolean clear() {
        if (!this.inited)
            return false;
        LogUtil.error("clear clear", "clear");

        this.lock.writeLock().lock();
        try {
            long s = System.currentTimeMillis();
            try {
                // If truncation throws, both maps keep their entries and false is returned.
                writeChannel.truncate(0);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            this.entries.clear();
            this.index.clear();
            LogUtil.debug("HighSpeedTmpCache", "clear time cost:" + (System.currentTimeMillis() - s));
            return true;
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    /**
     * Delegates to ImageStorage.loadAll; init copies the result into entries.
     */
    public HashMap loadIndex() {
        return this.index.loadAll();
    }

    /**
     * File size as seen through the read channel, including everything written so far; 0 if the
     * call throws.
     */
    public long fileSize() {
        try {
            return readChannel.size();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Closes whichever streams and channels exist, each in its own try so one failure does not
     * skip the rest; runs only if the object is finalised.
     */
    @Override
    public void finalize() throws Throwable {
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
