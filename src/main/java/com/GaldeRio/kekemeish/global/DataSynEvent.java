/*
 * Wraps a String-to-String map in an object; the map reference is stored and returned as given, so
 * changes made through either holder show in both.
 */
package com.GaldeRio.kekemeish.global;

import java.util.Map;

/**
 * 功能: 用于数据同步机制  Message
 */

public class DataSynEvent {
    private Map<String,String> msgMap;

    public DataSynEvent(Map<String,String> msgMap){
        this.msgMap = msgMap;
    }
    public Map<String,String> getMsgMap(){
        return msgMap;
    }

    @Override
    public String toString() {
        return "DataSynEvent{" +
                "msgMap=" + msgMap +
                '}';
    }
}
