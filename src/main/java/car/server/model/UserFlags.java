/*
 * Serializable holder of a level, a token and two switches that default to true, plus plugin-entry
 * fields.
 */
package car.server.model;

import java.io.Serializable;

public class UserFlags implements Serializable{

	public int level = 0;
	public String token = "";
	public boolean notifyEnabled = true;
	public boolean locationEnabled = true;
	// 插件列表（wyooo_plugin_list）的一项
	public int id = 0;
	public String name = "";
	public boolean installed = false;
	public boolean switchOn = false;
}
