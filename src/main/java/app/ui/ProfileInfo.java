package app.ui;

public final class ProfileInfo {
	public String field1;
	public String field2;
	public String field3;
	public String field4;
	public String field5;
	public String field6;
	public int field7;
	
	public String field8;
	public String field9;
}
