// The stand-in back end's case circle calls (see StandInServer): posts, their likes, comments and
// replies (one collection, by operateType 1, 2, 3), and the messages a like or comment on someone's
// post leaves for its writer.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class CircleCalls extends Part {

    @Override
    protected Object answer(String call, JSONObject p, String token) {
        switch (call) {
            case "loadBydCircle": {
                if (p.getString("circleId") != null) {
                    JSONObject post = server.find("circlePosts", "id", p.get("circleId"));
                    if (post == null) {
                        throw new StandInServer.Refusal("-1", "医案已删除");
                    }
                    return assembled(post);
                }
                Object userId = server.user(token).get("id");
                JSONArray posts = new JSONArray();
                for (Object o : server.store().getJSONArray("circlePosts")) {
                    JSONObject post = (JSONObject) o;
                    if (p.getIntValue("source") == post.getIntValue("source")
                            && (post.getIntValue("source") == 1 || String.valueOf(userId).equals(post.getString("createUserId")))
                            && matches(p, post, "articleType") && matches(p, post, "titleId") && matches(p, post, "result")
                            && matches(p, post, "createUserId")
                            && (p.getString("keyWord") == null || (post.getString("title") + post.getString("content")).contains(p.getString("keyWord")))) {
                        posts.add(assembled(post));
                    }
                }
                posts.sort(Comparator.comparing(o -> ((JSONObject) o).getString("createTime")).reversed());
                return StandInServer.page(posts, p.getIntValue("pageNum"), p.getIntValue("pageSize"));
            }
            case "delCircle":
                server.store().getJSONArray("circleComments").removeAll(server.filter("circleComments", "articleId", p.get("id")));
                return String.valueOf(server.store().getJSONArray("circlePosts").remove(own("circlePosts", "createUserId", p.get("id"), token)));
            case "addCircleComment": {
                JSONObject post = server.find("circlePosts", "id", p.get("articleId"));
                if (post == null) {
                    throw new StandInServer.Refusal("-1", "医案已删除");
                }
                JSONObject user = server.user(token);
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                String id = String.valueOf(server.nextId("circleComments"));
                server.store().getJSONArray("circleComments").add(p.fluentPut("id", id).fluentPut("operateId", user.get("id"))
                        .fluentPut("operateName", user.getString("loginName")).fluentPut("createTime", now));
                if (!String.valueOf(user.get("id")).equals(post.getString("createUserId"))) {
                    server.store().getJSONArray("circleMessages").add(new JSONObject().fluentPut("id", String.valueOf(server.nextId("circleMessages")))
                            .fluentPut("userId", post.get("createUserId")).fluentPut("articleId", post.get("id")).fluentPut("createTime", now)
                            .fluentPut("fileNames", post.get("fileNames")).fluentPut("read", 0).fluentPut("tcomment", new JSONObject()
                                    .fluentPut("operateName", user.getString("loginName")).fluentPut("operateType", p.get("operateType"))
                                    .fluentPut("commentType", p.get("commentType")).fluentPut("content", p.get("content"))));
                }
                return id;
            }
            case "delCircleComment":
                return String.valueOf(server.store().getJSONArray("circleComments").remove(own("circleComments", "operateId", p.get("id"), token)));
            case "changeArticleResult": {
                JSONObject post = own("circlePosts", "createUserId", p.get("id"), token);
                if (post == null) {
                    throw new StandInServer.Refusal("-1", "只能修改自己的医案");
                }
                post.put("result", p.getIntValue("result"));
                return "true";
            }
            case "loadAllRead": {
                JSONArray unread = new JSONArray();
                for (Object o : server.filter("circleMessages", "userId", server.user(token).get("id"))) {
                    if (((JSONObject) o).getIntValue("read") == 0) {
                        unread.add(0, o);
                    }
                }
                return unread;
            }
            case "faCircle":
                return publish(p, server.user(token));
            case "getSubjectList":
                return StandInServer.page(server.store().getJSONArray("circleSubjects"), p.getIntValue("pageNum"), p.getIntValue("pageSize"));
            case "delRead":
                for (Object o : server.filter("circleMessages", "userId", server.user(token).get("id"))) {
                    ((JSONObject) o).put("read", 1);
                }
                return "true";
            default:
                return NOT_MINE;
        }
    }

    /**
     * Stores a post (source 1) or a draft (source 10) as sent, as the user's; an id given saves
     * over that draft of the user.
     */
    private String publish(JSONObject p, JSONObject user) {
        JSONObject post = p.getString("id") == null ? null : server.find("circlePosts", "id", p.get("id"));
        if (post == null) {
            post = new JSONObject().fluentPut("id", String.valueOf(server.nextId("circlePosts"))).fluentPut("result", 0);
            server.store().getJSONArray("circlePosts").add(post);
        } else if (!String.valueOf(user.get("id")).equals(post.getString("createUserId"))) {
            throw new StandInServer.Refusal("-1", "只能修改自己的草稿");
        }
        for (String key : new String[]{"articleType", "title", "titleId", "content", "sex", "age", "fileNames", "fileType",
                "medicalHistory", "disease", "source"}) {
            post.put(key, p.get(key));
        }
        post.fluentPut("circleType", p.get("optType")).fluentPut("createUserId", user.get("id"))
                .fluentPut("createUserName", user.getString("loginName"))
                .fluentPut("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return post.getString("id");
    }

    private static boolean matches(JSONObject p, JSONObject post, String key) {
        return p.get(key) == null || p.getString(key).equals(post.getString(key));
    }

    /**
     * The post with its likes (favorters) and comments, each naming its writer and, for a reply,
     * whom it answers.
     */
    private JSONObject assembled(JSONObject post) {
        JSONObject item = (JSONObject) post.clone();
        JSONArray favorters = new JSONArray();
        JSONArray comments = new JSONArray();
        for (Object o : server.filter("circleComments", "articleId", post.get("id"))) {
            JSONObject c = (JSONObject) o;
            JSONObject entry = new JSONObject().fluentPut("id", c.get("id")).fluentPut("user", writer(c));
            if (c.getIntValue("operateType") == 1) {
                favorters.add(entry);
            } else {
                JSONObject parent = c.get("parentId") == null ? null : server.find("circleComments", "id", c.get("parentId"));
                comments.add(entry.fluentPut("content", c.get("content")).fluentPut("picComment", c.get("picComment"))
                        .fluentPut("toReplyUser", parent == null ? null : writer(parent)));
            }
        }
        return item.fluentPut("favorters", favorters).fluentPut("comments", comments);
    }

    private static JSONObject writer(JSONObject comment) {
        return new JSONObject().fluentPut("id", String.valueOf(comment.get("operateId"))).fluentPut("name", comment.get("operateName"));
    }

    /**
     * The item of the collection with this id, when the user is its writer (ownerKey), or null.
     */
    private JSONObject own(String collection, String ownerKey, Object id, String token) {
        JSONObject item = server.find(collection, "id", id);
        return item != null && String.valueOf(server.user(token).get("id")).equals(item.getString(ownerKey)) ? item : null;
    }
}
