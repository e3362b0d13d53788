/*
 * Serializable product comment record; its -1 defaults mark fields not yet filled.
 */
package car.server.model;

import java.io.Serializable;

public class ProductCommentDO implements Serializable{

	public int service = -1;
	public long created = -1;
	public int userId = -1;
	public String content = "";
	public int total = -1;
	public int attitude = -1;
	public int id = -1;
	public int productId = -1;

	@Override
	public String toString() {
		// Prints every field under the label WyProductCommentsDO; content goes in verbatim, so
		// commas inside it are not escaped.
		return "WyProductCommentsDO [service=" + service + ", created="
				+ created + ", userId=" + userId + ", content=" + content
				+ ", total=" + total + ", attitude=" + attitude + ", id=" + id
				+ ", productId=" + productId + "]";
	}
}
