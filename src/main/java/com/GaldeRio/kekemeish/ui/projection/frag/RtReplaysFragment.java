/*
 * Lists the replay recordings of a webcast and opens one in VodPlayerActivity when tapped.
 * initData picks the webcast id from the "voddata" argument according to the host activity and
 * asks the presenter for the detail. The updateUI callback appends the detail's back list to the
 * adapter's list. A tap copies the chosen replay's ids into rtVideoDto, starts a new player with
 * it, and pauses the current player when the host is already one.
 */
package com.GaldeRio.kekemeish.ui.projection.frag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseFragment;
import com.GaldeRio.kekemeish.base.BaseRecylerAdapter;
import com.GaldeRio.kekemeish.bean.response.ChatMsgResponse;
import com.GaldeRio.kekemeish.bean.response.RtVideoDetailResponse;
import com.GaldeRio.kekemeish.bean.response.RtVideoListResponse;
import com.GaldeRio.kekemeish.decoupled.RtVideoContacts;
import com.GaldeRio.kekemeish.presenter.RtVideoPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.RePlaysAdapter;
import com.GaldeRio.kekemeish.ui.projection.RtVideoActivity;
import com.GaldeRio.kekemeish.ui.projection.VodPlayerActivity;

import java.util.ArrayList;

public class RtReplaysFragment extends BaseFragment<RtVideoPresenterCompl> implements RtVideoContacts.RtVideoView, BaseRecylerAdapter.OnItemClickLitener {
    private RecyclerView mRecycleView;
    private RePlaysAdapter adapter;
    private ArrayList<RtVideoDetailResponse.VodListResponseBodyDto> rePlayerList;
    private VodPlayerActivity vodPlayerActivity;
    private RtVideoActivity rtActivity;
    private String webCastId;
    private RtVideoListResponse.RtVideoListResponseBodyDto rtVideoDto;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rt_replay;
    }

    @Override
    protected void initView() {
        super.initView();
        createPresenter(new RtVideoPresenterCompl(mActivity));
        mRecycleView=findViewById(R.id.recycleView);
        LinearLayoutManager manager=new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(manager);
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        rtVideoDto= (RtVideoListResponse.RtVideoListResponseBodyDto) arguments.get("voddata");
        rePlayerList = new ArrayList<>();
        // Inside a VodPlayerActivity the dto's webcastId is the key. Any other host is cast to
        // RtVideoActivity and the dto's own id is used instead.
        if (mActivity.getLocalClassName().contains("VodPlayerActivity")){
            vodPlayerActivity= (VodPlayerActivity) mActivity;
            webCastId=rtVideoDto.getWebcastId();
        }else {
            rtActivity= (RtVideoActivity) mActivity;
            webCastId=rtVideoDto.getId();
        }
        mPresenter.getRtVideoDetail(webCastId);
        // The adapter is bound to the still-empty list and fills when the detail arrives.
        adapter=new RePlaysAdapter(mActivity,rePlayerList,R.layout.replayer_item);
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickLitener(this);
    }


    @Override
    public void updateUI() {

    }

    @Override
    public void updateUI(RtVideoDetailResponse vodDataDetail, ChatMsgResponse response) {
        // A null or empty back list leaves the list unchanged, and entries are only ever appended,
        // never replaced.
        if (vodDataDetail.getData().getBackList()!=null&&vodDataDetail.getData().getBackList().size()>0){
            rePlayerList.addAll(vodDataDetail.getData().getBackList());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateUI(RtVideoListResponse rtVideoListResponse) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // Mutates the dto taken from the arguments, so this fragment's copy now points at the
        // tapped replay.
        rtVideoDto.setId(rePlayerList.get(position).getId());
        rtVideoDto.setWebcastId(rePlayerList.get(position).getWebcastId());
        Bundle bundle = new Bundle();
        bundle.putSerializable("voddata", rtVideoDto);
        startActivity(VodPlayerActivity.class, bundle);
        // The new player starts first, then the current one is paused so two players don't run at
        // once.
        if (mActivity instanceof VodPlayerActivity) {
            ((VodPlayerActivity) mActivity).vodPlayerPause();
        }

    }
}
