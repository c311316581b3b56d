package com.soltetix.messenger.sticker;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.Sticker;

/**
 * A sticker set (read from the sticker sets' JSON): id, name, price in coins and stickers. Once
 * downloaded, each sticker has a medium and a large file in the files dir.
 */
public class StickerSet {
    public long id;
    public String name;
    public int price;
    public List<Sticker> stickers = new ArrayList<>();

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public List getStickers() {
        return stickers;
    }

    public String getMediumFileName(int index) {
        return "sticker_" + id + "_" + index + "_m.webp";
    }

    public String getLargeFileName(int index) {
        return "sticker_" + id + "_" + index + "_l.webp";
    }

    /** Points the stickers whose files were downloaded at those files. */
    public void loadStickers(Context context) {
        for (int i = 0; i < stickers.size(); i++) {
            File medium = new File(context.getFilesDir(), getMediumFileName(i));
            File large = new File(context.getFilesDir(), getLargeFileName(i));
            if (medium.exists() && large.exists()) {
                stickers.set(i, new Sticker(Uri.fromFile(medium), Uri.fromFile(large)));
            }
        }
    }

    /** Every sticker is on the device. */
    public boolean isDownloaded() {
        for (Sticker sticker : stickers) {
            if (!"file".equals(sticker.largeUri.getScheme())) {
                return false;
            }
        }
        return true;
    }
}
