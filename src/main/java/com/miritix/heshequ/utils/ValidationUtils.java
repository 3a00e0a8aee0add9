/*
 * Checks text input: null-safe equality, blank text, mobile numbers, and bank card numbers with
 * the Luhn sum. It also installs a watcher that keeps price fields to two decimals and adds a
 * leading zero.
 */
package com.miritix.heshequ.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class ValidationUtils {

    /**
     * 11 digits: a 1, then a digit from 3 to 9, then nine more; a string starting "12" fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private ValidationUtils() {
    }

    /** 两个字符串是否相同，都为 null 时也算相同 */
    public static boolean equlse(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** null 或只有空白 */
    public static boolean isNull(String s) {
        // trim strips spaces, tabs and other control characters, so " \t" counts as blank.
        return s == null || s.trim().length() == 0;
    }

    /** 11 位手机号 */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /** 银行卡号：16 到 19 位数字，并通过 Luhn 校验 */
    public static boolean isBankCard(String number) {
        // Java's \d matches only ASCII 0 to 9, so spaces or dashes fail before the sum.
        if (number == null || !number.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        // i walks from the rightmost digit while n counts positions from 0, so every second digit
        // from the right (n odd) is doubled.
        for (int i = number.length() - 1, n = 0; i >= 0; i--, n++) {
            int d = number.charAt(i) - '0';
            if (n % 2 == 1) {
                // A doubled digit above 9 loses 9, e.g. 7 becomes 14 and then 5.
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        // For "1000000000000008", the 8 at n=0 stays 8 and the 1 at n=15 doubles to 2, so the sum
        // is 10 and the number passes.
        return sum % 10 == 0;
    }

    /** 价格输入框最多保留两位小数 */
    public static void setPricePoint(final EditText editText) {
        // setText inside onTextChanged calls this watcher again, and that inner call finds the
        // text already fixed and stops.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                int point = text.indexOf('.');
                // Counts the characters after the point, e.g. "3.456" has 3, so it is cut to
                // "3.45".
                if (point >= 0 && text.length() - point - 1 > 2) {
                    text = text.substring(0, point + 3);
                    editText.setText(text);
                    // Moves the cursor to the end, since setText would leave it elsewhere.
                    editText.setSelection(text.length());
                }
                if (text.startsWith(".")) {
                    // ".5" becomes "0.5".
                    text = "0" + text;
                    editText.setText(text);
                    editText.setSelection(text.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
