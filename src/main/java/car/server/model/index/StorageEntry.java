/*
 * Holds one key and value read back from the data table.
 */
package car.server.model.index;

public class StorageEntry {
	
	public String key = "";// 对象缓存名
	public String value = "";// 值
}
