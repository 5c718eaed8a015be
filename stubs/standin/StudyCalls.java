// The stand-in back end's study calls (see StandInServer): video courses with their videos, the
// user's collections, comments with replies, bought courses and their orders; lives, their white
// list and sign-up orders. Orders made here stay
// unpaid: no payment service answers for them.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.UUID;

public class StudyCalls extends Part {

    @Override
    protected Object answer(String call, JSONObject p, String token) {
        switch (call) {
            case "queryVideoList": {
                JSONArray courses = matching(server.store().getJSONArray("videoCourses"), p.getString("keyword"));
                if (p.getString("type") != null) {
                    courses.removeIf(c -> !p.getString("type").equals(((JSONObject) c).getString("type")));
                }
                String column = "pv".equals(p.getString("sortColumn")) ? "pv" : "createTime";
                Comparator<Object> order = Comparator.comparing(c -> ((JSONObject) c).getString(column),
                        Comparator.nullsFirst(column.equals("pv") ? Comparator.comparingInt(Integer::parseInt) : Comparator.<String>naturalOrder()));
                courses.sort("desc".equals(p.getString("sortTag")) ? order.reversed() : order);
                return new JSONObject().fluentPut("pageInfo", StandInServer.page(courses, p.getIntValue("pageNum"), p.getIntValue("pageSize")));
            }
            case "getMyCoursePage": {
                JSONArray bought = new JSONArray();
                for (Object o : server.filter("videoOrders", "userId", server.user(token).get("id"))) {
                    JSONObject order = (JSONObject) o;
                    if (order.getIntValue("payStatus") == 1 && order.getString("videoId") == null) {
                        JSONObject course = (JSONObject) server.find("videoCourses", "id", order.get("courseId")).clone();
                        course.put("buyEndTime", order.getString("payTime"));
                        bought.add(course);
                    }
                }
                return StandInServer.page(matching(bought, p.getString("keyword")), p.getIntValue("pageNum"), p.getIntValue("pageSize"));
            }
            case "queryCollectVideoList": {
                JSONArray list = new JSONArray();
                for (Object o : server.filter("collects", "userId", server.user(token).get("id"))) {
                    JSONObject collect = (JSONObject) o;
                    JSONObject course = server.find("videoCourses", "id", collect.get("objectId"));
                    String keyWord = p.getString("keyWord");
                    if ("2".equals(collect.getString("type")) && course != null
                            && (keyWord == null || course.getString("title").contains(keyWord))) {
                        list.add(new JSONObject().fluentPut("id", collect.get("id")).fluentPut("video", course));
                    }
                }
                return StandInServer.page(list, p.getIntValue("pageNum"), p.getIntValue("pageSize"));
            }
            case "queryCommentList": {
                boolean ofCourse = p.getString("courseId") != null;
                JSONArray comments = new JSONArray();
                for (Object o : server.filter("comments", ofCourse ? "courseId" : "userId", ofCourse ? p.get("courseId") : p.get("userId"))) {
                    JSONObject comment = (JSONObject) ((JSONObject) o).clone();
                    comment.put("replyList", server.filter("replies", "commentId", comment.get("id")));
                    comment.put("video", server.find("videoCourses", "id", comment.get("courseId")));
                    comments.add(0, comment);
                }
                return StandInServer.page(comments, p.getIntValue("pageNum"), p.getIntValue("pageSize"));
            }
            case "getVideoCourseInfo": {
                JSONObject found = server.find("videoCourses", "id", p.get("id"));
                if (found == null) {
                    throw new StandInServer.Refusal("-1", "视频已下架");
                }
                Object userId = server.user(token).get("id");
                JSONObject course = (JSONObject) found.clone();
                course.put("isCollect", collect(userId, course.get("id")) != null);
                course.put("isPay", paid(userId, course.get("id"), null) ? 1 : 0);
                JSONArray videos = new JSONArray();
                for (Object o : server.filter("videos", "courseId", course.get("id"))) {
                    JSONObject video = (JSONObject) ((JSONObject) o).clone();
                    video.put("isPay", course.getIntValue("isPay") == 1 || paid(userId, course.get("id"), video.get("id")) ? 1 : 0);
                    videos.add(video);
                }
                course.put("tvideoLists", videos);
                return course;
            }
            case "addCollect":
                if (collect(p.get("userId"), p.get("objectId")) == null) {
                    p.put("id", server.nextId("collects"));
                    server.store().getJSONArray("collects").add(p);
                }
                return "true";
            case "delCollect":
                return String.valueOf(server.store().getJSONArray("collects").remove(collect(p.get("userId"), p.get("objectId"))));
            case "addComment":
                server.store().getJSONArray("comments").add(written(p, token).fluentPut("id", String.valueOf(server.nextId("comments"))));
                return "true";
            case "addReply":
                if (server.find("comments", "id", p.get("commentId")) == null) {
                    throw new StandInServer.Refusal("-1", "评论不存在");
                }
                server.store().getJSONArray("replies").add(written(p, token));
                return "true";
            case "addVideoPlayCount": {
                JSONObject video = server.find("videos", "id", p.get("id"));
                if (video == null) {
                    throw new StandInServer.Refusal("-1", "视频不存在");
                }
                JSONObject course = server.find("videoCourses", "id", video.get("courseId"));
                course.put("pv", course.getIntValue("pv") + 1);
                return "true";
            }
            case "createVideoOrderPay": {
                JSONObject course = server.find("videoCourses", "id", p.get("courseId"));
                if (course == null) {
                    throw new StandInServer.Refusal("-1", "课程不存在");
                }
                String orderNo = UUID.randomUUID().toString().replace("-", "");
                server.store().getJSONArray("videoOrders").add(new JSONObject().fluentPut("id", server.nextId("videoOrders"))
                        .fluentPut("orderNo", orderNo).fluentPut("userId", server.user(token).get("id"))
                        .fluentPut("courseId", p.get("courseId")).fluentPut("videoId", p.get("videoId"))
                        .fluentPut("payType", p.get("payType")).fluentPut("payStatus", 0));
                return new JSONObject().fluentPut("code", 0).fluentPut("data", JSON.toJSONString(new JSONObject().fluentPut("prepayid", orderNo)));
            }
            case "queryLiveDetail": {
                JSONObject live = server.find("lives", "id", p.get("id"));
                if (live == null) {
                    throw new StandInServer.Refusal("-1", "直播不存在");
                }
                live = (JSONObject) live.clone();
                live.put("isPay", liveOrder(server.user(token).get("id"), live.get("id"), 1) != null ? 1 : 0);
                return live;
            }
            case "getIsWhiteListForLive": {
                Object userId = server.user(token).get("id");
                for (Object o : server.filter("liveWhiteLists", "liveId", p.get("liveId"))) {
                    if (String.valueOf(userId).equals(((JSONObject) o).getString("userId"))) {
                        return "true";
                    }
                }
                return "false";
            }
            case "signLive": {
                JSONObject live = server.find("lives", "id", p.get("liveId"));
                if (live == null) {
                    throw new StandInServer.Refusal("-1", "直播不存在");
                }
                Object userId = server.user(token).get("id");
                JSONObject order = liveOrder(userId, live.get("id"), null);
                if (order == null) {
                    order = new JSONObject().fluentPut("id", String.valueOf(server.nextId("liveOrders")))
                            .fluentPut("orderNo", UUID.randomUUID().toString().replace("-", "")).fluentPut("userId", userId)
                            .fluentPut("liveId", live.get("id")).fluentPut("title", live.get("title"))
                            .fluentPut("totalPrice", live.getDoubleValue("signCost"))
                            .fluentPut("payStatus", live.getDoubleValue("signCost") == 0 ? 1 : 0);
                    server.store().getJSONArray("liveOrders").add(order);
                }
                return order;
            }
            case "createLiveOrderPay": {
                JSONObject order = server.find("liveOrders", "orderNo", p.get("orderNo"));
                if (order == null) {
                    throw new StandInServer.Refusal("-1", "订单不存在");
                }
                order.put("payType", p.get("payType"));
                return new JSONObject().fluentPut("code", order.getIntValue("payStatus"))
                        .fluentPut("data", JSON.toJSONString(new JSONObject().fluentPut("prepayid", order.get("orderNo"))));
            }
            default:
                return NOT_MINE;
        }
    }

