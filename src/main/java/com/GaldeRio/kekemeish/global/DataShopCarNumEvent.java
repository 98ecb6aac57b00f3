package com.GaldeRio.kekemeish.global;

/**
 * EventBus event: the number of goods in the shopping cart changed.
 */
public class DataShopCarNumEvent {

    private final String num;

    public DataShopCarNumEvent(String num) {
        this.num = num;
    }

    /** The new count, as text. */
    public String getNum() {
        return num;
    }
}
