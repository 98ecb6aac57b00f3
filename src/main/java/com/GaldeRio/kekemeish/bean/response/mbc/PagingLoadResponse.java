package com.GaldeRio.kekemeish.bean.response.mbc;

import java.io.Serializable;

/**
 * Base of the paged mall answers; subclasses add the page's data list.
 */
public class PagingLoadResponse implements Serializable {
}
