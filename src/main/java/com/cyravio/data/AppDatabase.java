package com.cyravio.data;

import app.catalog.StreamQueryDao;

import androidx.room.RoomDatabase;

/**
 * Concrete subclasses supply the DAO returned by getDao.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract StreamQueryDao getDao();

    /** The DAO under the name that the channel loaders call. */
    public StreamQueryDao streamQueryDao() {
        return getDao();
    }
}
