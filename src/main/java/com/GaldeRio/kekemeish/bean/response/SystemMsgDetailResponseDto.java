package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;

/**
 * Detail of a system message.
 */
public class SystemMsgDetailResponseDto implements Serializable {
}
