// Stand-in for the friend-circle demo library's photo bean: a picture of a post, by its address
// and size.
package circledemo.bean;

public class PhotoInfo {
    public String url;
    public int w;
    public int h;
}
