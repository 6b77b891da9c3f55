/*
 * Opens sousuo.db at version 1 and creates one table, t_lishi, with an integer primary key and a
 * text name column.
 */
package com.gartania.toucw.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SouSuoDbhelper extends SQLiteOpenHelper {

	public SouSuoDbhelper(Context context) {
		super(context, "sousuo.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		//搜索历史表
		db.execSQL("create table t_lishi(_id integer primary key,name text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops and rebuilds the table, so every stored row is lost on any version
		// increase.
		if (newVersion > oldVersion) {
			db.execSQL("drop table if exists t_lishi");
			onCreate(db);
		}
	}
}
