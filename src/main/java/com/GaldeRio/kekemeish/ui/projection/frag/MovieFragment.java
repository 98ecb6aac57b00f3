/*
 * Shows live and recorded sessions in a pull-to-refresh list backed by onGoingList. The presenter
 * loads pages and calls updateUI(RtVideoListResponse). On page 1 that method rebuilds the list
 * from four sublists and tags each item with a status string; on later pages it appends only the
 * on-demand items. A tap opens the live or playback screen, or first shows a password dialog when
 * the item carries a token or password. The click handler stores bundle, passWord and isRtVideo,
 * and the dialog's confirm button reads them back, so these fields connect the two listeners.
 * pageNumber is shared by refresh, load-more and updateUI, which uses it to choose between
 * replacing and appending.
 */
package com.GaldeRio.kekemeish.ui.projection.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseFragment;
import com.GaldeRio.kekemeish.bean.response.ChatMsgResponse;
import com.GaldeRio.kekemeish.bean.response.RtVideoDetailResponse;
import com.GaldeRio.kekemeish.bean.response.RtVideoListResponse;
import com.GaldeRio.kekemeish.decoupled.RtVideoContacts;
import com.GaldeRio.kekemeish.presenter.RtVideoPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.MovieAdapter;
import com.GaldeRio.kekemeish.ui.projection.RtVideoActivity;
import com.GaldeRio.kekemeish.ui.projection.VodPlayerActivity;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.dialog.CenterDialog;
import com.GaldeRio.kekemeish.widget.view.listview.MaterialRefreshLayout;
import com.GaldeRio.kekemeish.widget.view.listview.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MovieFragment extends BaseFragment<RtVideoPresenterCompl> implements RtVideoContacts.RtVideoView, MaterialRefreshListener, MovieAdapter.OnViewClickListener {

    /**
     * This list is handed to the adapter once and then only changed in place. Changes show up only
     * after notifyDataSetChanged.
     */
    private List<RtVideoListResponse.RtVideoListResponseBodyDto> onGoingList;

    private MovieAdapter adapter;
    private MaterialRefreshLayout mRefreshLayout;
    private ListView mListView;

    /**
     * This is compared with 1 in updateUI to decide whether the response replaces the list or
     * extends it.
     */
    private Integer pageNumber = 1;

    /**
     * bundle, RtVideoDto and passWord hold the last tapped item. The dialog's confirm button reads
     * them later, so a second tap overwrites what the dialog will open.
     */
    private Bundle bundle;
    private RtVideoListResponse.RtVideoListResponseBodyDto RtVideoDto;
    private String passWord;
    private CenterDialog dialog;
    private boolean isRtVideo = true;// 选择进入的类型  true 直播 false 点播

    /**
     * Only written by the detail updateUI callback, so it must be assigned before that callback
     * arrives.
     */
    public TextView tv_rt_alert;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_movie;
    }

    @Override
    protected void initView() {
        super.initView();
        createPresenter(new RtVideoPresenterCompl(mActivity));

        mListView = findViewById(R.id.listview);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRefreshLayout.setMaterialRefreshListener(this);
        // Load-more must be enabled for onRefreshLoadMore to fire and request the next page.
        mRefreshLayout.setLoadMore(true);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The first load uses pageNumber 1, so the response takes the rebuild path in updateUI.
        mPresenter.RtVideoList(pageNumber);
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        onGoingList = new ArrayList<>();
        adapter = new MovieAdapter(mActivity, onGoingList);
        adapter.setViewClickListener(this);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RtVideoDto = onGoingList.get(position);
                bundle = new Bundle();
                bundle.putSerializable("voddata", RtVideoDto);
                // Statuses are set in updateUI. Items tagged "1" (not started) match neither
                // branch, so tapping them does nothing.
                if (RtVideoDto.getStatus().equals("2")) {   //直播中
                    // An empty token opens the live screen directly. Otherwise the token becomes
                    // the expected password and the dialog asks for it.
                    if ("".equals(RtVideoDto.getAttendeeToken())) {
                        startActivity(RtVideoActivity.class, bundle);
                    } else {
                        isRtVideo = true;
                        passWord = RtVideoDto.getAttendeeToken();
                        dialog.show();
                    }
                } else if (RtVideoDto.getStatus().equals("0")) {  //直播已结束
                    // Ended and on-demand items use getPassword rather than getAttendeeToken as
                    // their guard.
                    if ("".equals(RtVideoDto.getPassword())) {
                        startActivity(VodPlayerActivity.class, bundle);
                    } else {
                        isRtVideo = false;
                        passWord = RtVideoDto.getPassword();
                        dialog.show();
                    }
                }
            }

        });

        // The dialog is created after the item listener is set, but before any tap can call
        // dialog.show().
        dialog = new CenterDialog(mActivity, R.layout.dialog_movie, new int[]{R.id.et_password, R.id.tv_left, R.id.tv_right}, -1, null);
        dialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                EditText et_count = dialog.findViewById(R.id.et_password);
                switch (view.getId()) {
                    case R.id.tv_left:
                        et_count.setText("");
                        dialog.dismiss();
                        break;
                    case R.id.tv_right:
                        // This is an exact, case-sensitive match. On a mismatch the field is
                        // cleared and a toast shown, while the dialog stays open for another try.
                        if (et_count.getText().toString().equals(passWord)) {
                            if (isRtVideo) {
                                startActivity(RtVideoActivity.class, bundle);
                            } else {
                                startActivity(VodPlayerActivity.class, bundle);
                            }
                            et_count.setText("");
                            dialog.dismiss();
                        } else {
                            et_count.setText("");
                            ToastUtils.showLong("密码不正确");
                        }
                        break;
                    default:
                        break;
                }

            }
        }, false);

    }

    @Override
    public void viewClick(View view, int position) {
        // Uses the tapped row's id. The result comes back through the detail updateUI overload.
        mPresenter.rtVideoAlertMe(onGoingList.get(position).getId());
    }

    @Override
    public void updateUI() {
        // Opens the live screen without the item bundle.
        startActivity(RtVideoActivity.class);
    }

    @Override
    public void updateUI(RtVideoDetailResponse vodDataDetail, ChatMsgResponse chatMsgResponse) {
        tv_rt_alert.setText(R.string.rt_video_already_alert_me);
    }


    @Override
    public void updateUI(RtVideoListResponse rtVideoListResponse) {
        // Page 1 clears and rebuilds the list in a fixed order: ongoing, not started, ended, then
        // on-demand. For example, 2 ongoing, 1 not started and 3 ended items give 6 rows with
        // statuses 2, 2, 1, 0, 0, 0.
        if (pageNumber == 1) {
            onGoingList.clear();
            // A null body on page 1 leaves the list empty. Both refresh indicators are stopped
            // before the early return so they do not keep spinning.
            if (rtVideoListResponse.getData() == null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishRefreshLoadMore();
                adapter.notifyDataSetChanged();
                return;
            }
            if (rtVideoListResponse.getData().getOngoingList() != null) {
                onGoingList.addAll(rtVideoListResponse.getData().getOngoingList());
                // The loop can run over the whole list because it was just cleared and holds only
                // the ongoing items at this point.
                for (int i = 0; i < onGoingList.size(); i++) {
                    onGoingList.get(i).setStatus("2");
                }
            }
            if (rtVideoListResponse.getData().getNotstartList() != null && rtVideoListResponse.getData().getNotstartList().size() > 0) {
                for (int i = 0; i < rtVideoListResponse.getData().getNotstartList().size(); i++) {
                    rtVideoListResponse.getData().getNotstartList().get(i).setStatus("1");
                }
                onGoingList.addAll(rtVideoListResponse.getData().getNotstartList());
            }
            if (rtVideoListResponse.getData().getEndList() != null && rtVideoListResponse.getData().getEndList().size() > 0) {
                for (int i = 0; i < rtVideoListResponse.getData().getEndList().size(); i++) {
                    rtVideoListResponse.getData().getEndList().get(i).setStatus("0");
                }
                onGoingList.addAll(rtVideoListResponse.getData().getEndList());
            }
            if (rtVideoListResponse.getData().getVodList() != null && rtVideoListResponse.getData().getVodList().size() > 0) {
                for (int i = 0; i < rtVideoListResponse.getData().getVodList().size(); i++) {
                    rtVideoListResponse.getData().getVodList().get(i).setStatus("0");
                }
                onGoingList.addAll(rtVideoListResponse.getData().getVodList());
            }
        } else {
            // Later pages take only the on-demand sublist, and any other sublists in the response
            // are ignored.
            if (rtVideoListResponse.getData() != null && rtVideoListResponse.getData().getVodList() != null && rtVideoListResponse.getData().getVodList().size() > 0) {
                for (int i = 0; i < rtVideoListResponse.getData().getVodList().size(); i++) {
                    rtVideoListResponse.getData().getVodList().get(i).setStatus("0");
                }
                onGoingList.addAll(rtVideoListResponse.getData().getVodList());
            }
        }

        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishRefreshLoadMore();
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onfinish() {

    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        // Resetting to 1 makes the response replace the list instead of appending duplicates.
        pageNumber = 1;
        mPresenter.RtVideoList(pageNumber);
        // The indicator is finished right away, before the response arrives. updateUI finishes it
        // again when data comes in.
        materialRefreshLayout.finishRefreshing();
    }

    @Override
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        // The page count goes up even if the request fails or returns nothing, so the next
        // load-more asks for the page after that.
        pageNumber++;
        mPresenter.RtVideoList(pageNumber);
        materialRefreshLayout.finishRefreshLoadMore();
    }

    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Reads the last tapped item, so it throws if no row has been tapped yet.
            mPresenter.rtVideoAlertMe(RtVideoDto.getId());
        }
    }

}
