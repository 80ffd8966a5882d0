/*
 * Insets with every side zero that are never consumed. Replacing the insets returns this same
 * object unchanged, so subclasses supply real values.
 */
package app.ui;

public class InsetsWrapper {
	InsetsWrapper(){

	}

	public int getLeft() {
		return 0;
	}
	public int getTop(){
		return 0;
	}
	public int getRight(){
		return 0;
	}
	public int getBottom(){
		return 0;
	}
	public boolean isConsumed(){
		return false;
	}
	
	public InsetsWrapper replaceSystemWindowInsets(int left, int top, int right, int bottom){
		return this;
	}
}
