/*
 * build offers each listed package that PackageManager finds, in list order. A package it cannot
 * find is dropped silently, and the title is ignored.
 */
package com.share.widget.show;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the share SDK's share-sheet builder: the sheet offers each of the given apps that is
 * installed, sharing the text to it.
 */
public class ShareBuilder {
    public interface OnErrorListener {
        void onError(String channel);
    }

    private final Activity activity;
    private String text;
    private OnErrorListener errorListener;
    private List<String> packages = new ArrayList<>();

    public ShareBuilder(Activity activity, String title) {
        this.activity = activity;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    public void setPackages(List<String> packages) {
        this.packages = packages;
    }

    public List<ShareItem> build() {
        List<ShareItem> items = new ArrayList<>();
        PackageManager pm = activity.getPackageManager();
        for (String packageName : packages) {
            try {
                ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                items.add(new ShareItem(packageName, info.loadLabel(pm), text, errorListener));
            } catch (PackageManager.NameNotFoundException e) {
                // not installed: not offered
            }
        }
        return items;
    }
}
