/*
 * Holds one static string, empty at start, readable by anyone and writable by subclasses or
 * package code.
 */
package app.ui;

public class StringHolder{	
	protected static String value = ""; 
	
	public static String getValue(){
		return value;		
	}	
}
