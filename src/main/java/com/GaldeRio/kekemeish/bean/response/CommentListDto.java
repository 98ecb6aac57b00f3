/*
 * Holds one page of comments in data, which can only be read. Each comment carries its ids, time,
 * text, item name, star rating and reply state, and links to a reply, a customer, a staff member,
 * a list of pictures and a list of labels typed by CurrentType. All inner types are non-static, so
 * each instance holds a reference to its enclosing CommentListDto.
 */
package com.GaldeRio.kekemeish.bean.response;

import com.GaldeRio.kekemeish.bean.CurrentType;

import java.io.Serializable;
import java.util.List;

/**
 * Page of customer comments; CommentDetailsDto is also the payload of the single-comment answers.
 */
public class CommentListDto implements Serializable {
    private List<CommentDetailsDto> data;

    public List<CommentDetailsDto> getData() {
        return data;
    }

    public class CommentDetailsDto implements Serializable {
        private String id;
        private String ctm_id;
        /**
         * order_id is an int while id and ctm_id are Strings, so an absent order id reads 0 rather
         * than null.
         */
        private int order_id;
        private Long add_time;
        private String content;
        private String item_name;
        /**
         * A float, so fractional ratings such as 4.5 are kept; an absent rating reads 0.
         */
        private float star;
        /** 0 = not answered yet, 1 = answered (reply holds the answer). */
        private int reply_status;
        /**
         * reply, custom and staff stay null when not received, so a chained call such as
         * getReply().getContent() throws NullPointerException on a null reply.
         */
        private ReplyDto reply;
        private CustomDto custom;
        private StaffDto staff;
        /**
         * The element type StaffInfoDto is the photo and photo_thumb pair declared below.
         */
        private List<StaffInfoDto> image;
        private List<CurrentType> label;

        public String getId() {
            return id;
        }

        public String getCtm_id() {
            return ctm_id;
        }

        public int getOrder_id() {
            return order_id;
        }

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

        public ReplyDto getReply() {
            return reply;
        }

        public CustomDto getCustom() {
            return custom;
        }

        public StaffDto getStaff() {
            return staff;
        }

        public List<StaffInfoDto> getImage() {
            return image;
        }

        public List<CurrentType> getLabel() {
            return label;
        }
    }

    /**
     * One picture of a comment.
     */
    public class StaffInfoDto implements Serializable {
        private String photo;
        private String photo_thumb;

        public String getPhoto() {
            return photo;
        }

        public String getPhoto_thumb() {
            return photo_thumb;
        }
    }

    /**
     * Carries only the answer text; the answer's time or author are not part of this type.
     */
    public class ReplyDto implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }
    }

    public class CustomDto implements Serializable {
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
     * Holds only the staff name and staff_rank2, both as Strings.
     */
    public class StaffDto implements Serializable {
        private String staff_name;
        private String staff_rank2;

        public String getStaff_name() {
            return staff_name;
        }

        public String getStaff_rank2() {
            return staff_rank2;
        }
    }
}
