/*
 * Holds three lists of entries, each with an id, a name and a selection flag, wrapped in a single
 * data object. All three lists share one element type and are stored independently. Accessors only
 * store and return fields.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

public class GralleryResponse implements Serializable {

    private GralleryResponseDto data;

    public GralleryResponseDto getData() {
        return data;
    }

    public void setData(GralleryResponseDto data) {
        this.data = data;
    }

    public class GralleryResponseDto implements Serializable{
       /**
        * oneList, twoList and imgList are all List<OneGralleryResponseDto>. Each setter keeps the
        * caller's list without copying, so later edits show through the getters.
        */
       private List<OneGralleryResponseDto> oneList;

        public List<OneGralleryResponseDto> getOneList() {
            return oneList;
        }

        public void setOneList(List<OneGralleryResponseDto> oneList) {
            this.oneList = oneList;
        }

        public List<OneGralleryResponseDto> getTwoList() {
            return twoList;
        }

        public void setTwoList(List<OneGralleryResponseDto> twoList) {
            this.twoList = twoList;
        }

        public List<OneGralleryResponseDto> getImgList() {
            return imgList;
        }

        public void setImgList(List<OneGralleryResponseDto> imgList) {
            this.imgList = imgList;
        }

        private List<OneGralleryResponseDto> twoList;
        private List<OneGralleryResponseDto> imgList;
    }

    public class OneGralleryResponseDto implements Serializable{

        /**
         * isCheck is a primitive boolean that is false until set. Its accessors are isCheck and
         * setCheck, so bean-style tools name the property check while the field is named isCheck.
         */
        private int id;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        private boolean isCheck;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
