package com.GaldeRio.kekemeish.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Specialties a staff member can pick; Staffhobby is also built by hand for own tags.
 */
public class StaffHobbyResponse implements Serializable {
    private List<Staffhobby> data;

    public List<Staffhobby> getData() {
        return data;
    }

    public class Staffhobby implements Serializable {
        private String name;
        /** Local selection flag, not sent by the backend. */
        private boolean is_check;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean is_check() {
            return is_check;
        }

        public void setIs_check(boolean is_check) {
            this.is_check = is_check;
        }
    }
}
