/*
 * Declares the feedback data operations as RxJava 1 Observables. It covers keeping a draft title,
 * loading tag lists, custom entries and paged feedback history, and submitting feedback either
 * with local files or with image entries that carry file paths. Callers pair setCachedTitle with
 * getCachedTitle to keep a title between screens.
 */
package anda.travel.passenger.data.feedback;

import anda.travel.passenger.data.entity.CustomEntity;
import anda.travel.passenger.data.entity.FeedbackEntity;
import anda.travel.passenger.data.entity.TagEntity;
import anda.travel.passenger.module.vo.FeedbackImgVo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 反馈数据获取接口
 */

public interface FeedbackDataSource {
    // 缓存建议标题
    void setCachedTitle(String title);

    /**
     * Reads back what setCachedTitle stored; in FeedbackRepository this completes without emitting
     * when nothing was stored.
     */
    Observable<String> getCachedTitle();

    /**
     * 加载预制反馈标签
     */
    Observable<List<TagEntity>> loadFeedbackTags();

    /**
     * 加载 CustomEntity 列表
     */
    Observable<List<CustomEntity>> loadCustomList();

    /**
     * 加载反馈分页
     */
    Observable<List<FeedbackEntity>> loadFeedbackPage(int nowPage);

    /**
     * 提交反馈
     */
    Observable<String> submitFeedback(String title, List<File> files);

    /**
     * 提交反馈带图片地址
     */
    Observable<String> submitFeedbackWithImages(String title,
                                         ArrayList<FeedbackImgVo> feedbackImgVos);

    /**
     * 获取热门标签
     */
    Observable<List<TagEntity>> loadHotTags();

    /**
     * 获取常用标签
     */
    Observable<List<TagEntity>> loadCommonTags();

    /**
     * 获取历史标签
     */
    Observable<List<TagEntity>> loadRecentTags();

    /**
     * 获取所有标签
     */
    Observable<ArrayList<TagEntity>> loadAllTags();
}
