// Stand-in for BadgeView's QBadgeView (q.rorbin.badgeview 1.1.3, not served): keeps the badge state, draws nothing.
package q.rorbin.badgeview;

import android.content.Context;
import android.view.View;

public class QBadgeView extends View implements Badge {
    private View target;
    private int gravity;
    private int color;
    private boolean showShadow = true;
    private String text;

    public QBadgeView(Context context) {
        super(context);
    }

    public Badge bindTarget(View target) {
        this.target = target;
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        this.color = color;
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        return this;
    }

    @Override
    public Badge setBadgeText(String text) {
        this.text = text;
        setVisibility(VISIBLE);
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // The animate flag is ignored. In the library, true plays an explode animation before the
        // badge hides.
        text = null;
        setVisibility(GONE);
    }
}
