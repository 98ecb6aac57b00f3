/*
 * Serializable wrapper for a version check. Its data carries a version String, content text, a
 * boxed Integer newVersion, a file String and an int force_update.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;

public class CheckVersionResponse implements Serializable {

    /**
     * data
     */
    private UpdateVersionBodyDto data;

    /**
     * getter method
     *
     * @return the data
     */
    public UpdateVersionBodyDto getData() {
        return data;
    }

    /**
     * setter method
     *
     * @param data
     */
    public void setData(UpdateVersionBodyDto data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance is tied to an outer CheckVersionResponse.
     */
    public class UpdateVersionBodyDto implements Serializable {

        private String version;

        private String content;

        /**
         * newVersion is a boxed Integer and may be null. Unboxing it for a comparison throws
         * NullPointerException when it is null.
         */
        private Integer newVersion;

        private String file;

        /**
         * force_update is a primitive int, so a value never set reads 0.
         */
        private int force_update;

		public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public Integer getNewVersion() {
			return newVersion;
		}

		public void setNewVersion(Integer newVersion) {
			this.newVersion = newVersion;
		}

		public String getFile() {
			return file;
		}

		public void setFile(String file) {
			this.file = file;
		}

		public int getForce_update() {
			return force_update;
		}

		public void setForce_update(int force_update) {
			this.force_update = force_update;
		}
    }

}
