/*
 * Holds a server error's code, description and message, zero or empty by default; toString shows
 * only errorDesc.
 */
package car.server.request;

/*
 * 服务器返回的错误
 */
public class ResultError {

	public int errorCode = 0;
	public String errorDesc = "";
	public String message = "";

	@Override
	public String toString() {
		return errorDesc;
	}
}
