/*
 * Plain holder of video metadata in public mutable fields, with no accessors and no validation.
 */
package com.GaldeRio.kekemeish.chat.domain;

public class VideoEntity {
  public   int ID;
  public   String title;
  public   int duration;
  public   int size;
  public   String filePath;
}
