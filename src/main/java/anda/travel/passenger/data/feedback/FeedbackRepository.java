/*
 * Implements the feedback operations on top of ApiService and keeps only the draft title in
 * memory. Each load builds its request parameters and returns the api Observable unchanged: an
 * empty map for tags and the custom list, the page number for history, and no parameters for the
 * hot, common, recent and all-tag loads. Both submit methods send the title under both "title" and
 * "content". They choose a plain request when no file is left, or a multipart request with "files"
 * parts otherwise. submitFeedbackWithImages first turns image entries into Files, dropping entries
 * with an empty path.
 */
package anda.travel.passenger.data.feedback;

import anda.travel.network.RetrofitUtil;
import anda.travel.passenger.data.api.ApiService;
import anda.travel.passenger.data.entity.CustomEntity;
import anda.travel.passenger.data.entity.FeedbackEntity;
import anda.travel.passenger.data.entity.TagEntity;
import anda.travel.passenger.module.vo.FeedbackImgVo;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * 反馈数据提供者
 */
@Singleton
public class FeedbackRepository implements FeedbackDataSource {

    /**
     * Every network call in this class goes through this injected api, and its Observables are
     * returned unchanged.
     */
    private final ApiService api;

    private String cachedTitle; // 仅缓存在内存中

    @Inject
    public FeedbackRepository(ApiService api) {
        this.api = api;
    }

    @Override
    public void setCachedTitle(String title) {
        cachedTitle = title;
    }

    @Override
    public Observable<String> getCachedTitle() {
        // A null title gives an Observable that completes with no item, so subscribers see no
        // onNext at all instead of a null value.
        if (cachedTitle != null) {
            return Observable.just(cachedTitle);
        } else {
            return Observable.empty();
        }
    }

    @Override
    public Observable<List<TagEntity>> loadFeedbackTags() {
        // The endpoint is called with an empty parameter map.
        HashMap<String, String> map = new HashMap<>();
        return api.getFeedbackTags(map);
    }

    @Override
    public Observable<List<CustomEntity>> loadCustomList() {
        HashMap<String, String> map = new HashMap<>();
        return api.getCustomList(map);
    }

    @Override
    public Observable<List<FeedbackEntity>> loadFeedbackPage(int nowPage) {
        HashMap<String, Integer> map = new HashMap<>();
        // The page number travels under the key "nowPage"; for example, loadFeedbackPage(2) sends
        // {nowPage=2}.
        map.put("nowPage", nowPage);
        return api.getFeedbackList(map);
    }

    @Override
    public Observable<String> submitFeedback(String title, List<File> files) {

        // RetrofitUtil.getRequestParts takes an array, so the list is copied in order. A null list
        // throws NullPointerException at files.size().
        File[] filesArray = new File[files.size()];
        for (int i = 0; i < files.size(); i++) {
            filesArray[i] = files.get(i);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("title", title);
        // The same text is sent as both title and content, so the server gets no separate body.
        map.put("content", title);
        // An empty list skips multipart encoding and uses the plain submit endpoint.
        if (filesArray.length == 0) {
            return api.submitFeedback(map);
        } else {
            MultipartBody.Part[] fileParts =
                    RetrofitUtil.getRequestParts("files", filesArray);
            return api.submitFeedbackWithFiles(map, fileParts);
        }
    }

    @Override
    public Observable<String> submitFeedbackWithImages(String title,
                                                ArrayList<FeedbackImgVo> feedbackImgVos) {
        // 计算图片上传路径
        ArrayList<File> files = new ArrayList<>();
        for (FeedbackImgVo feedbackImgVo : feedbackImgVos) {
            // Entries whose path is null or empty are skipped. For example, three entries with one
            // empty path yield two files and two parts.
            if (TextUtils.isEmpty(feedbackImgVo.getPath())) {
                continue;
            }
            File f = new File(feedbackImgVo.getPath());
            files.add(f);
        }
        File[] filesArray = new File[files.size()];
        for (int i = 0; i < files.size(); i++) {
            filesArray[i] = files.get(i);
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("content", title);
        // If every entry had an empty path, the array is empty and the plain submit endpoint is
        // used, exactly as submitFeedback does for an empty list.
        if (filesArray.length == 0) {
            return api.submitFeedback(map);
        } else {
            MultipartBody.Part[] fileParts =
                    RetrofitUtil.getRequestParts("files", filesArray);
            return api.submitFeedbackWithFiles(map, fileParts);
        }
    }

    @Override
    public Observable<List<TagEntity>> loadHotTags() {
        // The hot, common, recent and all-tag loads take no parameters and return the api result
        // as is.
        return api.getHotTags();
    }

    @Override
    public Observable<List<TagEntity>> loadCommonTags() {
        return api.getCommonTags();
    }

    @Override
    public Observable<List<TagEntity>> loadRecentTags() {
        return api.getRecentTags();
    }

    @Override
    public Observable<ArrayList<TagEntity>> loadAllTags() {
        return api.getAllTags();
    }
}
