package com.cyravio.data;

import app.catalog.StreamQueryDao;

import r2.w_2;

/**
 * Concrete subclasses supply the DAO returned by getDao.
 */
public abstract class AppDatabase extends w_2 {
    public abstract StreamQueryDao getDao();
}
