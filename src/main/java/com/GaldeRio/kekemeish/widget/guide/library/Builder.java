package com.GaldeRio.kekemeish.widget.guide.library;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the pages of a guide. A guide is known by its label and is shown only once per
 * label, unless alwaysShow is set.
 */
public class Builder {

    private final Activity activity;
    private String label;
    private boolean alwaysShow;
    private final List<GuidePage> guidePages = new ArrayList<>();

    Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        guidePages.add(page);
        return this;
    }

    /**
     * Shows the guide (unless it was shown before under the same label).
     *
     * @return the controller of the shown guide
     */
    public Controller show() {
        Controller controller = new Controller(this);
        controller.show();
        return controller;
    }

    Activity getActivity() {
        return activity;
    }

    String getLabel() {
        return label;
    }

    boolean isAlwaysShow() {
        return alwaysShow;
    }

    List<GuidePage> getGuidePages() {
        return guidePages;
    }
}
