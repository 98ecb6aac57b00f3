/*
 * Wraps the start-page picture string under data; both data and pic may be null when the answer
 * omits them.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;

/**
 * Picture of the start page.
 */
public class StartPageResponse implements Serializable {
    private StartPage data;

    public StartPage getData() {
        return data;
    }

    public class StartPage implements Serializable {
        private String pic;

        public String getPic() {
            return pic;
        }
    }
}
