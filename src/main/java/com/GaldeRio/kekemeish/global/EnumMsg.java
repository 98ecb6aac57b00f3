/*
 * Defines the integer message-type constants and MsgType, a source-only @IntDef annotation that
 * lets lint restrict annotated int values to ORDER_TYPE or MOENY_TYPE.
 */
package com.GaldeRio.kekemeish.global;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class EnumMsg {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ORDER_TYPE,
            MOENY_TYPE})
    public @interface MsgType {}

    /**
     * 通知类型消息
     */
    public final static int ORDER_TYPE = 1;
    public final static int MOENY_TYPE = 2;


}
