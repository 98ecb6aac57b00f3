/*
 * Builds a bottom popup with three linked wheels and reports the chosen areas to a listener.
 * Builder holds the look and the first selection. show creates the view on its first call and
 * reuses the same popup after that, so later calls keep the wheels where the user left them and do
 * not re-read the Builder's names. The wheels index straight into the static AREAS tree: the
 * province wheel's value picks a province, whose children fill the city wheel, and the selected
 * city's children fill the district wheel. onValueChange keeps that chain consistent when an upper
 * wheel moves.
 */
package com.GaldeRio.kekemeish.widget.wheel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.GaldeRio.kekemeish.widget.dialog.NumberPickerView;

/**
 * Province / city / district picker: three linked wheels in a panel at the bottom of the screen,
 * over a tinted background. Confirm hands the listener the three names followed by their area
 * codes (GB/T 2260); cancel, or a tap on the background, calls onCancel. The app names no area
 * data file, so the areas are the small table at the end of this class.
 */
public class CityPicker implements NumberPickerView.OnValueChangeListener {

    /**
     * Read by buildView for colours, sizes, cyclic flags and the first selection.
     */
    private final Builder config;
    /**
     * Must be an Activity, because show casts it to reach the window's decor view.
     */
    private final Context context;
    /**
     * Null until the first show; confirm and cancel can be reached only from views inside it.
     */
    private PopupWindow popupWindow;
    private NumberPickerView provincePicker;
    private NumberPickerView cityPicker;
    private NumberPickerView districtPicker;
    private OnCityItemClickListener listener;

