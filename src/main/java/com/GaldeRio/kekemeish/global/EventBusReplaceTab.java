/*
 * Holds one String tag, set at construction and replaceable through settag.
 */
package com.GaldeRio.kekemeish.global;

public class EventBusReplaceTab {
   private String tag;
   public EventBusReplaceTab(String tag) {
      this.tag = tag;
   }

   public String gettag() {
      return tag;
   }

   public void settag(String tag) {
      this.tag = tag;
   }
}
