/*
 * Creates and versions a SQLite file holding one table, t_gwc, whose goods and cart columns are
 * all text under an integer primary key; the framework calls onCreate on first open and onUpgrade
 * when the version given to super rises.
 */
package com.gartania.toucw.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GouWuCheDbHelper extends SQLiteOpenHelper {

	public GouWuCheDbHelper(Context context) {
		super(context, "gouwuche.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		//建表的sql语句
		String sql = "create table t_gwc(_id integer primary key," +
				"goods_img text,goods_name text,goods_price text," +
				"goods_id text,limit_number text,cart_number text," +
				"zp_goods_ids text,goods_number text," +
				"zp_goods_names text)";
		db.execSQL(sql);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops t_gwc and recreates it empty, so stored rows do not survive a version
		// bump.
		if (newVersion>oldVersion) {
			//删表操作，此方法用于数据库的更新
			String sql = "drop table if exists t_gwc";
			db.execSQL(sql);
			onCreate(db);
		}
		
	}

}
