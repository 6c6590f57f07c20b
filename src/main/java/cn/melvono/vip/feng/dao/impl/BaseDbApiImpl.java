/*
 * Keeps the wall's offers in a SQLite table through SQLiteOpenHelper, mapping each DevAdsVo to a
 * row with toValues and back again in select. Every public method is synchronized on the helper,
 * so calls from several threads run one at a time against the same database.
 */
package cn.melvono.vip.feng.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.melvono.vip.feng.dao.BaseDbApi;
import cn.melvono.vip.feng.vo.DevAdsVo;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite table "ads", one row per offer, keyed by appid. Its column names are the ones the wall's
 * where clauses use (intall_state, score_state, score_type).
 */
public class BaseDbApiImpl extends SQLiteOpenHelper implements BaseDbApi {
	private static final String TABLE = "ads";

	public BaseDbApiImpl(Context context) {
		// Database file ge_ads.db at schema version 1; onCreate builds the table the first time it
		// is opened.
		super(context, "ge_ads.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE ads (appid TEXT PRIMARY KEY, packagename TEXT, title TEXT,"
				+ " intall_state INTEGER, score_state INTEGER, score_type INTEGER,"
				+ " score_id INTEGER, signid TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private static ContentValues toValues(DevAdsVo ad) {
		ContentValues values = new ContentValues();
		// The numeric soft ID is stored as text in the appid key, so select has to parse it back.
		values.put("appid", String.valueOf(ad.getSoftID()));
		values.put("packagename", ad.getSoftPack());
		values.put("title", ad.getSoftName());
		values.put("intall_state", ad.getInstalled());
		values.put("score_state", ad.getSoftScoreState());
		values.put("score_type", ad.getScoreType());
		values.put("score_id", ad.getSoftGetScoreId());
		values.put("signid", ad.getSignid());
		return values;
	}

	public synchronized boolean delete(String id) {
		// True only if at least one row with that appid was removed.
		return getWritableDatabase().delete(TABLE, "appid=?", new String[] { id }) > 0;
	}

	public synchronized boolean insert(DevAdsVo... ads) {
		boolean ok = true;
		// A duplicate appid replaces the old row. A failed insert makes the result false, but the
		// remaining ads are still written. With no ads at all the result is true.
		for (DevAdsVo ad : ads) {
			ok &= getWritableDatabase().insertWithOnConflict(TABLE, null, toValues(ad),
					SQLiteDatabase.CONFLICT_REPLACE) != -1;
		}
		return ok;
	}

	public synchronized List select(String where, String[] args) {
		List<DevAdsVo> ads = new ArrayList<DevAdsVo>();
		// A null where clause returns every row.
		Cursor cursor = getReadableDatabase().query(TABLE, null, where, args, null, null, null);
		try {
			while (cursor.moveToNext()) {
				DevAdsVo ad = new DevAdsVo();
				// An appid that is not a whole number makes parseInt throw; the finally block
				// still closes the cursor.
				ad.setSoftID(Integer.parseInt(cursor.getString(cursor.getColumnIndex("appid"))));
				ad.setSoftPack(cursor.getString(cursor.getColumnIndex("packagename")));
				ad.setSoftName(cursor.getString(cursor.getColumnIndex("title")));
				ad.setInstalled(cursor.getInt(cursor.getColumnIndex("intall_state")));
				ad.setSoftScoreState(cursor.getInt(cursor.getColumnIndex("score_state")));
				ad.setScoreType(cursor.getInt(cursor.getColumnIndex("score_type")));
				ad.setSoftGetScoreId(cursor.getInt(cursor.getColumnIndex("score_id")));
				ad.setSignid(cursor.getString(cursor.getColumnIndex("signid")));
				ads.add(ad);
			}
		} finally {
			cursor.close();
		}
		return ads;
	}

	/**
	 * An offer not stored yet is added.
	 */
	public synchronized boolean update(DevAdsVo ad) {
		// The update counts the rows it matched; when there are none, insert adds the offer, so
		// the result is true if either call wrote it.
		int rows = getWritableDatabase().update(TABLE, toValues(ad), "appid=?",
				new String[] { String.valueOf(ad.getSoftID()) });
		return rows > 0 || insert(ad);
	}
}
