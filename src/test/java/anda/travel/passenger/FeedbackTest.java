/*
 * Tests FeedbackRepository against the server inherited from WithServer. They check that a
 * submission carries its text as title and content, with each file's name and size. They also
 * check that image entries with an empty or null path are dropped, that pages hold ten entries
 * newest first, and that the cached title keeps an empty string but clears on null.
 */
package anda.travel.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anda.travel.passenger.common.Application;
import anda.travel.passenger.data.entity.FeedbackEntity;
import anda.travel.passenger.data.feedback.FeedbackRepository;
import anda.travel.passenger.module.vo.FeedbackImgVo;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends WithServer {
    private FeedbackRepository feedback;

    @Before
    public void setUp() {
        // A fresh repository per test, over the application's api service, so its requests reach
        // the test server.
        feedback = new FeedbackRepository(Application.getAppComponent().apiService());
    }

    /**
     * Writes size zero bytes into the app cache directory. The result is a real file whose length
     * the server reports, so b.png arrives with size 2048.
     */
    private static File file(String name, int size) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private static JSONArray filesOfLatest() {
        // Index 0 is the newest submission; the second submit in each test is read back from
        // there.
        return server.feedback().get(0).getJSONArray("files");
    }

    @Test
    public void aFeedbackWithFilesReachesTheServerWithThem() throws IOException {
        feedback.submitFeedback("车内有异味", Arrays.asList(file("a.jpg", 100), file("b.png", 2048)))
                .toBlocking().first();
        JSONObject sent = server.feedback().get(0);
        assertEquals("车内有异味", sent.getString("title"));
        assertEquals("车内有异味", sent.getString("content"));
        assertEquals("a.jpg", filesOfLatest().getJSONObject(0).getString("name"));
        assertEquals(100, filesOfLatest().getJSONObject(0).getIntValue("size"));
        assertEquals("b.png", filesOfLatest().getJSONObject(1).getString("name"));
        assertEquals(2048, filesOfLatest().getJSONObject(1).getIntValue("size"));

        // An empty file list still submits, and arrives with an empty files array.
        feedback.submitFeedback("没有图片", Collections.emptyList()).toBlocking().first();
        assertEquals("没有图片", server.feedback().get(0).getString("title"));
        assertTrue(filesOfLatest().isEmpty());
    }

    @Test
    public void imagesWithoutAPathAreSkipped() throws IOException {
        // A mutable list, because a third image is added later.
        ArrayList<FeedbackImgVo> images = new ArrayList<>(Arrays.asList(new FeedbackImgVo(""), new FeedbackImgVo(null)));
        feedback.submitFeedbackWithImages("只有空图", images).toBlocking().first();
        assertEquals("只有空图", server.feedback().get(0).getString("title"));
        assertTrue(filesOfLatest().isEmpty());
        // The two pathless entries stay in the list and are skipped again; only c.jpg is sent.
        images.add(new FeedbackImgVo(file("c.jpg", 10).getPath()));
        feedback.submitFeedbackWithImages("一张图", images).toBlocking().first();
        assertEquals(1, filesOfLatest().size());
        assertEquals("c.jpg", filesOfLatest().getJSONObject(0).getString("name"));
    }

    @Test
    public void pagesListTheNewestFirst() {
        // Eleven entries with ten per page: page 1 runs from entry 10 down to entry 1, and page 2
        // starts with entry 0.
        for (int i = 0; i < 11; i++) {
            feedback.submitFeedback("第" + i + "条", Collections.emptyList()).toBlocking().first();
        }
        List<FeedbackEntity> first = feedback.loadFeedbackPage(1).toBlocking().first();
        assertEquals(10, first.size());
        assertEquals("第10条", first.get(0).getTitle());
        assertEquals("第1条", first.get(9).getTitle());
        assertEquals("第0条", feedback.loadFeedbackPage(2).toBlocking().first().get(0).getTitle());
    }

    @Test
    public void theCachedTitleRoundTrips() {
        // Before any title is set, the stream emits nothing, so toList gives an empty list.
        assertTrue(feedback.getCachedTitle().toList().toBlocking().first().isEmpty());
        feedback.setCachedTitle("司机绕路");
        assertEquals("司机绕路", feedback.getCachedTitle().toBlocking().first());
        // An empty string is stored and emitted, unlike null below.
        feedback.setCachedTitle("");
        assertEquals("", feedback.getCachedTitle().toBlocking().first());
        // Setting null clears the cache back to a stream that emits nothing.
        feedback.setCachedTitle(null);
        assertTrue(feedback.getCachedTitle().toList().toBlocking().first().isEmpty());
    }
}
