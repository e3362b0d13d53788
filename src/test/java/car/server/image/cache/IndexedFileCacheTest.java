/*
 * Checks that an IndexedFileCache opened again under the same name still reads an entry written by
 * an earlier instance, while also taking a new one.
 */
package car.server.image.cache;

import static org.junit.Assert.assertArrayEquals;

import java.nio.ByteBuffer;

import org.junit.Test;

import car.server.AppTestCase;

public class IndexedFileCacheTest extends AppTestCase {

	@Test
	public void entriesKeptFromBeforeARestartStayReadable() throws Exception {
		IndexedFileCache cache = new IndexedFileCache("test_cache", false);
		// Both instances are init()ed before use; the second stands for the cache after an app
		// restart.
		cache.init();
		cache.write("a", ByteBuffer.wrap(new byte[] { 1, 2, 3 }));

		IndexedFileCache restarted = new IndexedFileCache("test_cache", false);
		restarted.init();
		restarted.write("b", ByteBuffer.wrap(new byte[] { 7, 8, 9 }));
		assertArrayEquals(new byte[] { 1, 2, 3 }, restarted.read("a"));
		assertArrayEquals(new byte[] { 7, 8, 9 }, restarted.read("b"));
	}
}
