/*
 * Stored search-history entry with an id, a ctmId, the search text and an int type. Equality and
 * hashing look only at the search text.
 */
package com.GaldeRio.kekemeish.bean.daobean;

import java.util.Objects;

// 商家端搜索记录
public class SearchWord {
    private Long id;
    private String ctmId;
    private String searchcontent;
    private int type;

    /**
     * id is a boxed Long, so it can hold null, for example before the entry is stored.
     */
    public SearchWord(Long id, String ctmId, String searchcontent, int type) {
        this.id = id;
        this.ctmId = ctmId;
        this.searchcontent = searchcontent;
        this.type = type;
    }

    public SearchWord() {
    }

    /**
     * Two entries with the same searchcontent are equal even when id, ctmId or type differ, so a
     * HashSet keeps one of two entries that both hold "abc" under different types.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance is never equal to a plain SearchWord.
        if (o == null || getClass() != o.getClass()) return false;
        SearchWord bean = (SearchWord) o;
        return Objects.equals(searchcontent, bean.searchcontent);
    }

    @Override
    public int hashCode() {
        // Hashes only searchcontent to match equals. A null searchcontent gives 0 through
        // Objects.hashCode.
        return Objects.hashCode(searchcontent);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCtmId() {
        return ctmId;
    }

    public void setCtmId(String ctmId) {
        this.ctmId = ctmId;
    }

    public String getSearchcontent() {
        return searchcontent;
    }

    public void setSearchcontent(String searchcontent) {
        this.searchcontent = searchcontent;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
