/*
 * Wraps an evaluation detail in data, whose OrderEvaluateDetailsResponeDto holds two
 * CommentListDto.CommentDetailsDto values, one in staff and one in item. Unlike
 * OrderDetailResponse it does not extend BaseResponse, and its inner DTO must be created through
 * an enclosing instance.
 */
package com.GaldeRio.kekemeish.bean.response;

public class OrderEvaluateDetailsRespone {
    private OrderEvaluateDetailsResponeDto data;

    public OrderEvaluateDetailsResponeDto getData() {
        return data;
    }

    public void setData(OrderEvaluateDetailsResponeDto data) {
        this.data = data;
    }

    public class OrderEvaluateDetailsResponeDto
    {

        private CommentListDto.CommentDetailsDto staff;

        public CommentListDto.CommentDetailsDto getStaff() {
            return staff;
        }

        public void setStaff(CommentListDto.CommentDetailsDto staff) {
            this.staff = staff;
        }

        private CommentListDto.CommentDetailsDto item;

        public CommentListDto.CommentDetailsDto getItem() {
            return item;
        }

        public void setItem(CommentListDto.CommentDetailsDto item) {
            this.item = item;
        }
    }


}
