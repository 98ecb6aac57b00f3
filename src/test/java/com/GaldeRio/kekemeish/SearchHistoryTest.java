/*
 * Checks the greenDAO search history while BaseApp's "store_id" is switched, showing that queries
 * and clears touch only the current store's words. For example, store 1's second 面膜 adds no row
 * and does not move ahead, so the list reads 精华 then 面膜, and clearing store 1 leaves store 2's
 * word in place.
 */
package com.GaldeRio.kekemeish;

import static org.junit.Assert.assertEquals;

import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.daobean.SearchWord;
import com.GaldeRio.kekemeish.greendao.SearchDao;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** The mall's search history, kept per store in SQLite through greenDAO. */
@RunWith(AppTestRunner.class)
public class SearchHistoryTest {

    /**
     * The store id is written to BaseApp before the insert and also stored in the word as ctmId,
     * in string form.
     */
    private static void search(int storeId, String text) {
        BaseApp.putInt("store_id", storeId);
        SearchWord word = new SearchWord();
        word.setSearchcontent(text);
        word.setCtmId(String.valueOf(storeId));
        SearchDao.insertWord(word);
    }

    @Test
    public void wordsAreStoredOncePerStoreNewestFirstAndClearedPerStore() {
        search(1, "面膜");
        search(1, "精华");
        search(1, "面膜");
        search(2, "洗发水");

        BaseApp.putInt("store_id", 1);
        List<SearchWord> words = SearchDao.queryCurrentList();
        assertEquals(2, words.size());
        assertEquals("精华", words.get(0).getSearchcontent());
        assertEquals("面膜", words.get(1).getSearchcontent());

        SearchDao.deleteCurrentUser();
        assertEquals(0, SearchDao.queryCurrentList().size());
        BaseApp.putInt("store_id", 2);
        assertEquals("洗发水", SearchDao.queryCurrentList().get(0).getSearchcontent());
    }
}
