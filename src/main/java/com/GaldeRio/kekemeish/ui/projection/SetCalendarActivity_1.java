/*
 * Lets the user view and edit one staff member's per-day work schedule on a month calendar. The
 * presenter's getServiceTimerStatus fetches a month of day entries, and updateUI stores them in
 * mCurrentDate, indexed by day of month minus one. updateUI also turns them into calendar hints
 * through setCurrentDate and fills the time row and switch for the selected day through
 * setContentData. Tapping a day or paging the month repeats this, and onResume loads local
 * schedules through LoadScheduleTask. Days before today, fixed when the activity starts, are
 * read-only, and saving sends the shown time range and the switch's work status back through the
 * presenter.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.PopListData;
import com.GaldeRio.kekemeish.bean.response.ServiceTimerResponse;
import com.GaldeRio.kekemeish.decoupled.CalendarContacts;
import com.GaldeRio.kekemeish.interfaces.ItemCalendarListener;
import com.GaldeRio.kekemeish.presenter.CalendarPresenterCompl;
import com.GaldeRio.kekemeish.utils.AnimUtils;
import com.GaldeRio.kekemeish.utils.CalendarUtil;
import com.GaldeRio.kekemeish.utils.DateUtils;
import com.GaldeRio.kekemeish.widget.calendar.ScheduleLayout;
import com.GaldeRio.kekemeish.widget.calendar.ScheduleRecyclerView;
import com.GaldeRio.kekemeish.widget.calendar.adapter.ScheduleAdapter;
import com.GaldeRio.kekemeish.widget.calendar.bean.Schedule;
import com.GaldeRio.kekemeish.widget.calendar.listener.OnCalendarClickListener;
import com.GaldeRio.kekemeish.widget.calendar.listener.OnTaskFinishedListener;
import com.GaldeRio.kekemeish.widget.calendar.schedul.LoadScheduleTask;
import com.GaldeRio.kekemeish.widget.dialog.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SetCalendarActivity_1 extends BaseActivity<CalendarPresenterCompl>
        implements CalendarContacts.ICalendarView, OnCalendarClickListener,
        OnTaskFinishedListener<List<Schedule>>, ItemCalendarListener, DatePickerDialog.DialogInterfaces {

    private ScheduleLayout slSchedule;
    private ScheduleRecyclerView rvScheduleList;
    private RelativeLayout rlNoTask;
    private ScheduleAdapter mScheduleAdapter;
    private int mCurrentSelectYear;
    private int mCurrentSelectMonth;
    private int mCurrentSelectDay;
    private TextView tv_work_timer;
    private Button btn_save_set;
    private Switch mSwitch;
    private LinearLayout linear_work_timer;

    /**
     * Month names indexed by the 0-based Calendar month, used in the title bar.
     */
    private String[] mMonthText;

    private DatePickerDialog mTimePickerDialog;

    /**
     * Work status sent on save: 1 while the switch is on and 3 while it is off, matching the entry
     * type that setContentData treats as "off".
     */
    private int currentWorkStatus = 1;


    /**
     * One server entry per day of the displayed month; index i holds day i + 1, so a selected day
     * d is read at d - 1.
     */
    private List<ServiceTimerResponse.ServiceTimerBodyDto> mCurrentDate;
    private List<PopListData> typeList;
    private String[] freeDate;
    private PopListData dayPage;
    /**
     * Set to 1 when the time row is tapped, so getContent only writes the picker result into
     * tv_work_timer after that.
     */
    private int tag;
    /**
     * Range given to the time picker; it is replaced by the shown "start-end" text unless that
     * text is the all-day label.
     */
    private String[] time = new String[]{"09:00", "21:00"};


    @Override
    public int getLayoutId() {
        return R.layout.activity_setcalendar_1;
    }

    private boolean isFrist;

    @Override
    protected void initStaticView() {
        super.initStaticView();
        mMonthText = getResources().getStringArray(R.array.calendar_month);
        setTitleBar(txtTitle, "", null);
        // The presenter must exist before initStaticData runs, because that method already asks it
        // for the month's data.
        createPresenter(new CalendarPresenterCompl(this));
        //日程
        slSchedule = findViewById(R.id.slSchedule);
        rlNoTask = findViewById(R.id.rlNoTask);
        slSchedule.setOnCalendarClickListener(this);
        //工作时间
        tv_work_timer = findViewById(R.id.tv_work_timer);
        btn_save_set = findViewById(R.id.btn_save_set);
        mSwitch = findViewById(R.id.mSwitch);
        linear_work_timer = findViewById(R.id.linear_work_timer);

        tv_work_timer.setOnClickListener(this);
        btn_save_set.setOnClickListener(this);


        mTimePickerDialog = new DatePickerDialog(this);
        mTimePickerDialog.setDialogListener(this);

        slSchedule.setmOnCalendarClickListener(this);
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checked state maps to status 1 and shows the time row; unchecked maps to 3
                // and hides it. setContentData drives this same listener when it calls setChecked
                // with a changed value.
                if (isChecked) {
                    currentWorkStatus = 1;
                    linear_work_timer.setVisibility(View.VISIBLE);
                    linear_work_timer.setAnimation(AnimUtils.showAnim());
                } else {
                    currentWorkStatus = 3;
                    linear_work_timer.setVisibility(View.GONE);
                    linear_work_timer.setAnimation(AnimUtils.hiddenAnim());
                }
            }
        });
        initScheduleList();
        initDate();
    }

    private void initScheduleList() {
        rvScheduleList = slSchedule.getSchedulerRecyclerView();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rvScheduleList.setLayoutManager(manager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Turning off change animations keeps list items from flashing when the adapter data is
        // replaced.
        itemAnimator.setSupportsChangeAnimations(false);
        rvScheduleList.setItemAnimator(itemAnimator);
        mScheduleAdapter = new ScheduleAdapter(this);
        rvScheduleList.setAdapter(mScheduleAdapter);
    }

    private int[] data;

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        Bundle bundle = intent.getExtras();
        // Without extras the staff id comes from the stored "staff_id" int, so it becomes "0" when
        // nothing was stored.
        if (null == bundle) {
            staff_id = String.valueOf(BaseApp.getInt("staff_id", 0));
        } else {
            staff_id = bundle.getString("staff_id");
        }

        data = CalendarUtil.getYMD(new Date());
        // Requests the current month as "year-month" built from getYMD; the answer arrives in
        // updateUI.
        mPresenter.getServiceTimerStatus(data[0] + "-" + data[1], staff_id);
        mCurrentDate = new ArrayList<>();
        typeList = new ArrayList<>();
        dayPage = new PopListData();

    }

    /**
     * Records today in year, month and day (0-based month). These stay fixed for the activity's
     * life and are the "now" that getCurrentDate compares against.
     */
    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        setCurrentSelectDate(year, month, day);
    }

    public void resetMainTitleDate(int year, int month, int day) {
        // The title is the formatted year followed by the month name; day is not used, and month
        // must be 0-11 to index mMonthText.
        txtTitle.setTitle(String.format("%s%s",
                String.format(getString(R.string.calendar_year), year), mMonthText[month]));
    }

    private void setCurrentSelectDate(int year, int month, int day) {
        mCurrentSelectYear = year;
        mCurrentSelectMonth = month;
        mCurrentSelectDay = day;
        resetMainTitleDate(year, month, day);
    }

    @Override
    public void onClickDate(int year, int month, int day) {
        setCurrentSelectDate(year, month, day);
        setCurrentDate();
        // The day entry for day d sits at list index d - 1, for example index 14 for day 15.
        setContentData(day - 1);
    }

    private void setContentData(int day) {
        // Any failure here, such as an index past the end of a short or empty list, is caught and
        // printed, and the views keep their earlier state.
        try {
            if (null != mCurrentDate) {
                tv_work_timer.setText(DateUtils.changeTimerStatus(mCurrentDate.get(day).getStart_time() + "-" + mCurrentDate.get(day).getEnd_time()));
                // Type 3 is the "not working" state, so the switch is turned off and the time row
                // hidden; any other type shows them.
                if (mCurrentDate.get(day).getType() == 3) {
                    mSwitch.setChecked(false);
                    linear_work_timer.setVisibility(View.GONE);
                    linear_work_timer.setAnimation(AnimUtils.hiddenAnim());
                } else {
                    mSwitch.setChecked(true);
                    linear_work_timer.setVisibility(View.VISIBLE);
                    linear_work_timer.setAnimation(AnimUtils.showAnim());

                }
                getCurrentDate();
                // Dates before today become read-only: the switch and time row are disabled and
                // the save button is hidden.
                if (selectDate.before(nowDate)) {
                    mSwitch.setEnabled(false);
                    mSwitch.setEnabled(false);
                    tv_work_timer.setEnabled(false);
                    btn_save_set.setVisibility(View.GONE);
                } else {
                    btn_save_set.setVisibility(View.VISIBLE);
                    mSwitch.setEnabled(true);
                    tv_work_timer.setEnabled(true);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onViewChange(int year, int mounth, int day, int position) {
        // Paging the calendar clears both lists before the new month's request, so stale days are
        // not read while it loads.
        txtTitle.setTitle(String.format("%s%s",
                String.format(getString(R.string.calendar_year), year), mMonthText[mounth]));
        mCurrentDate.clear();
        typeList.clear();
        // The widget reports a 0-based month, so 1 is added, for example 0 becomes "year-1".
        mPresenter.getServiceTimerStatus(year + "-" + (mounth + 1), staff_id);
    }

    @Override
    public void onPageChange(int year, int month, int day) {

    }

    @Override
    public void onScrollPage(int year, int month, int day, int position) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the selected day's local schedules each time the screen comes back to the front.
        resetScheduleList();
    }

    /**
     * dayPage is replaced with a fresh hint here, so the entries setCurrentDate added to typeList
     * keep their day numbers.
     */
    private void resetScheduleList() {
        dayPage = new PopListData();
        dayPage.setNum(mCurrentSelectDay);
        // Runs on the shared thread pool so that loading can overlap other AsyncTasks;
        // onTaskFinished receives the result.
        new LoadScheduleTask(this, this, mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onTaskFinished(List<Schedule> data) {
        mScheduleAdapter.setData(data);
        // The empty placeholder is shown only when the selected day has no schedules.
        rlNoTask.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
        updateTaskHintUi(data.size());
    }

    /**
     * Adds the current dayPage hint when the day has schedules and removes it when the day has
     * none.
     */
    private void updateTaskHintUi(int size) {
        if (size == 0) {
            slSchedule.removeTaskHint(dayPage);
        } else {
            slSchedule.addTaskHint(dayPage);
        }
    }


    @Override
    public void getContent(String timer, String hour_left, String minute_left, String hour_right, String minute_right) {
        if (tag == 1) {
            tv_work_timer.setText(DateUtils.changeTimerStatus(timer));
        }

    }

    @Override
    public void updateUI(ServiceTimerResponse response) {
        mCurrentDate.clear();
        if (null != response) {
            // The business start and end times fill the time row first; setContentData then
            // overwrites this with the selected day's own range if the list is present.
            if (response.getData().getBusstarttime() != null) {
                tv_work_timer.setText(response.getData().getBusstarttime() + "-" + response.getData().getBusendtime());
            }

            if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                mCurrentDate.addAll(response.getData().getList());
                // Takes the status from the selected day's entry, for example index 6 when day 7
                // is selected. An empty list skips this whole block, so the old status and hints
                // stay.
                currentWorkStatus = mCurrentDate.get(mCurrentSelectDay - 1).getType();
                setContentData(mCurrentSelectDay - 1);
                typeList.clear();
                setCurrentDate();
            }
        }
    }

    /**
     * Builds one hint per day entry from its "y-m-d" day_time string, so "…-05" gives hint number
     * 5, carrying that day's show tag and type, and passes them all to the calendar.
     */
    private void setCurrentDate() {
        for (int i = 0; i < mCurrentDate.size(); i++) {
            dayPage = new PopListData();
            String[] date = mCurrentDate.get(i).getDay_time().split("-");
            dayPage.setNum(Integer.valueOf(date[2]));
            dayPage.setTag(mCurrentDate.get(i).getShow());
            dayPage.setType(mCurrentDate.get(i).getType());
            typeList.add(dayPage);

        }
        slSchedule.addTaskHints(typeList);

    }

    private String staff_id;

    @Override
    public void updateUI() {


    }

    private Date selectDate;
    private Date nowDate;
    private int year;
    private int month;
    private int day;

    /**
     * Both dates use the deprecated Date(year, month, day) constructor with the same month shift,
     * so only their relative order is used, by setContentData and onClick.
     */
    private void getCurrentDate() {

        selectDate = new Date(mCurrentSelectYear, mCurrentSelectMonth + 1, mCurrentSelectDay);
        nowDate = new Date(year, (month + 1), day);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        getCurrentDate();
        // Clicks on days before today do nothing, which keeps past schedules from being edited or
        // saved.
        if (!selectDate.before(nowDate)) {
            switch (view.getId()) {
                case R.id.tv_work_timer:
                    tag = 1;
                    // Splitting a shown "09:00-21:00" gives {"09:00", "21:00"} as the picker's
                    // start values.
                    if (!"全天24小时".equals(tv_work_timer.getText().toString())) {
                        time = tv_work_timer.getText().toString().split("-");
                    }

                    mTimePickerDialog.showTimerPickerDialog(time);
                    break;
                case R.id.btn_save_set:
                    String freeDate = "";
                    String workTimer = tv_work_timer.getText().toString();
                    // The all-day label stands for the range 00:00-24:00.
                    if ("全天24小时".equals(workTimer)) {
                        workTimer = "00:00-24:00";
                    }
                    if (workTimer.contains("-")) {
                        String[] workT = workTimer.split("-");
                        // The date is sent with a 1-based month, for example month index 4 and day
                        // 7 give "year-5-7"; freeDate is always empty here.
                        mPresenter.saveTimer(staff_id, workT[0], workT[1], mCurrentSelectYear + "-" + (mCurrentSelectMonth +1) + "-" + mCurrentSelectDay, currentWorkStatus, freeDate);
                    }
                    break;
            }
        }

    }


}
