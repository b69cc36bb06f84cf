// Stand-in for AllenVersionChecker's UIData (com.allenliu.versionchecklib.v2.builder)
package com.allenliu.versionchecklib.v2.builder;

public class UIData {
    String downloadUrl, title, content;

    public static UIData create() {
        return new UIData();
    }

    public UIData setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public UIData setTitle(String title) {
        this.title = title;
        return this;
    }

    public UIData setContent(String content) {
        this.content = content;
        return this;
    }
}
