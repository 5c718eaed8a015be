// Stand-in for the BadgeView library (not served by any registry): only the members this app calls.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge bindTarget(View target);

    Badge setBadgeGravity(int gravity);

    Badge setBadgeNumber(int badgeNumber);

    /** Offsets from the edges the gravity picks; in dp when isDpValue, else in px. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    void hide(boolean animate);

    Badge setBadgeText(String badgeText);
}