    /**
     * The user's sign-up order for the live, of that pay status (any when null), or null.
     */
    private JSONObject liveOrder(Object userId, Object liveId, Integer payStatus) {
        for (Object o : server.filter("liveOrders", "liveId", liveId)) {
            JSONObject order = (JSONObject) o;
            if (String.valueOf(userId).equals(order.getString("userId"))
                    && (payStatus == null || payStatus == order.getIntValue("payStatus"))) {
                return order;
            }
        }
        return null;
    }

    private static JSONArray matching(JSONArray courses, String keyword) {
        JSONArray found = new JSONArray();
        for (Object o : courses) {
            if (keyword == null || ((JSONObject) o).getString("title").contains(keyword)) {
                found.add(o);
            }
        }
        return found;
    }

    private JSONObject collect(Object userId, Object objectId) {
        for (Object o : server.filter("collects", "objectId", objectId)) {
            if (String.valueOf(userId).equals(((JSONObject) o).getString("userId"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private boolean paid(Object userId, Object courseId, Object videoId) {
        for (Object o : server.filter("videoOrders", "courseId", courseId)) {
            JSONObject order = (JSONObject) o;
            if (String.valueOf(userId).equals(order.getString("userId")) && order.getIntValue("payStatus") == 1
                    && String.valueOf(videoId).equals(String.valueOf(order.get("videoId")))) {
                return true;
            }
        }
        return false;
    }

    /**
     * What the user wrote, under the name the user goes by when the app gives none.
     */
    private JSONObject written(JSONObject p, String token) {
        JSONObject user = server.user(token);
        if (p.getString("userName") == null) {
            p.put("userName", user.getString("loginName"));
        }
        return p.fluentPut("userId", String.valueOf(user.get("id")))
                .fluentPut("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }
}
