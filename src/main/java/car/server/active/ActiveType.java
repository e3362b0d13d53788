/*
 * Enum of three kinds, each carrying a fixed integer code from 0 to 2 that getCode returns.
 */
package car.server.active;

public enum ActiveType{
	INTRODUCE(0),
	PROTECTION(1),
	PARTNER(2);
	private int code;
	private ActiveType(int value){
		this.code = value;
	}
	public int getCode(){
		return this.code;
	}
}
