/*
 * Holds one staff profile under data: identity fields, income, customer and service figures, and
 * commentList, where each StaffCommentdto nests a Reply, the commenting Custom and a list of
 * ReplyuerInfo pictures. Every class is read through getters only, and PictureList declares no
 * members.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Profile of one staff member with counts and the latest comments.
 */
public class StaffDetailsDto implements Serializable {
    private StaffDetailBodyDto data;

    public StaffDetailBodyDto getData() {
        return data;
    }

    public class StaffDetailBodyDto implements Serializable {
        private String id;
        private String staff_name;
        private String staff_photo;
        private String staff_rank;
        /** Index into the work-year names, -1 when not given. */
        private int staff_year;
        private String telephone;
        /**
         * Boxed, so null when missing; unboxing it as a long would throw NullPointerException.
         */
        private Long add_time;
        /**
         * Income comes as a string, so it needs parsing before any sum.
         */
        private String allIncome;
        /**
         * Counts mix types: customCount and the two New figures are ints that default to 0, while
         * serviceCount and serviceCustom are strings and null when missing.
         */
        private int customCount;
        private String serviceCount;
        private int serviceCountNew;
        private int serviceTimesNew;
        private String serviceCustom;
        private int commentCount;
        /**
         * A float, unlike the int commentCount, so it can hold a fraction.
         */
        private float goodComment;
        private List<StaffCommentdto> commentList;

        public String getId() {
            return id;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public String getStaff_photo() {
            return staff_photo;
        }

        public String getStaff_rank() {
            return staff_rank;
        }

        public int getStaff_year() {
            return staff_year;
        }

        public String getTelephone() {
            return telephone;
        }

        public Long getAdd_time() {
            return add_time;
        }

        public String getAllIncome() {
            return allIncome;
        }

        public int getCustomCount() {
            return customCount;
        }

        public String getServiceCount() {
            return serviceCount;
        }

        public int getServiceCountNew() {
            return serviceCountNew;
        }

        public int getServiceTimesNew() {
            return serviceTimesNew;
        }

        public String getServiceCustom() {
            return serviceCustom;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public float getGoodComment() {
            return goodComment;
        }

        public List<StaffCommentdto> getCommentList() {
            return commentList;
        }
    }

    public class StaffCommentdto implements Serializable {
        private Long add_time;
        private String content;
        private String item_name;
        /**
         * Fractional star value; a missing one reads as 0.0.
         */
        private float star;
        /**
         * Kept apart from reply: nothing here ties this flag to whether reply is null, so check
         * reply itself before reading its content.
         */
        private int reply_status;
        private Reply reply;
        /**
         * Null when missing, so reading custom_name needs a check first.
         */
        private Custom custom;
        /**
         * List of ReplyuerInfo pictures; null when the key is missing.
         */
        private List<ReplyuerInfo> image;

        public Long getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }

        public String getItem_name() {
            return item_name;
        }

        public float getStar() {
            return star;
        }

        public int getReply_status() {
            return reply_status;
        }

        public Reply getReply() {
            return reply;
        }

        public Custom getCustom() {
            return custom;
        }

        public List<ReplyuerInfo> getImage() {
            return image;
        }
    }

    public class Reply implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }
    }

    /**
     * Who wrote a comment: name and photo only.
     */
    public class Custom implements Serializable {
        private String custom_name;
        private String custom_photo;

        public String getCustom_name() {
            return custom_name;
        }

        public String getCustom_photo() {
            return custom_photo;
        }
    }

    /**
     * One picture of a comment.
     */
    public class ReplyuerInfo implements Serializable {
        private String photo;

        public String getPhoto() {
            return photo;
        }
    }

    /**
     * Declares no fields, so an instance carries no data.
     */
    public class PictureList implements Serializable {
    }
}
