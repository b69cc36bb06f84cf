/*
 * Runs a rich text editor whose starting content is the "htmlString" argument turned from HTML
 * into spans, with a font style panel that sets bold, italic, underline, strike, size and colour.
 * Picked pictures pass through handlePickDataResult: each local path is appended to pathList,
 * compressed, inserted into the editor by that path and then uploaded. Each returned URL is
 * appended to imageList, so index i of the two lists forms one pair. On a right-button click the
 * editor is turned back into HTML, each local path is swapped for its URL, and the HTML goes back
 * to the activity with result code 222.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.actlink.NaviRightListener;
import com.dorrivik.sqtg.bean.ResultBean;
import com.dorrivik.sqtg.html.CustomHtml;
import com.dorrivik.sqtg.html.FontStyle;
import com.dorrivik.sqtg.html.FontStylePanel;
import com.dorrivik.sqtg.html.RichEditImageGetter;
import com.dorrivik.sqtg.html.RichEditText;
import com.dorrivik.sqtg.http.SpotsCallBack;
import com.dorrivik.sqtg.http.Url;
import com.dorrivik.sqtg.imageloader.ImageCropEngine;
import com.dorrivik.sqtg.imageloader.ImagePicker;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.utils.StringUtil;
import com.dorrivik.sqtg.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;

public class TestHtmlFra extends TitleFragment implements NaviRightListener,View.OnClickListener,FontStylePanel.OnFontPanelListener, RichEditText.OnSelectChangeListener {
    private static final String TAG = "TestHtmlActivity";
    @BindView(R.id.richEditText)
    RichEditText richEditText;
    @BindView(R.id.fontStylePanel)
    FontStylePanel fontStylePanel;
    private Unbinder unbinder;
    private String htmlString;

    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * HTML serialized by the last right-button click; in the picture branch it also carries the
     * path-to-URL swaps.
     */
    String html;
    String gid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.testhtml_activity,container,false);
        // Binding has to come before initView, since the editor and panel fields stay null until
        // then; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        fontStylePanel.setOnFontPanelListener(this);
        richEditText.setOnSelectChangeListener(this);

        initRichTextCon();
        if(!TextUtils.isEmpty(htmlString)) {
            richEditText.setText(htmlString);
        }

    }

    private void initRichTextCon() {
        // getArguments() must be non-null, so the fragment has to be created with a Bundle; this
        // local html hides the field of the same name.
        String html = getArguments().getString("htmlString");
        if (!TextUtils.isEmpty(html)) {
            Log.d("richText", "html转span:" + html);
            Log.i(TAG, "initRichTextCon: ------>");
            // Flags 0 and a null tag handler are passed; images in the HTML are resolved through
            // the RichEditImageGetter built for this editor.
            richEditText.setText(CustomHtml.fromHtml(html,
                    0, new RichEditImageGetter(getContext(), richEditText), null));
        }
    }

    @Override
    public void onRightClicked(View v) {

        html = CustomHtml.toHtml(richEditText.getEditableText(), 0);
        // An empty serialization means the editor holds nothing, so a toast is shown and the
        // screen stays open.
        if(TextUtils.isEmpty(html)){
            ToastUtil.show("内容不能为空");
            return;
        }
        html = CustomHtml.toHtml(richEditText.getEditableText(), 0);
        // This is a plain substring test, so any HTML holding the letters img, even in text, takes
        // the URL-swap branch.
        if(html.contains("img")){
            // Equal sizes mean every picked picture has its URL; while an upload is still pending
            // the sizes differ and the click does nothing.
            if(imageList.size()==pathList.size()) {
                for (int i = 0; i < pathList.size(); i++) {
                    // String.replace swaps every occurrence: with pathList [/a.jpg, /b.jpg] and
                    // imageList [u1, u2], src="/a.jpg" becomes src="u1" and src="/b.jpg" becomes
                    // src="u2".
                    html = html.replace(pathList.get(i), imageList.get(i));
                }
                Intent in = new Intent();
                in.putExtra("html", html);
                // ArrayList.toString gives the bracketed form, such as "[u1, u2]".
                in.putExtra("imageList", imageList.toString());
                // The caller has to check for result code 222 to read these extras.
                act.setResult(222, in);
                act.finish();
            }
        }else{
            Intent in = new Intent();
            in.putExtra("html", html);
            in.putExtra("imageList", imageList.toString());
            act.setResult(222, in);
            act.finish();
        }

    }


    /**
     * All files go out in one request under the "file" key. Returned URLs are appended to
     * imageList in response order. On an error the pictures of this request leave the editor and
     * pathList, so the two lists pair up again.
     */
    private void uploadFile(List<File> listFile){
        Map<String, List<File>> map = new HashMap<>();
        map.put("file", listFile);
        mOkHttpHelper.post_file(mContext, Url.uploadFile, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean info) {
                List<String> urls = info.urls;
                // URLs are appended rather than replacing the list, so imageList grows round by
                // round in step with pathList.
                for (int i = 0; i < urls.size(); i++) {
                    imageList.add(urls.get(i));
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On an error or failure the pictures of this round have no URL, so they leave the
                // editor and pathList.
                dropUnsent();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                dropUnsent();
            }
        });
    }

    /** Takes the pictures that have no uploaded URL out of the editor and out of pathList. */
    private void dropUnsent() {
        // A callback can arrive after onDestroyView, when the bound editor field is already null.
        if (getView() == null) return;
        // A live view of pathList: with pathList of size 5 and imageList of size 3 it covers
        // indices 3 and 4.
        List<String> unsent = pathList.subList(imageList.size(), pathList.size());
        Editable editable = richEditText.getEditableText();
        for (ImageSpan span : editable.getSpans(0, editable.length(), ImageSpan.class)) {
            // Spans are matched by source because handlePickDataResult inserts each picture by its
            // local path.
            if (unsent.contains(span.getSource())) {
                editable.delete(editable.getSpanStart(span), editable.getSpanEnd(span));
            }
        }
        // Clearing the view removes those entries from pathList itself, leaving both lists the
        // same size.
        unsent.clear();
    }

    /**
     * Local paths of inserted pictures in pick order; entry i pairs with imageList entry i.
     */
    List<String> pathList = new ArrayList<>();
    List<String> imageList = new ArrayList<>();

    /**
     * The font panel callbacks pass each setting straight to the editor.
     */
    @Override
    public void setBold(boolean isBlod) {
        richEditText.setBold(isBlod);
    }

    @Override
    public void setItalic(boolean isItalic) {
        richEditText.setItalic(isItalic);
    }

    @Override
    public void setUnderline(boolean isUnderline) {
        richEditText.setUnderline(isUnderline);
    }

    @Override
    public void setStreak(boolean isStreak) {
        richEditText.setStreak(isStreak);
    }

    @Override
    public void insertImg() {
        // From M on the picker opens here; below M, pickPicture runs the same limit check and
        // picker call.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Free slots are 20 minus the src values found in the current HTML; with 18 pictures
            // in the editor, selectnumber becomes 2.
            selectnumber = 20 - getImgStrList(CustomHtml.toHtml(richEditText.getEditableText(), 0)).size();
            if (selectnumber < 1) {
                ToastUtil.show("最多添加20张图片");
                return;
            }
                    ImagePicker.pick(act, SelectMimeType.ofImage(),
                            new ImageCropEngine(),
                            model -> {
                                model.setMaxSelectNum(selectnumber);
                                model.setMinSelectNum(1);
                                model.isDisplayCamera(true);
                                return null;
                            },
                            list -> {
                                handlePickDataResult(list);
                                return null;
                            });

        }else {
            pickPicture();
        }
    }

    /**
     * Shared by insertImg, pickPicture and the picker config lambdas; recomputed before each pick.
     */
    private int selectnumber = 20;

    private void pickPicture(){
        selectnumber = 20 - getImgStrList(CustomHtml.toHtml(richEditText.getEditableText(), 0)).size();
        if (selectnumber < 1) {
            ToastUtil.show("最多添加20张图片");
            return;
        }
        ImagePicker.pick(act, SelectMimeType.ofImage(),
                new ImageCropEngine(),
                model -> {
                    model.setMaxSelectNum(selectnumber);
                    model.setMinSelectNum(1);
                    model.isDisplayCamera(true);
                    return null;
                },
                list -> {
                    handlePickDataResult(list);
                    return null;
                });
    }
    @Override
    public void setFontSize(int fontSize) {
        richEditText.setFontSize(fontSize);
    }

    @Override
    public void setFontColor(int color) {
        richEditText.setFontColor(color);
    }

    @Override
    public void onFontStyleChang(FontStyle fontStyle) {
        fontStylePanel.initFontStyle(fontStyle);
    }



    /**
     * For each picked item, the local path is recorded, the file is compressed with Luban's
     * blocking get(), and the image is inserted by that same path. An IOException stops the loop
     * at that item and drops its path, but the files compressed so far are still uploaded.
     */
    private void handlePickDataResult(ArrayList<LocalMedia> list) {

        List<File> listFile = new ArrayList<>();
        try {
            for (int i = 0; i < list.size(); i++) {
                // Above P getPath is always used; at P and below, getRealPath is used when getPath
                // is empty.
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
                    // The path goes in before compressing, so the catch block can drop the path of
                    // the item that failed.
                    pathList.add(list.get(i).getPath());
                    // Luban's get() blocks the calling thread until this item is compressed.
                    listFile.addAll(Luban.with(mContext).load(list.get(i).getPath()).get());
                    richEditText.setImg(list.get(i).getPath());
                }else {
                    if(StringUtil.isEmpty(list.get(i).getPath())){
                        pathList.add(list.get(i).getRealPath());
                        listFile.addAll(Luban.with(mContext).load(list.get(i).getRealPath()).get());
                        richEditText.setImg(list.get(i).getRealPath());
                    }else{
                        pathList.add(list.get(i).getPath());
                        listFile.addAll(Luban.with(mContext).load(list.get(i).getPath()).get());
                        richEditText.setImg(list.get(i).getPath());
                    }
                }

                Log.i(TAG, "onActivityResult: 打印选择的图片路径上传"+list.get(i).getPath() );

            }
        } catch (IOException e) {
            e.printStackTrace();
            // The last path belongs to the failing item, whose image was never inserted; earlier
            // items keep their paths.
            pathList.remove(pathList.size() - 1);
        }

        // Runs even when an exception cut the loop short, sending whatever was compressed.
        uploadFile(listFile);

    }

    /**
     * Lists the src values of img tags; the size of this list is taken as the count of pictures
     * already in the editor.
     */
    private static List<String> getImgStrList(String htmlStr) {
        List<String> imgStrList = new ArrayList<String>();
        //img标签的几种写法，例如
        //1、<img alt="" src="1.jpg"/>
        //2、<img src="http://www.baidu.com/xxx.jpg"/>
        //3、<img src="/xxxx/dfsdfsff/2342342.jpg" alt=""/>
        String img = "";
        Pattern p_image;
        Matcher m_image;
        //下面这个是筛选图片的正则表达式
        String regEx_img = "<img.*src\\s*=\\s*(.*?)[^>]*?>";
        // Matching ignores case; the greedy .* can span several tags on one line, so <img
        // src="a"><img src="b"> forms one match.
        p_image = Pattern.compile(regEx_img, Pattern.CASE_INSENSITIVE);
        m_image = p_image.matcher(htmlStr);
        while (m_image.find()) {
            // 得到<img />数据
            img = m_image.group();
            // 匹配<img>中的src数据
            Matcher m = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)").matcher(img);
            // Every src inside a match is read, so both a and b of that example are listed; group
            // 1 stops at a quote, a > or whitespace.
            while (m.find()) {
                String path = m.group(1);
                imgStrList.add(path);
                Log.e("path", path);
            }
        }
        return imgStrList;
    }

    @Override
    public void onSelect(int start, int end) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the two bound views; a second unbind throws.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "发布图文信息";
    }

    @Override
    public String rightText() {
        return "完成";
    }

    @Override
    public void onClick(View v) {

    }
}
