package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;

/**
 * 评论大数
 */
public class CommentCntResponseDto implements Serializable {

    /**
     * data
     */
    private CommentListDto.CommentDetailsDto data;

    /**
     * getter method
     *
     * @return the data
     */
    public CommentListDto.CommentDetailsDto getData() {
        // data reuses CommentListDto.CommentDetailsDto instead of a type of its own.
        return data;
    }

    /**
     * setter method
     *
     * @param data
     */
    public void setData(CommentListDto.CommentDetailsDto data) {
        this.data = data;
    }
}
