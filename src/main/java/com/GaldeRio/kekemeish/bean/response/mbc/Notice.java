package com.GaldeRio.kekemeish.bean.response.mbc;

import java.io.Serializable;

/**
 * One notice line of the mall home page.
 */
public class Notice implements Serializable {
}
