/*
 * Holds a tool introduction reply as public fields: an int id, content text, a type string and an
 * add_time string.
 */
package com.GaldeRio.kekemeish.bean.response;

public class ToolsIntroduceResponse {
    /**
     * id : 1
     * content : 拉回工具的详情介绍
     * type : 1
     */

    public ToolsIntroduceResponseDto data;

    public class ToolsIntroduceResponseDto{
        public int id;
        public String content;
        public String type;
        public String add_time;
    }
}
