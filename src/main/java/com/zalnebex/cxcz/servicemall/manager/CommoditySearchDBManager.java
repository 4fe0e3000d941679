/*
 * Persists product search history in the SQLite table "commodity_search_history" through DBHelper,
 * behind a lazily created shared instance. Every public operation takes lockObject, opens a
 * writable database, does its work and closes the database before returning, so calls from
 * different threads run one at a time. Rows carry an "_id" column plus "oid", "title" and "type";
 * reads and clears filter on "oid" and "type", single deletes on "_id". Inserts, deletes and
 * clears call the one registered listener after closing the database, while reads never notify.
 */
package com.zalnebex.cxcz.servicemall.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalnebex.cxcz.servicemall.bean.CommoditySearchHistoryBean;
import com.zalnebex.cxcz.utils.DBHelper;

import java.util.ArrayList;

public class CommoditySearchDBManager {
    private Context mContext;
    private DBHelper dbHelper;
    private OnDataChangedListener listener;
    private Object lockObject = new Object();

    /**
     * Shared instance, built on the first getInstance call and dropped by destoryInstance.
     */
    private static CommoditySearchDBManager dbManager;

    private CommoditySearchDBManager(Context context) {
        mContext = context;
        dbHelper = new DBHelper(mContext);
    }

    /**
     * Keeps the Context from the call that created the instance; contexts passed later are ignored
     * until destoryInstance clears the reference.
     */
    public static CommoditySearchDBManager getInstance(Context context) {
        if (dbManager == null) {
            dbManager = new CommoditySearchDBManager(context);
        }
        return dbManager;
    }

    /**
     * Only clears the static reference, so the next getInstance builds a fresh manager with a new
     * helper and no listener.
     */
    public static void destoryInstance() {
        if (dbManager != null) {
            dbManager = null;
        }
    }

    /**
     * Holds a single listener: a new call replaces the previous one, and null stops notifications.
     */
    public void setOnDataChangedListener(OnDataChangedListener l) {
        this.listener = l;
    }

    /**
     * A null bean writes nothing and does not notify; an insert that throws is printed and
     * swallowed, yet the listener is still called.
     */
    public void insertHistory(CommoditySearchHistoryBean bean) {
        synchronized (lockObject) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if (db != null && bean != null) {
                try {
                    ContentValues cv = new ContentValues();
                    cv.put("oid", bean.commodity_id);
                    cv.put("title", bean.title);
                    cv.put("type", bean.type);
                    db.insert("commodity_search_history", null, cv);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the connection even when building the values or
                    // inserting throws.
                    db.close();
                }

                if (listener != null) {
                    listener.onDataChanged();
                }

            } else if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Returns the rows matching both filters in query order, copying "_id" into bean.id so it can
     * later be passed to deletHistoryBean; e.g. shop_id "7" and type 2 select rows where oid is
     * '7' and type is 2, and no match gives an empty list.
     */
    public ArrayList<CommoditySearchHistoryBean> getHistoryBeanList(String shop_id, int type) {
        synchronized (lockObject) {
            ArrayList<CommoditySearchHistoryBean> list = new ArrayList<>();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // shop_id is bound through the selection argument, while type is an int written
            // straight into the where text.
            Cursor cursor = db.query("commodity_search_history", null, " oid = ? and type = " + type,
                    new String[]{String.valueOf(shop_id)}, null, null, null);

            if (db != null && cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        CommoditySearchHistoryBean bean = new CommoditySearchHistoryBean();
                        bean.title = cursor.getString(cursor.getColumnIndex("title"));
                        bean.commodity_id = cursor.getString(cursor.getColumnIndex("oid"));
                        bean.type = cursor.getInt(cursor.getColumnIndex("type"));
                        bean.id = cursor.getInt(cursor.getColumnIndex("_id"));
                        list.add(bean);
                    }
                } catch (Exception e) {
                    // If reading fails partway, the rows read before the exception stay in the
                    // returned list.
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    db.close();
                }
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
            return list;
        }
    }


    /**
     * Looks the row up by _id and deletes only if it exists; the listener is called whether or not
     * a row was removed.
     */
    public void deletHistoryBean(int id) {
        synchronized (lockObject) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cursor = null;
            if (db != null) {
                try {
                    cursor = db.query("commodity_search_history", null, " _id = " + id,
                            null, null, null, null);

                    if (cursor != null && cursor.getCount() > 0) {
                        db.delete("commodity_search_history", " _id = " + id, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else {
                if (cursor != null) {
                    cursor.close();
                }
            }

            db.close();

            if (listener != null) {
                listener.onDataChanged();
            }
        }

    }


    /**
     * Deletes each matching row by its own _id while walking the cursor that selected them, then
     * notifies even if nothing matched.
     */
    public void clear(String shop_id, int type) {
        synchronized (lockObject) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cursor = db.query("commodity_search_history", null, " oid = ? and type = " + type,
                    new String[]{String.valueOf(shop_id)}, null, null, null);

            if (db != null && cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        db.delete("commodity_search_history", " _id = " +
                                cursor.getInt(cursor.getColumnIndex("_id")), null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else {
                if (cursor != null) {
                    cursor.close();
                }
            }

            db.close();

            if (listener != null) {
                listener.onDataChanged();
            }
        }

    }

    /**
     * Called inside the manager's lock on the caller's thread; Java locks are reentrant, so the
     * callback may call this manager again on that thread.
     */
    public interface OnDataChangedListener {

        void onDataChanged();
    }
}
