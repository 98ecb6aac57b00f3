package com.GaldeRio.kekemeish.ui.projection;

/**
 * "去立即添加项目" of the mini-program project picker (ChoiceSmallAppitemActivity): the store has
 * no project to offer yet, so this is the add-project form. On success the form finishes (result
 * 155) and the picker, which reloads on every resume, lists the new project.
 */
public class AddSmallAppItemActivity extends AddProjectAcivity {
}