    private CityPicker(Builder builder) {
        this.config = builder;
        this.context = builder.context;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the picker over the activity it was built with, with the configured names selected
     * when they are in the table.
     */
    public void show() {
        // Built only once. A malformed "#rrggbb" colour in the Builder makes Color.parseColor
        // throw here on the first call.
        if (popupWindow == null) {
            // Full-screen and focusable, so the tinted root covers the screen and receives taps
            // outside the panel; the transparent background drawable adds no colour over the
            // root's tint.
            popupWindow = new PopupWindow(buildView(), ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(false);
        }
        // Anchoring at the decor view with BOTTOM gravity and zero offsets places the popup over
        // the activity's window.
        View anchor = ((Activity) context).getWindow().getDecorView();
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private View buildView() {
        float dp = context.getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(config.backgroundPop);
        // A tap on the tinted area outside the panel counts as a cancel.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // Clickable, so taps on the panel are consumed there and do not reach the root's cancel
        // handler.
        panel.setClickable(true);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(Math.round(15 * dp), 0, Math.round(15 * dp), 0);
        TextView cancel = headerText("取消", config.cancelTextColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        TextView title = headerText("选择地区", config.titleTextColor);
        title.setGravity(Gravity.CENTER);
        TextView confirm = headerText("确定", config.confirTextColor);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        header.addView(cancel);
        // Zero width with weight 1 lets the title fill the space between the two buttons, centred
        // in it.
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(confirm);
        // The header height and side padding are in dp and are scaled by display density; at
        // density 3 the header is 132 px high.
        panel.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(44 * dp)));

        LinearLayout wheels = new LinearLayout(context);
        provincePicker = newWheel(config.provinceCyclic);
        cityPicker = newWheel(config.cityCyclic);
        districtPicker = newWheel(config.districtCyclic);
        // Equal weights split the width into three equal columns.
        wheels.addView(provincePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(cityPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(districtPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        panel.addView(wheels);

        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // Order matters because each list comes from the wheel above it: the province value must
        // be set before the city list is read, and the city value before the districts. A name
        // missing from the table selects index 0. For example, province 江苏省, city 苏州市 and district
        // 姑苏区 select 2, 1 and 1, while no names give 北京市 / 市辖区 / 东城区.
        provincePicker.refreshByNewDisplayedValues(names(AREAS));
        provincePicker.setValue(indexOf(AREAS, config.province));
        cityPicker.refreshByNewDisplayedValues(names(currentProvince().children));
        cityPicker.setValue(indexOf(currentProvince().children, config.city));
        fillDistricts(indexOf(currentCity().children, config.district));
        return root;
    }

    private TextView headerText(String text, String color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.parseColor(color));
        return tv;
    }

    /**
     * Every wheel reports its changes to this picker's onValueChange.
     */
    private NumberPickerView newWheel(boolean cyclic) {
        NumberPickerView wheel = new NumberPickerView(context);
        wheel.setTextSize(config.textSize);
        wheel.setSelectedTextColor(config.textColor);
        wheel.setShownCount(config.visibleItemsCount);
        wheel.setItemPadding(config.itemPadding);
        wheel.setWrapSelectorWheel(cyclic);
        wheel.setOnValueChangedListener(this);
        return wheel;
    }

    /**
     * This works because names() keeps table order, so a wheel value is an index into the same
     * array.
     */
    private Area currentProvince() {
        return AREAS[provincePicker.getValue()];
    }

    private Area currentCity() {
        return currentProvince().children[cityPicker.getValue()];
    }

    /**
     * The list is refreshed before the index is set, so the index refers to the new city's
     * districts.
     */
    private void fillDistricts(int districtIndex) {
        districtPicker.refreshByNewDisplayedValues(names(currentCity().children));
        districtPicker.setValue(districtIndex);
    }

    /**
     * Moving the province resets the city and district to their first entries; moving the city
     * resets the district. Index 0 is valid in every case, since every province and city in the
     * table has children. For example, from 江苏省 / 苏州市 / 姑苏区, turning to 浙江省 gives 杭州市 / 上城区.
     * Moving the district needs no work here.
     */
    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        if (picker == provincePicker) {
            cityPicker.refreshByNewDisplayedValues(names(currentProvince().children));
            cityPicker.setValue(0);
            fillDistricts(0);
        } else if (picker == cityPicker) {
            fillDistricts(0);
        }
    }

    /**
     * Reads all three selections before dismissing, then passes the names followed by the codes,
     * each in province, city, district order.
     */
    private void confirm() {
        Area province = currentProvince();
        Area city = currentCity();
        Area district = city.children[districtPicker.getValue()];
        popupWindow.dismiss();
        if (listener != null) {
            listener.onSelected(province.name, city.name, district.name, province.code, city.code, district.code);
        }
    }

    /**
     * Used by both the cancel button and a tap on the background.
     */
    private void cancel() {
        popupWindow.dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    private static String[] names(Area[] areas) {
        String[] names = new String[areas.length];
        for (int i = 0; i < areas.length; i++) {
            names[i] = areas[i].name;
        }
        return names;
    }

    /** Index of the area with the name, or 0 when none has it. */
    private static int indexOf(Area[] areas, String name) {
        for (int i = 0; i < areas.length; i++) {
            // String.equals is called on each stored name, so a null name matches nothing and
            // gives 0.
            if (areas[i].name.equals(name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Told the outcome of the picker: onSelected(province, city, district, province code, city
     * code, district code), or onCancel().
     */
    public interface OnCityItemClickListener {
        /**
         * Receives six strings in the order the interface comment gives; indices 3 to 5 are the
         * codes.
         */
        void onSelected(String... citySelected);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private String titleTextColor = "#333333";
        /**
         * Translucent black, with alpha 0xa0 over black.
         */
        private int backgroundPop = 0xa0000000;
        private String confirTextColor = "#333333";
        private String cancelTextColor = "#333333";
        private String province;
        private String city;
        private String district;
        private int textColor = Color.BLACK;
        /**
         * All three wheels wrap around by default.
         */
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private int visibleItemsCount = 5;
        private int itemPadding = 5;

        /**
         * @param context the activity the picker shows over
         */
        public Builder(Context context) {
            this.context = context;
        }

        /** Text size of the wheels, in sp. */
        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /** Title colour, as "#rrggbb". */
        public Builder titleTextColor(String color) {
            this.titleTextColor = color;
            return this;
        }

        /** Colour of the background around the panel. */
        public Builder backgroundPop(int color) {
            this.backgroundPop = color;
            return this;
        }

        /** Colour of the confirm button, as "#rrggbb". */
        public Builder confirTextColor(String color) {
            this.confirTextColor = color;
            return this;
        }

        /** Colour of the cancel button, as "#rrggbb". */
        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        /** Province selected at first. */
        public Builder province(String province) {
            this.province = province;
            return this;
        }

        /** City selected at first. */
        public Builder city(String city) {
            this.city = city;
            return this;
        }

        /** District selected at first. */
        public Builder district(String district) {
            this.district = district;
            return this;
        }

        /** Colour of the selected text of the wheels. */
        public Builder textColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        /** Number of rows each wheel shows. */
        public Builder visibleItemsCount(int count) {
            this.visibleItemsCount = count;
            return this;
        }

        /** Space above and below each row, in dp. */
        public Builder itemPadding(int padding) {
            this.itemPadding = padding;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }

    /** An area: its code, its name and the areas under it. */
    private static class Area {
        final String code;
        final String name;
        /**
         * Empty for districts, because the varargs constructor called with no extra arguments
         * gives a zero-length array.
         */
        final Area[] children;

        Area(String code, String name, Area... children) {
            this.code = code;
            this.name = name;
            this.children = children;
        }
    }

    /**
     * Three levels deep. The wheels and the 0 fallback of indexOf rely on every province and city
     * having at least one child, which each entry here has.
     */
    private static final Area[] AREAS = {
            new Area("110000", "北京市",
                    new Area("110100", "市辖区",
                            new Area("110101", "东城区"), new Area("110102", "西城区"),
                            new Area("110105", "朝阳区"), new Area("110108", "海淀区"))),
            new Area("310000", "上海市",
                    new Area("310100", "市辖区",
                            new Area("310101", "黄浦区"), new Area("310104", "徐汇区"),
                            new Area("310105", "长宁区"), new Area("310115", "浦东新区"))),
            new Area("320000", "江苏省",
                    new Area("320100", "南京市",
                            new Area("320102", "玄武区"), new Area("320104", "秦淮区"),
                            new Area("320106", "鼓楼区")),
                    new Area("320500", "苏州市",
                            new Area("320506", "吴中区"), new Area("320508", "姑苏区"))),
            new Area("330000", "浙江省",
                    new Area("330100", "杭州市",
                            new Area("330102", "上城区"), new Area("330106", "西湖区"),
                            new Area("330108", "滨江区")),
                    new Area("330200", "宁波市",
                            new Area("330203", "海曙区"), new Area("330205", "江北区"))),
            new Area("410000", "河南省",
                    new Area("410100", "郑州市",
                            new Area("410102", "中原区"), new Area("410105", "金水区"))),
            new Area("440000", "广东省",
                    new Area("440100", "广州市",
                            new Area("440104", "越秀区"), new Area("440105", "海珠区"),
                            new Area("440106", "天河区")),
                    new Area("440300", "深圳市",
                            new Area("440303", "罗湖区"), new Area("440304", "福田区"),
                            new Area("440305", "南山区"))),
            new Area("460000", "海南省",
                    new Area("460100", "海口市",
                            new Area("460105", "秀英区"), new Area("460106", "龙华区")),
                    new Area("469000", "省直辖县级行政区划",
                            new Area("469001", "五指山市"), new Area("469002", "琼海市"))),
    };
}
