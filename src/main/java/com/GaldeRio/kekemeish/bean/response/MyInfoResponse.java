/*
 * Carries a profile reply. It is a BaseResponse subclass whose data holds staff identity fields,
 * phone, native place, sttaf_intro, a list of hobby strings, a list of Photo entries and two int
 * status values. Photo pairs each id and photo string with an isDelete flag. The code is only
 * getters, setters and one toString.
 */
package com.GaldeRio.kekemeish.bean.response;

import com.GaldeRio.kekemeish.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class MyInfoResponse extends BaseResponse implements Serializable {

    private MyInfoResponseData data;

    public MyInfoResponseData getData() {
        return data;
    }

    public void setData(MyInfoResponseData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so it can only be created through a MyInfoResponse instance, as in
     * info.new MyInfoResponseData().
     */
    public class MyInfoResponseData {
        /**
         * Kept as a String here, whereas the login body stores its id as an Integer.
         */
        private String id;
        private String staff_name;
        private String telephone;
        /**
         * staff_sex, staff_year, name_status and sex_status are primitive ints and read 0 when
         * never set, so 0 cannot be told apart from a missing value.
         */
        private int staff_sex;
        private String staff_rank;
        private int staff_year;
        private String staff_photo;

        private String staff_nativeplace;
        private String sttaf_intro;
        /**
         * Both lists are null until set. Their getters return the stored list itself, so adding or
         * removing items through the returned list changes this object.
         */
        private List<String> staff_hobby;
        private List<Photo> photo;
        private int name_status;
        private int sex_status;

        public String getStaff_nativeplace() {
            return staff_nativeplace;
        }

        public void setStaff_nativeplace(String staff_nativeplace) {
            this.staff_nativeplace = staff_nativeplace;
        }

        public String getSttaf_intro() {
            return sttaf_intro;
        }

        public void setSttaf_intro(String sttaf_intro) {
            this.sttaf_intro = sttaf_intro;
        }

        public List<String> getStaff_hobby() {
            return staff_hobby;
        }

        public void setStaff_hobby(List<String> staff_hobby) {
            this.staff_hobby = staff_hobby;
        }

        public List<Photo> getPhoto() {
            return photo;
        }

        public void setPhoto(List<Photo> photo) {
            this.photo = photo;
        }

        public int getName_status() {
            return name_status;
        }

        public void setName_status(int name_status) {
            this.name_status = name_status;
        }

        public int getSex_status() {
            return sex_status;
        }

        public void setSex_status(int sex_status) {
            this.sex_status = sex_status;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public int getStaff_sex() {
            return staff_sex;
        }

        public void setStaff_sex(int staff_sex) {
            this.staff_sex = staff_sex;
        }

        public String getStaff_rank() {
            return staff_rank;
        }

        public void setStaff_rank(String staff_rank) {
            this.staff_rank = staff_rank;
        }

        public int getStaff_year() {
            return staff_year;
        }

        public void setStaff_year(int staff_year) {
            this.staff_year = staff_year;
        }

        public String getStaff_photo() {
            return staff_photo;
        }

        public void setStaff_photo(String staff_photo) {
            this.staff_photo = staff_photo;
        }
    }

    /**
     * An inner class of MyInfoResponse rather than of MyInfoResponseData, so a standalone Photo
     * needs info.new Photo() and holds a hidden reference to that response.
     */
    public class Photo implements Serializable{
        private String id;
        private String photo;
        /**
         * Starts false. Its accessors are isDelete() and setDelete, so under JavaBeans naming the
         * property is called delete, not isDelete.
         */
        private boolean isDelete;

        public boolean isDelete() {
            return isDelete;
        }

        public void setDelete(boolean delete) {
            isDelete = delete;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        /**
         * Lists all three fields. For example, id "7", photo "a.jpg" and isDelete false give
         * Photo{id='7', photo='a.jpg', isDelete=false}.
         */
        @Override
        public String toString() {
            return "Photo{" +
                    "id='" + id + '\'' +
                    ", photo='" + photo + '\'' +
                    ", isDelete=" + isDelete +
                    '}';
        }
    }
}
