/*
 * Reads a whole file from the app's assets as UTF-8 text by copying the stream into memory. The
 * caller gets an IOException if the file cannot be opened or read.
 */
package com.telvotra.mobile.appframe.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtil {

    /**
     * 读取 assets 下文件的全部文本（UTF-8）
     */
    public static String getJsonStringFromAssets(Context context, String fileName) throws IOException {
        InputStream in = context.getAssets().open(fileName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads 4 KB at a time. A 10,000-byte file takes three reads (4096, 4096, 1808) before
            // read returns -1.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding happens only after every byte is read, so a multi-byte UTF-8 character that
            // spans two reads is not split.
            return out.toString("UTF-8");
        } finally {
            // Closes the asset stream on both paths, even when a read throws.
            in.close();
        }
    }
}
