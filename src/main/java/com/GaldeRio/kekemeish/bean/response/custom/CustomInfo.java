package com.GaldeRio.kekemeish.bean.response.custom;

import java.io.Serializable;

/**
 * One new customer of the store.
 */
public class CustomInfo implements Serializable {
}
