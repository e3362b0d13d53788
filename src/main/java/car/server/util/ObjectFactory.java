/*
 * Builds an object through its public no-argument constructor. If that fails, it prints the stack
 * trace and returns null.
 */
package car.server.util;

/**
 * @FileName ObjectFactory.java
 * @Description:物件工厂
 */
public class ObjectFactory {
	/**
	 * 通过Class创建实例
	 */
	public static Object createInstance(Class clazz) {
		Object i = null;
		try {
			i = clazz.getConstructor().newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return i;
	}
}
