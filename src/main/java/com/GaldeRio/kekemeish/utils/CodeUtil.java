/*
 * Keeps one shared captcha generator per process: the first getInstance call builds it from the
 * application context and captures the screen density once. createBitmap both draws the picture
 * and overwrites the stored code, so getCode must be called after the picture it checks against
 * and returns "" before any picture exists.
 */
package com.GaldeRio.kekemeish.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * A local picture captcha: createBitmap() draws a new random code, getCode() returns the code of
 * the last picture for the check.
 */
public class CodeUtil {

    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int CODE_LENGTH = 4;
    private static final int LINE_COUNT = 4;
    /** Size of the picture in dp. */
    private static final int WIDTH_DP = 90, HEIGHT_DP = 40;

    private static CodeUtil instance;

    private final float density;
    private final Random random = new Random();
    private String code = "";

    private CodeUtil(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static CodeUtil getInstance(Context context) {
        if (instance == null) {
            instance = new CodeUtil(context.getApplicationContext());
        }
        return instance;
    }

    /** The code shown by the last createBitmap(). */
    public String getCode() {
        return code;
    }

    /** Picks a new code and draws it with some noise lines. */
    public Bitmap createBitmap() {
        int width = (int) (WIDTH_DP * density);
        int height = (int) (HEIGHT_DP * density);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = sb.toString();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(height * 0.6f);
        // The width is split into one more slot than there are characters; at density 2 the width
        // is 180 and step is 36, so character i starts at 36 × (i + 0.5) plus up to 12 px of
        // jitter.
        float step = (float) width / (CODE_LENGTH + 1);
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(random.nextBoolean());
            // Skew is one of -0.5 to 0.5 in steps of 0.1.
            paint.setTextSkewX(random.nextInt(11) / 10f - 0.5f);
            float x = step * (i + 0.5f) + random.nextInt((int) (step / 3) + 1);
            // The baseline sits near 70% of the height, moved by about a tenth of the height
            // either way; at height 80 that is 56 ± 8.
            float y = height * 0.7f + random.nextInt(height / 5 + 1) - height / 10f;
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
        }
        paint.setStrokeWidth(density);
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(width), random.nextInt(height),
                    random.nextInt(width), random.nextInt(height), paint);
        }
        return bitmap;
    }

    private int randomColor() {
        // Each channel stays below 160, so text and lines are darker than the 238 grey background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
