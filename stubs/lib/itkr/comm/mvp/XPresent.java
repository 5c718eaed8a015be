// Stand-in for the itkr common MVP presenter (not served by any registry): holds the view it works for.
package lib.itkr.comm.mvp;

public class XPresent<V> {
    private V v;

    public void attachV(V view) {
        v = view;
    }

    public void detachV() {
        v = null;
    }

    protected V getV() {
        return v;
    }
}
