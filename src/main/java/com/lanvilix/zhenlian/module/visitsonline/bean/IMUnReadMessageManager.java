/*
 * Keeps a process-wide map from conversation key to unread count, loaded once from DiskCache as
 * JSON when the singleton is first requested. Callers change the returned map directly and then
 * call onSave, which writes the whole map back under the same key.
 */
package com.lanvilix.zhenlian.module.visitsonline.bean;

import com.alibaba.fastjson.TypeReference;
import com.lanvilix.zhenlian.application.SampleApplication;
import com.lanvilix.zhenlian.utils.JSON;
import com.lanvilix.zhenlian.utils.cache.DiskCache;

import java.util.HashMap;
import java.util.Map;

/**
 * Unread IM message counts by conversation, kept on disk under "IMUnReadMessage".
 */
public class IMUnReadMessageManager {
    private static IMUnReadMessageManager instance;
    private final Map<String, Integer> unReadMessageMap;

    private IMUnReadMessageManager() {
        // With no cached JSON the map starts empty.
        String json = DiskCache.getInstance(SampleApplication.getIntance()).get("IMUnReadMessage");
        unReadMessageMap = json == null ? new HashMap<>() : JSON.parseObject(json, new TypeReference<HashMap<String, Integer>>() {
        });
    }

    /**
     * Synchronized so that two threads asking at once still build a single instance.
     */
    public static synchronized IMUnReadMessageManager getInstance() {
        if (instance == null) {
            instance = new IMUnReadMessageManager();
        }
        return instance;
    }

    /**
     * Returns the live map, so a change is lost on restart unless onSave follows it.
     */
    public Map<String, Integer> getUnReadMessageMap() {
        return unReadMessageMap;
    }

    public void onSave() {
        DiskCache.getInstance(SampleApplication.getIntance()).put("IMUnReadMessage", JSON.toJSONString(unReadMessageMap));
    }
}
