package com.GaldeRio.kekemeish.interfaces;

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;

public interface SwipeMenuCreator {

    /**
     * 创建menu. <像微信侧滑菜单>
     *
     * @param leftMenu  左侧菜单。
     * @param rightMenu 右侧菜单。
     */
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);

}
