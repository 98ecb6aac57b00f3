/*
 * Static helpers for saved search words, scoped by the "store_id" integer setting. getQueryBuilder
 * filters rows whose CtmId equals that id as a string, with -1 as the default. queryCurrentList
 * and deleteCurrentUser build on it, while queryAll and deleteAll ignore the store. insertWord
 * skips words whose content already appears in the current store's list.
 */
package com.GaldeRio.kekemeish.greendao;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.daobean.SearchWord;

import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

public class SearchDao {

    public static void insertWord(SearchWord searchWord) {
        // Duplicates are checked only within the current store's rows.
        List<SearchWord> words = queryCurrentList();
        if (words.size() > 0) {
            for (int i = 0; i < words.size(); i++) {
                // Example: the list holds "a" and "b". Inserting "a" matches at i=0 and breaks, so
                // nothing is inserted. Inserting "c" reaches i=1, the last index, with no match
                // and is inserted.
                if (words.get(i).getSearchcontent().equals(searchWord.getSearchcontent())) {
                    break;
                }
                if (i == words.size() - 1) {
                    BaseApp.getDaoInstance().insertOrReplace(searchWord);
                }
            }
        } else {
            BaseApp.getDaoInstance().insertOrReplace(searchWord);
        }
    }

    public static void deleteAll() {
        BaseApp.getDaoInstance().deleteAll(SearchWord.class);
    }

    public static List<SearchWord> queryAll() {
        List<SearchWord> searchWords = BaseApp.getDaoInstance().getSearchWordDao().loadAll();
        // Returns rows from every store, in the reverse of loadAll's order.
        Collections.reverse(searchWords);
        return searchWords;
    }

    public static QueryBuilder<SearchWord> getQueryBuilder() {

        QueryBuilder<SearchWord> builder = BaseApp.getDaoInstance().getSearchWordDao().queryBuilder();
        // When no store_id is saved, the filter value is "-1".
        builder.where(SearchWordDao.Properties.CtmId.eq(String.valueOf(BaseApp.getInt("store_id", -1)))).orderAsc(SearchWordDao.Properties.CtmId);
        return builder;
    }

    public static List<SearchWord> queryCurrentList() {
        List<SearchWord> list = getQueryBuilder().list();
        Collections.reverse(list);
        return list;
    }

    public static void deleteCurrentUser() {
        DeleteQuery<SearchWord> deleteQuery = getQueryBuilder().buildDelete();
        // Deletes in the database but leaves any cached SearchWord objects attached to the
        // session.
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }
}
