/*
 * Keeps the appTri table in an SQLCipher database file named appTri.sqlite, with fifteen TEXT
 * columns and no key, so duplicate rows are accepted.
 */
package app.ui;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

public final class AppTriDatabaseHelper extends DatabaseHelper
{

	 public AppTriDatabaseHelper(Context context)
	 {
		  super(context, "appTri.sqlite");
	 }
	
	 public final void onCreate(SQLiteDatabase db)
	 {
		 db.execSQL("CREATE TABLE IF NOT EXISTS appTri (href TEXT,id TEXT,parentid TEXT,group_name TEXT,gid TEXT,desc TEXT,name TEXT,tariff TEXT,validity TEXT,value TEXT,image TEXT,pm TEXT,promo TEXT,pkg_code TEXT,auto_renewal TEXT);");
	 }
	
	 /**
	  * Upgrading discards every stored row: the table is dropped and rebuilt with the same schema
	  * as onCreate, so both statements must be changed together.
	  */
	 public final void onUpgrade(SQLiteDatabase db)
	 {
		 db.execSQL("DROP TABLE IF EXISTS appTri");
		 db.execSQL("CREATE TABLE IF NOT EXISTS appTri (href TEXT,id TEXT,parentid TEXT,group_name TEXT,gid TEXT,desc TEXT,name TEXT,tariff TEXT,validity TEXT,value TEXT,image TEXT,pm TEXT,promo TEXT,pkg_code TEXT,auto_renewal TEXT);");
	 }
	 
}
