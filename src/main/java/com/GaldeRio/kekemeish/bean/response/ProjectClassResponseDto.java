/*
 * Wraps a list of item categories as data. Each ProjectClassResponse entry holds an id and a name,
 * both strings with getters only, and the list is null until filled.
 */
package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Categories of service items.
 */
public class ProjectClassResponseDto implements Serializable {
    private List<ProjectClassResponse> data;

    public List<ProjectClassResponse> getData() {
        return data;
    }

    public class ProjectClassResponse implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
