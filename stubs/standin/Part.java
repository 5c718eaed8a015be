// One part of the stand-in back end (see StandInServer): the calls of one area of the app, answered
// from the server's one store. A seed file named after the class, beside it, adds its collections
// to the store when the server starts.
package standin;

import com.alibaba.fastjson.JSONObject;

public abstract class Part {
    /**
     * What answer() gives for a call that isn't this part's.
     */
    static final Object NOT_MINE = new Object();
    protected StandInServer server;

    /**
     * @param p     the parameters the app sent
     * @param token the session token the app sent, or null
     * @return the answer's result, or NOT_MINE
     */
    protected abstract Object answer(String call, JSONObject p, String token);
}
