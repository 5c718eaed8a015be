// Stand-in for the case circle module (not served by any registry): a bean its screens read.
package circledemo.bean;

/**
 * Who wrote a post, comment or like.
 */
public class User {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
