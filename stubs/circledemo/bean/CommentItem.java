// Stand-in for the case circle module (not served by any registry): a bean its screens read.
package circledemo.bean;

/**
 * A comment under a post, or a reply to one (toReplyUser); picComment holds its pictures' addresses.
 */
public class CommentItem {
    private String id;
    private String content;
    private String picComment;
    private User user;
    private User toReplyUser;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicComment() {
        return picComment;
    }

    public void setPicComment(String picComment) {
        this.picComment = picComment;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getToReplyUser() {
        return toReplyUser;
    }

    public void setToReplyUser(User toReplyUser) {
        this.toReplyUser = toReplyUser;
    }
}
