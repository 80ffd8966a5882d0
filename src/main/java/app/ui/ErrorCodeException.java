/*
 * Checked exception that carries an integer code set when it is constructed.
 */
package app.ui;

public final class ErrorCodeException extends Exception{
    private int code;
	
	public ErrorCodeException(int code){
		this.code = code;
	}
}
