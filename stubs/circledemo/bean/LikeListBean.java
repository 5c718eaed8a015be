// Stand-in for the case circle module (not served by any registry): a bean its screens read.
package circledemo.bean;

/**
 * A like of a post.
 */
public class LikeListBean {
    private String id;
    private User user;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
