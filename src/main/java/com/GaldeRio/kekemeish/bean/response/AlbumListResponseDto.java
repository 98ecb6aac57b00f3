/*
 * Holds the album as a list in data, which can only be read.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Photos of the store album.
 */
public class AlbumListResponseDto implements Serializable {
    private List<AlbumResponse> data;

    public List<AlbumResponse> getData() {
        return data;
    }

    /**
     * Declares no fields or accessors, so only the size of the list can be used.
     */
    public class AlbumResponse implements Serializable {
    }
}
