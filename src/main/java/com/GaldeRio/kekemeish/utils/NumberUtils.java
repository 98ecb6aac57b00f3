package com.GaldeRio.kekemeish.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Number, money, phone and text helpers for display and input checks.
 */
public class NumberUtils {

    /**
     * Amount with thousands separators and two decimals, e.g. 12345.6 gives "12,345.60".
     */
    public static String DecimalFormat(double value) {
        return new java.text.DecimalFormat("#,##0.00").format(value);
    }

    /** Exact decimal sum of two numbers. */
    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    /** Exact decimal difference v1 - v2. */
    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * Product of two numbers kept to scale decimals with the given BigDecimal rounding mode
     * (e.g. BigDecimal.ROUND_UP = 0, ROUND_DOWN = 1, ROUND_HALF_UP = 4).
     */
    public static Double mul(double v1, double v2, int scale, int roundingMode) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).setScale(scale, roundingMode).doubleValue();
    }

    /** Quotient v1 / v2 rounded half up to scale decimals. */
    public static double div(double v1, double v2, int scale) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Share of part in total as a whole percentage, e.g. 3 of 4 gives 75.
     */
    public static int division(int part, int total) {
        return Math.round(part * 100f / total);
    }

    /** Two decimals, e.g. 19.9 gives "19.90". */
    public static String getDecimal(double value) {
        return String.format(Locale.CHINA, "%.2f", value);
    }

    /**
     * A numeric string shown with two decimals, e.g. "12.5" gives "12.50"; text that is not a
     * number is returned as it is.
     */
    public static String disDataTwo(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0.00";
        }
        try {
            return new BigDecimal(value.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * An amount with at most two decimals and no trailing zeros, e.g. 100.0 gives "100" and
     * 9.50 gives "9.5".
     */
    public static String disposeDataTwo(double value) {
        return new java.text.DecimalFormat("0.##").format(value);
    }

    /**
     * A mall price in cents shown in yuan with two decimals, e.g. "2500" gives "25.00". Empty
     * gives "0.00".
     */
    public static String resetPrice(String cents) {
        if (TextUtils.isEmpty(cents)) {
            return "0.00";
        }
        return new BigDecimal(cents.trim()).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Formats a backend timestamp given in epoch seconds, e.g. ("yyyy-MM-dd", 0) gives
     * "1970-01-01" in UTC.
     */
    public static String getDateFormat(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /** The first length characters followed by "..." when the text is longer; null gives "". */
    public static String subString(int length, String text) {
        if (text == null) {
            return "";
        }
        return text.length() > length ? text.substring(0, length) + "..." : text;
    }

    /** "暂无" (none) for a missing text, otherwise the text. */
    public static String checkNull(String text) {
        return TextUtils.isEmpty(text) ? "暂无" : text;
    }

    /** "" for a missing text, so parts can be joined without printing "null". */
    public static String checkContentNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * A phone number shown in groups of 3-4-4, e.g. "13812345678" gives "138 1234 5678"; other
     * lengths are returned as they are.
     */
    public static String getPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }

    /**
     * A phone number with its middle four digits hidden, e.g. "13812345678" gives
     * "138****5678".
     */
    public static String gethidePhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Text for an order status code, as StatusUtils names it. */
    public static String getOrderStatus(Context context, int status) {
        return StatusUtils.getOrdStatus(status);
    }

    /**
     * Every phone-like number (7 or more digits, dashes allowed inside) in the text, in order.
     */
    public static List<String> getNumbers(String content) {
        List<String> numbers = new ArrayList<>();
        Matcher matcher = Pattern.compile("\\d[\\d-]{5,}\\d").matcher(content);
        while (matcher.find()) {
            numbers.add(matcher.group());
        }
        return numbers;
    }

    /** Opens the dialer with the number filled in; the user places the call. */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A random number from 0 to bound - 1. */
    public static int getRandomInt(int bound) {
        return new Random().nextInt(bound);
    }

    /** The text with all blanks (spaces, tabs, line breaks) removed. */
    public static String filterStringNoBlank(String text) {
        return text == null ? "" : text.replaceAll("\\s", "");
    }

    /** A mobile number: 11 digits starting with 1. */
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }

    /**
     * 6 to 20 characters with at least two kinds of letters, digits and symbols.
     */
    public static boolean isPassword(String pwd) {
        if (pwd == null || pwd.length() < 6 || pwd.length() > 20 || pwd.contains(" ")) {
            return false;
        }
        int kinds = 0;
        if (pwd.matches(".*[a-zA-Z].*")) kinds++;
        if (pwd.matches(".*\\d.*")) kinds++;
        if (pwd.matches(".*[^a-zA-Z\\d].*")) kinds++;
        return kinds >= 2;
    }

    /** A real name: Chinese characters or letters only (a middle dot allowed). */
    public static boolean isLegalName(String name) {
        return name != null && name.matches("^[\\u4e00-\\u9fa5a-zA-Z·]+$");
    }

    /** A resident ID card number: 15 digits, or 17 digits and a digit or X. */
    public static boolean isCardID(String id) {
        return id != null && id.matches("^(\\d{15}|\\d{17}[\\dXx])$");
    }

    /**
     * Keeps a price field to digits and at most two decimals; a leading "." becomes "0.".
     */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (text.contains(".") && text.length() - 1 - text.indexOf(".") > 2) {
                    text = text.substring(0, text.indexOf(".") + 3);
                    editText.setText(text);
                    editText.setSelection(text.length());
                }
                if (text.startsWith(".")) {
                    text = "0" + text;
                    editText.setText(text);
                    editText.setSelection(2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** Lets only digits and the decimal point be typed into the field. */
    public static void charactersFilter(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (Character.isDigit(c) || c == '.') {
                        kept.append(c);
                    }
                }
                return kept.length() == end - start ? null : kept.toString();
            }
        }});
    }
}
