/*
 * Holds one DAO for SearchWord entities. Each session clones that DAO's shared config and gives it
 * its own identity scope. Registering the DAO lets the session's generic insert and delete calls,
 * given a SearchWord or its class, reach SearchWordDao.
 */
package com.GaldeRio.kekemeish.greendao;

import com.GaldeRio.kekemeish.bean.daobean.SearchWord;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig searchWordDaoConfig;

    private final SearchWordDao searchWordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up below private to this session instead of shared
        // through the map.
        searchWordDaoConfig = daoConfigMap.get(SearchWordDao.class).clone();
        searchWordDaoConfig.initIdentityScope(type);

        searchWordDao = new SearchWordDao(searchWordDaoConfig, this);

        // Without this registration, the session's entity-based methods could not resolve
        // SearchWord.
        registerDao(SearchWord.class, searchWordDao);
    }
    
    public void clear() {
        // Empties only the cached entity identities. Rows in the database are untouched.
        searchWordDaoConfig.clearIdentityScope();
    }

    public SearchWordDao getSearchWordDao() {
        return searchWordDao;
    }

}
