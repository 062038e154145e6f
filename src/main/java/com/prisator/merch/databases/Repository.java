/*
 * Keeps one process-wide repository that reaches orders through a greenDAO session on a local
 * SQLite database. init must run once, before any other call, because it sets up the session that
 * every data method uses. Inserts, lookups, counts and pruning all go through that one session.
 * delOldOrder reads the count first and then deletes only the rows beyond the number it is given.
 */
package com.prisator.merch.databases;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.jplay.databases.DaoMaster;
import com.jplay.databases.DaoSession;
import com.jplay.databases.OrderDao;

import java.util.List;

public class Repository implements DataSource {
    /**
     * The field is volatile so that the double-checked lock in getInstance never hands another
     * thread a half-built instance.
     */
    private static volatile Repository INSTANCE;
    private DaoSession mDaoSession;
    private Context mContext;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    private Repository() {
    }

    public static Repository getInstance() {
        if (INSTANCE == null) {
            synchronized (Repository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new Repository();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Until this runs, mDaoSession is null and every data method fails with a
     * NullPointerException. The application context is used so the session does not hold on to a
     * short-lived Activity.
     */
    public void init(Context context) {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), "com.prisator.merch_app.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        mDaoSession = daoMaster.newSession();
    }

    @Override
    public void addOrder(Order order) {
        mDaoSession.getOrderDao().insert(order);
    }

    @Override
    public void addOrderList(final List<Order> orders) {

        // All inserts run in one transaction, so if one insert fails none of the list is saved.
        mDaoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                for (Order order : orders) {
                    mDaoSession.insert(order);
                }
            }
        });
    }

    @Override
    public Order getOrder(String orderNo) {
        // greenDAO's unique() returns null when no order has this number and throws when more than
        // one does.
        return mDaoSession.getOrderDao().queryBuilder().where(OrderDao.Properties.OrderNo.eq(orderNo)).unique();
    }

    @Override
    public void delOldOrder(int days) {
        // The argument works as the number of rows to keep. For example, with 120 rows and days
        // 100, the query below deletes 20 rows. With 100 rows or fewer nothing is deleted.
        long count = getOrderCount();
        if (count <= days) {
            return;
        }

        // The query has no orderBy, so the rows removed are the first count - days rows in
        // whatever order the database returns them.
        List<Order> orders = mDaoSession.getOrderDao().queryBuilder().limit((int) (count - days)).list();
        if (orders != null) {
            mDaoSession.getOrderDao().deleteInTx(orders);
        }
    }

    @Override
    public long getOrderCount() {
        return mDaoSession.getOrderDao().count();
    }
}
