package com.GaldeRio.kekemeish.bean.response;

import java.io.File;
import java.io.Serializable;

/**
 * Banner pictures; HomeBannerDto is also built by hand for the picture carousels.
 */
public class HomeBannerResponse implements Serializable {

    public class HomeBannerDto implements Serializable {
        private String id;
        private String pic;
        /** Local picture not uploaded yet; shown instead of pic. */
        private File file;

        public void setId(String id) {
            this.id = id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public File getFile() {
            return file;
        }

        public void setFile(File file) {
            this.file = file;
        }
    }
}
