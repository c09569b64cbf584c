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

    /** obfuscated bindTarget */
    public Badge a(View target) {
        return bindTarget(target);
    }

    @Override
    public Badge a(int gravity) {
        this.gravity = gravity;
        return this;
    }

    @Override
    public Badge b(int color) {
        this.color = color;
        return this;
    }

    @Override
    public Badge b(boolean showShadow) {
        this.showShadow = showShadow;
        return this;
    }

    @Override
    public Badge a(String text) {
        this.text = text;
        setVisibility(VISIBLE);
        return this;
    }

    @Override
    public void a(boolean animate) {
        text = null;
        setVisibility(GONE);
    }
}
