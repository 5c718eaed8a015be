// Stand-in for the case circle module (not served by any registry): what the comment box is for.
package circledemo.bean;

/**
 * Where a new comment goes: the post's position, and for a reply the comment's position, id and
 * writer.
 */
public class CommentConfig {
    public enum Type {
        PUBLIC, REPLY
    }

    public int circlePosition = -1;
    public int commentPosition = -1;
    public Type commentType;
    public String id;
    public User replyUser;
}
