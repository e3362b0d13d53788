/*
 * Holds where one named buffer sits in its TempFileCache file.
 */
package car.server.image.cache;

class CacheEntry {    
    final TempFileCache owner;
            public long offset;
    public long size;
    
    CacheEntry(TempFileCache cache){
        this.owner = cache;
    }
}
