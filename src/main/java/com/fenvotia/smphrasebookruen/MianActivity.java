/*
 * Builds an int from six strings returned by native methods in native-lib. They are concatenated
 * in a fixed order, base64-decoded, read as UTF-8, trimmed and parsed. The library is loaded when
 * the class is initialised.
 */
package com.fenvotia.smphrasebookruen;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class MianActivity {

    public native String wdawcDDSHW();
    public native String wdacDDSHW();
    public native String drsawDDSHW();
    public native String gstwDDSHW();
    public native String dgstyDDSHW();
    public native String xczsDDSHW();

    public int decodeValue() {
        // Получаем значения из native-методов
        String part6 = dgstyDDSHW();
        String part5 = drsawDDSHW();
        String part4 = wdawcDDSHW();
        String part3 = wdacDDSHW();
        String part2 = xczsDDSHW();
        String part1 = gstwDDSHW();

        // Собираем строку в нужном порядке
        String encoded = part1 + part2 + part3 + part4 + part5 + part6;

        // Декодируем из base64
        byte[] data = Base64.decode(encoded, Base64.DEFAULT);
        String resultStr = null;
        try {
            resultStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Преобразуем строку в int (убираем лишнее)
        return Integer.parseInt(resultStr.trim());
    }

    static {
        // Runs once when the class is initialised, before any of the native methods can be called.
        System.loadLibrary("native-lib");
    }
}
