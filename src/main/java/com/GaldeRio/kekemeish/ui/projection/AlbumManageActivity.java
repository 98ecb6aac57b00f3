/*
 * Album management screen built on the shared list layout. On start it asks the presenter for the
 * album list, and upDateUi receives the response and logs the size of its data.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.bean.response.AlbumListResponseDto;
import com.GaldeRio.kekemeish.decoupled.AlbumManageControl;
import com.GaldeRio.kekemeish.presenter.AlbumManagePresenterCompl;
import com.GaldeRio.kekemeish.utils.PrintLog;

public class AlbumManageActivity extends BaseActivity<AlbumManagePresenterCompl> implements AlbumManageControl.IAlbumManageView {

    private RecyclerView mRecycleView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_view_list;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new AlbumManagePresenterCompl(this));
        setTitleBar(txtTitle, R.string.txt_title_albummanage, null);
        mRecycleView = findViewById(R.id.mRecycleView);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        mPresenter.getAlbumList();
    }

    @Override
    public void upDateUi(AlbumListResponseDto albumListResponseDto) {
        // getData() is used directly, so the response and its data list must both be non-null
        // here.
        PrintLog.e("<---------------------->"+albumListResponseDto.getData().size());
    }
}
